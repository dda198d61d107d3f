#!/usr/bin/env bash
# Explodes the AARs that maven-dependency-plugin copied to target/aar/{main,all},
# puts their classes on the class path (main AARs -> target/classes,
# test-only AARs -> target/test-classes) and runs aapt (v1) over the app's res
# plus every AAR's res to get R.java for the app and every library package and
# the compiled resource table target/resources.ap_ that Robolectric loads.
#
# usage: android-prepare.sh <basedir> <build dir> <framework-res.apk>
set -euo pipefail
BASE=$1 OUT=$2 FW=$3
AAR=$OUT/aar
EXP=$AAR/exploded
GEN=$OUT/generated-sources/aapt
rm -rf "$EXP" "$GEN" "$AAR/compat-res"
mkdir -p "$EXP" "$GEN" "$OUT/classes" "$OUT/test-classes"

# extract zip $1 into directory $2 (unzip is much faster than starting `jar` each time)
extract() {
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# $1 = aar file, $2 = directory the classes go to
explode() {
  local aar=$1 dst=$2 name dir jar
  name=$(basename "$aar" .aar)
  dir=$EXP/$name
  mkdir -p "$dir"
  extract "$aar" "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    extract "$jar" "$dst"
  done
  rm -rf "$dst/module-info.class" "$dst/META-INF/versions" "$dst/META-INF/MANIFEST.MF"
}

main_aars=()
for f in "$AAR"/main/*.aar; do
  [ -f "$f" ] || continue
  main_aars+=("$(basename "$f")")
  explode "$(readlink -f "$f")" "$OUT/classes"
done
for f in "$AAR"/all/*.aar; do
  [ -f "$f" ] || continue
  [ -f "$AAR/main/$(basename "$f")" ] && continue   # already handled as a main AAR
  explode "$(readlink -f "$f")" "$OUT/test-classes"
done

# aapt v1 against the API-29 framework-res.apk cannot read some things in today's
# AARs (written for aapt2 / newer SDKs). Rewrite the exploded copies:
#  - <id name="x"/>                    -> <item type="id" name="x"/>
#  - <attr format=".." name="android:x"/> -> <attr name="android:x"/> (no redefinition)
#  - android attrs newer than API 29 (e.g. android:lStar): a styleable entry becomes a
#    local attr "android_x" (same R.styleable field name, declared in compat-res),
#    style items and XML attributes using it are dropped.
export LC_ALL=C
FW_ATTRS=$AAR/framework-attrs.txt
aapt dump resources "$FW" | sed -n 's#.* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$FW_ATTRS"
mkdir -p "$AAR/compat-res/values"
compat=$AAR/compat-res/values/compat_attrs.xml
echo '<?xml version="1.0" encoding="utf-8"?>' > "$compat"
echo '<resources>' >> "$compat"
unknown_all=()
for dir in "$EXP"/*/res; do
  [ -d "$dir" ] || continue
  # aapt v1 needs an id declared before an "@id/x" reference to it; "@+id/x" declares it
  find "$dir" -path '*/layout*/*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  find "$dir" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' {} +
  mapfile -t unknown < <( { grep -rhoE '<(attr|item) name="android:[A-Za-z0-9_]+"' "$dir" || true
                            grep -rhoE ' android:[A-Za-z0-9_]+=' "$dir" || true; } |
                          sed -E 's/.*android:([A-Za-z0-9_]+).*/\1/' | sort -u | comm -23 - "$FW_ATTRS")
  for x in "${unknown[@]}"; do
    grep -rlE "android:$x\b" "$dir" | xargs -r perl -0pi -e \
      "s#<attr name=\"android:$x\"#<attr name=\"android_$x\"#g; s#\s*<item name=\"android:$x\"[^>]*>.*?</item>##gs; s# android:$x=\"[^\"]*\"##g"
    unknown_all+=("$x")
  done
done
for x in $(printf '%s\n' "${unknown_all[@]}" | sort -u); do
  echo "    <attr name=\"android_$x\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>" >> "$compat"
  echo "android-prepare: android:$x is newer than $FW; mapped to local attr android_$x" >&2
done
echo '</resources>' >> "$compat"

# Resource directories (app first: aapt v1 gives the first -S precedence) and the
# packages that need an R class.
res_args=(-S "$BASE/src/main/res")
packages=()
for name in "${main_aars[@]}"; do
  dir=$EXP/${name%.aar}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    packages+=("$pkg")
  fi
done
res_args+=(-S "$AAR/compat-res")
extra=$( (printf "%s\n" "${packages[@]}"; echo com.library.ad; echo com.selletra.video) | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FW" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
echo "android-prepare: ${#main_aars[@]} main AARs, R for the app + ${#packages[@]} library packages"

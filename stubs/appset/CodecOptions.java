// [gen-sdk] Stand-in for media3 codec options passed with a codec configuration (renamed appset.CodecOptions).
// Only the members the app calls; none of them loads, shows or sends anything.
package appset;

public class CodecOptions {
}

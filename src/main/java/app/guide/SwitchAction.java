/*
 * Packs many small actions and lazy providers into one Function0, where mode picks how target is
 * cast and what invoke returns. Some branches inflate view bindings for dialogs and screens.
 * Others find sibling views, build adapters, font lists or icon drawables, or start an activity.
 * Branches that only act return Unit; the rest return the built object or a boxed value. Mode and
 * target type must agree, or the cast in that branch throws ClassCastException.
 */
package app.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selletra.video.background.BackgroundConfigView;
import com.selletra.video.editor.R;
import com.selletra.video.main.MainToolbar;
import com.selletra.video.merger.SequenceActivity;
import com.selletra.video.mydocuments.MyDocumentsActivity;
import com.google.protobuf.f3_2;
import com.library.common.widget.BackToolbar;
import com.mimevan.video.timeline.widget.AddTagView;
import com.mimevan.video.timeline.widget.CursorLineView;
import com.mimevan.video.timeline.widget.RangeEndPointView;
import com.mimevan.video.timeline.widget.SelectAreaView;
import com.mimevan.video.timeline.widget.TagLineView;

import ui.binding.ExportDialogBinding;
import ui.binding.LayoutBinding;
import databinding.SequenceLayoutBinding;
import ui.binding.TrimDialogBinding;

import kotlin.Unit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import app.merger.ui.DurationPickerDialog;
import app.merger.ui.ExportQualityDialog;
import app.merger.ui.FontOption;
import app.merger.ui.TextOverlayAdapter;
import app.merger.ui.TextOverlayEditor;

import app.audio.range.AddAudioCallback;
import app.audio.range.AddAudioTask;
import app.compat.ResourceUtils;
import app.documents.DocumentItemAdapter;
import app.documents.DocumentListView;
import app.documents.MediaPaths;
import app.permissions.ViewUtils;
import pip.PipDialog;
import app.result.CaseDispatcher;
import app.sticker.FontListAdapter;
import app.volume.MediaUtils;
import ui.ArrowTooltipView;
import core.AppContext;
import androidx.appcompat.app.AppCompatActivity;
import adapter.BaseListAdapter;
import collections.ListFactory;
import collections.CollectionUtils;
import java.util.Collections;
import collections.ListConverter;
import text.StringParseUtils;
import files.FilePathUtils;
import text.HashUtils;
import views.ViewFinder;

public final class SwitchAction implements Function0 {
    /**
     * Selects the branch of invoke; any value outside 0 to 14 goes to the PipDialog branch.
     */
    public final int mode;
    public final Object target;

    public SwitchAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = null;
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        switch (this.mode) {
            case 0:
                MainToolbar mainToolbar = (MainToolbar) obj2;
                Uri videoUri = MediaPaths.videoUri;
                // The tooltip is offered only if one of the four output directory groups holds
                // something; otherwise the result is false and nothing is shown.
                if (!MediaPaths.hasNonEmptyDir(MediaPaths.allOutputDirs) && !MediaPaths.hasNonEmptyDir(MediaPaths.snapshotDirs) && !MediaPaths.hasNonEmptyDir(MediaPaths.musicSplitDirs) && !MediaPaths.hasNonEmptyDir(MediaPaths.gifDirs)) {
                    return false;
                }
                Drawable icon = mainToolbar.myDocumentsItem.getIcon();
                // The icon's drawable callback, when it is a View, becomes the tooltip anchor. A
                // missing icon or a callback of another type leaves no anchor.
                Object callback = icon == null ? null : icon.getCallback();
                View anchorView = null;
                if (callback instanceof View) {
                    anchorView = (View) callback;
                }
                if (anchorView != null) {
                    // A laid-out anchor gets the tooltip now; otherwise LayoutChangeHandler mode 0
                    // shows the same tooltip after the next layout.
                    if (anchorView.isLaidOut() && !anchorView.isLayoutRequested()) {
                        ArrowTooltipView arrowTooltipView = new ArrowTooltipView((Context) Objects.requireNonNull(anchorView.getContext()), anchorView);
                        arrowTooltipView.setText(ResourceUtils.formatString(R.string.hint_output));
                        arrowTooltipView.setTextColor(ResourceUtils.getColor(R.color.colorPrimaryDark));
                        arrowTooltipView.setTextSize(14.0f);
                        // Half the screen wide; the height wraps the content.
                        PopupWindow popupWindow = new PopupWindow((View) arrowTooltipView, ViewUtils.getScreenWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setAnimationStyle(android.R.style.Animation);
                        try {
                            // The negative offset lifts
                            // the tooltip 12dp up over the anchor's lower edge.
                            popupWindow.showAsDropDown(anchorView, 0, -ViewUtils.dpToPxRounded(12), Gravity.BOTTOM | Gravity.START);
                        } catch (Exception e) {
                            if (AppContext.isDebug()) {
                                throw e;
                            }
                        }
                    } else {
                        anchorView.addOnLayoutChangeListener(new LayoutChangeHandler(0, anchorView));
                    }
                }
                if (anchorView == null) {
                    z = false;
                }
                // True when an anchor was found, whether the tooltip was shown now or deferred.
                return Boolean.valueOf(z);
            case 1:
                Activity activity = (AppCompatActivity) obj2;
                Intent intent = new Intent(activity, MyDocumentsActivity.class);
                // Any exception from starting the documents screen is caught, and Unit is returned
                // either way.
                try {
                    activity.startActivity(intent, null);
                } catch (Exception e2) {
                    AppContext.isDebug();
                }
                return unit;
            case 2:
                View view = (AddTagView) obj2;
                ViewParent parent = view.getParent();
                // Throws NullPointerException with this message if the view has no parent;
                // findViewById may still return null when the parent has no tagView.
                Objects.requireNonNull(parent, "null cannot be cast to non-null type android.view.View");
                return (TagLineView) ((View) parent).findViewById(R.id.tagView);
            case 3:
                CursorLineView cursorLineView = (CursorLineView) obj2;
                Float valueOf = Float.valueOf(cursorLineView.getWidth());
                // The cursor line is stroked as wide as the view, so a 3px view gives a 3px line,
                // and that width is returned as a Float.
                cursorLineView.linePaint.setStrokeWidth(valueOf.floatValue());
                return valueOf;
            case 4:
                View view2 = (RangeEndPointView) obj2;
                Object parent2 = view2.getParent();
                Objects.requireNonNull(parent2, "null cannot be cast to non-null type android.view.View");
                // Same lookup as mode 2, for the SelectAreaView beside the range end point.
                return (SelectAreaView) ((View) parent2).findViewById(R.id.selectAreaView);
            case 5:
                BaseListAdapter textOverlayAdapter = (TextOverlayAdapter) obj2;
                // Splits the screen width among at most five items: 1080px with 3 items gives 360,
                // and with 8 items gives 216. An empty adapter makes the divisor 0 and throws
                // ArithmeticException.
                return Integer.valueOf(ViewUtils.getScreenWidth() / Math.min(textOverlayAdapter.getItemCount(), 5));
            case 6:
                DurationPickerDialog durationPickerDialog = (DurationPickerDialog) obj2;
                return TrimDialogBinding.inflate(durationPickerDialog.getLayoutInflater());
            case 7:
                // This branch and the default one inflate the same export dialog binding from
                // different hosts.
                return ExportDialogBinding.inflate(((ExportQualityDialog) obj2).getLayoutInflater());
            case 8:
                SequenceActivity sequenceActivity = (SequenceActivity) obj2;
                View inflate = sequenceActivity.getLayoutInflater().inflate(R.layout.activity_sequence, null, false);
                // i7 tracks the id under check, so the error names the first missing view in the
                // order recycler_view, save, toolbar.
                int i7 = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recycler_view, inflate);
                if (recyclerView != null) {
                    i7 = R.id.save;
                    if (((ImageView) ViewFinder.find(R.id.save, inflate)) != null) {
                        i7 = R.id.toolbar;
                        if (((BackToolbar) ViewFinder.find(R.id.toolbar, inflate)) != null) {
                            // Only the root and the recycler view go into the binding; save and
                            // toolbar are checked for presence only.
                            return new SequenceLayoutBinding((ConstraintLayout) inflate, recyclerView);
                        }
                    }
                }
                // Reached only when a required view is missing: its resource name goes into the
                // message given to f3_2.j, and null is returned.
                f3_2.j("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i7)));
                return null;
            case 9:
                Context context = ((TextOverlayEditor) obj2).getActivity();
                String[] list;
                try {
                    list = context.getAssets().list("font");
                } catch (IOException e3) {
                    // The IOException is rethrown unchanged through sneakyThrow, so invoke needs
                    // no throws clause.
                    throw sneakyThrow(e3);
                }
                if (list != null) {
                    ArrayList arrayList = new ArrayList();
                    for (String str : list) {
                        // Only names in the font asset folder that end in .ttf or .otf are kept.
                        if (StringParseUtils.endsWith(str, ".ttf", true) || StringParseUtils.endsWith(str, ".otf", true)) {
                            arrayList.add(str);
                        }
                    }
                    Iterable asIterable = (Iterable) ListConverter.asIterable(arrayList);
                    ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOr(asIterable, 10));
                    Iterator it = asIterable.iterator();
                    while (it.hasNext()) {
                        String str2 = (String) it.next();
                        // Each option takes a display name from the file name and two references
                        // built with HashUtils.prefixed from font/ or asset:font/ and the asset
                        // name.
                        arrayList2.add(new FontOption(FilePathUtils.getFileName(new File(str2)), HashUtils.prefixed("font/", str2), HashUtils.prefixed("asset:font/", str2)));
                    }
                    obj = arrayList2;
                }
                // The default sans-serif option, with no asset path, is always last; if the asset
                // listing is null, it is the only entry.
                return ListConverter.plus((Iterable) (obj == null ? Collections.emptyList() : obj), (Collection) ListFactory.singletonList(new FontOption(context.getString(R.string.default_font), null, "sans-serif")));
            case 10:
                DocumentListView documentListView = (DocumentListView) obj2;
                BaseListAdapter documentItemAdapter = new DocumentItemAdapter();
                MediaUtils.showEmptyState(documentItemAdapter, documentListView.activity);
                // Clicks and long clicks go to DocumentListView together with this adapter, not
                // the adapter the listener receives.
                documentItemAdapter.setOnItemClickListener((a, v, p) -> documentListView.onItemClick(documentItemAdapter, v, p));
                documentItemAdapter.setOnItemLongClickListener((a, v, p) -> documentListView.onItemLongClick(documentItemAdapter, v, p));
                return documentItemAdapter;
            case 11:
                AddAudioTask addAudioTask = (AddAudioTask) obj2;
                return new AddAudioCallback(addAudioTask);
            case 12:
                CaseDispatcher caseDispatcher = (CaseDispatcher) obj2;
                // Runs the CaseDispatcher only for its effect and returns Unit.
                caseDispatcher.invoke();
                return unit;
            case 13:
                BackgroundConfigView backgroundConfigView = (BackgroundConfigView) obj2;
                return LayoutBinding.inflate(LayoutInflater.from(backgroundConfigView.getContext()), backgroundConfigView);
            case 14:
                // The adapter's selectedIndex is used as the icon's side length in pixels.
                int height = ((FontListAdapter) obj2).selectedIndex;
                // A corner radius of half the size makes the square
                // layer a circle.
                GradientDrawable gradientDrawable = ViewUtils.createRoundedDrawable(Color.DKGRAY, height / 2.0f);
                Drawable musicIcon = ResourceUtils.getDrawableRes(R.drawable.ic_music_on_24);
                ViewUtils.setDrawableTint(Color.WHITE, musicIcon);
                Drawable[] drawableArr = {gradientDrawable, musicIcon};
                LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
                layerDrawable.setLayerSize(0, height, height);
                // The music icon is a third of that size and centred, so 96 gives a 96px circle of
                // radius 48 holding a 32px icon.
                layerDrawable.setLayerSize(1, height / 3, height / 3);
                layerDrawable.setLayerGravity(1, Gravity.CENTER);
                return layerDrawable;
            default:
                return ExportDialogBinding.inflate(((PipDialog) obj2).getLayoutInflater());
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original exception is thrown as it is.
        // The method never returns; its RuntimeException return type only lets callers write throw
        // in front of the call.
        throw (T) thrown;
    }
}

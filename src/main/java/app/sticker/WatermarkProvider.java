/*
 * Acts as the factory behind the watermark activity's lazily built members, with one int deciding
 * what invoke returns. Most selectors return a single view from the activity's binding. Selector
 * 16 inflates the layout and builds that binding, checking that each required child exists.
 * Selector 6 assembles the panel-switch helper and registers listeners, two of which are
 * WatermarkProvider instances with selectors 17 and 18. Those two return Unit after changing
 * state: they swap which action layouts are visible, and 18 also ends text editing and drops a
 * sticker whose text is blank.
 */
package app.sticker;

import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import talreto.DispatchFunction2;

import app.databinding.ActivityWatermarkBinding;
import app.permissions.ViewUtils;

import com.selletra.video.editor.R;
import com.selletra.video.emotion.EmotionPanelView;
import com.selletra.video.sticker.StickerView;
import com.selletra.video.sticker.TextPanelView;
import com.selletra.video.sticker.WatermarkActivity;
import com.selletra.video.widget.BackToolbar;
import com.selletra.video.widget.NoDelEditText;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.google.protobuf.f3_2;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import views.ViewFinder;
import android.util.Log;

import java.util.ArrayList;

// Produces the activity's lazily created values, chosen by the selector.
public final class WatermarkProvider implements Function0 {
    /**
     * Fixed at construction. Selectors 0 to 24 are matched explicitly; every other value, negative
     * ones included, falls to the default and returns the sticker view.
     */
    public final int selector;

    public WatermarkProvider(WatermarkActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    /**
     * The only other state. Every selector either reads from or acts on this activity.
     */
    public final WatermarkActivity activity;

    @Override
    public final Object invoke() {
        // Fields are copied to locals once. Every case of the switch below returns, so exactly one
        // branch runs per call.
        int selector = this.selector;
        // unit is the result of selectors 17 and 18, which change views rather than fetch one.
        Unit unit = Unit.INSTANCE;
        // Never assigned, so selector 16 returns null if the missing-view report at its end
        // returns normally.
        ActivityWatermarkBinding binding = null;
        final WatermarkActivity activity = this.activity;
        // The getter selectors call getBinding() anew on each invocation, e.g. selector 0 gives
        // the save button, 11 the TextureView and 14 the switcher check box.
        switch (selector) {
            case 0:
                return activity.getBinding().save;
            case 1:
                return activity.getBinding().videoScrollView;
            case 2:
                return activity.getBinding().videoOperation;
            case 3:
                return activity.getBinding().textInput;
            case 4:
                return activity.getBinding().actionRealLayout;
            case 5:
                return activity.getBinding().actionShowLayout;
            case 6:
                // Window and content view are read first and checked in that order. If either is
                // null, a warning is logged and control drops to the return null below, so callers
                // of this selector must cope with a null helper.
                Window window = activity.getWindow();
                View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // Each of the six lists is created and attached to panelSwitchBuilder before
                // anything is added. The adds further down therefore land in the lists the builder
                // already holds.
                ac.a_2 panelSwitchBuilder = new ac.a_2();
                ArrayList<dc.h_2> clickListeners = new ArrayList<>();
                panelSwitchBuilder.a = clickListeners;
                ArrayList<dc.f_2> panelListeners = new ArrayList<>();
                panelSwitchBuilder.b = panelListeners;
                ArrayList<dc.d_2> keyboardListeners = new ArrayList<>();
                panelSwitchBuilder.c = keyboardListeners;
                ArrayList<dc.b_2> focusListeners = new ArrayList<>();
                panelSwitchBuilder.d = focusListeners;
                ArrayList<cc.a_2> scrollMeasurers = new ArrayList<>();
                panelSwitchBuilder.e = scrollMeasurers;
                ArrayList<cc.b_2> heightMeasurers = new ArrayList<>();
                panelSwitchBuilder.f = heightMeasurers;
                // Flag k is set before the window check, so it is set even when the build is
                // abandoned.
                panelSwitchBuilder.k = true;
                if (window == null) {
                    // Each warning names the check that stopped the build: window, root view, or a
                    // missing PanelSwitchLayout.
                    Log.w("PanelSwitchHelper", "PanelSwitchHelper$Builder#build : window can't be null!please set value by call #Builder");
                } else {
                    panelSwitchBuilder.h = window;
                    if (contentView == null) {
                        Log.w("PanelSwitchHelper", "PanelSwitchHelper$Builder#build : rootView can't be null!please set value by call #Builder");
                    } else {
                        panelSwitchBuilder.i = contentView;
                        // One listener of each kind is created, its callback field is set and it
                        // is added to its list. The keyboard and focus listeners get
                        // DispatchFunction2 instances 9 and 8.
                        dc.d_2 keyboardListener = new dc.d_2();
                        keyboardListener.a = new DispatchFunction2(9);
                        keyboardListeners.add(keyboardListener);
                        dc.b_2 focusListener = new dc.b_2();
                        focusListener.a = new DispatchFunction2(8);
                        focusListeners.add(focusListener);
                        dc.h_2 clickListener = new dc.h_2();
                        // WatermarkCallback kind 0 forwards clicked views to activity.selectTool.
                        clickListener.a = new WatermarkCallback(activity, 0);
                        clickListeners.add(clickListener);
                        dc.f_2 panelListener = new dc.f_2();
                        // These callbacks lead back into this activity. Selector 17 and callback
                        // kind 1 make the same visibility change, and selector 18 reverses it and
                        // ends text editing.
                        panelListener.a = new WatermarkProvider(activity, 17);
                        panelListener.b = new WatermarkProvider(activity, 18);
                        panelListener.c = new WatermarkCallback(activity, 1);
                        // NoOpAction has no members and only fills the fourth callback slot.
                        panelListener.d = new NoOpAction();
                        panelListeners.add(panelListener);
                        // Both measurers are default-constructed; the debug logs only record that
                        // each one was added.
                        cc.a_2 scrollMeasurer = new cc.a_2();
                        ViewUtils.logDebug("WatermarkActivity", "addContentScrollMeasurer");
                        scrollMeasurers.add(scrollMeasurer);
                        cc.b_2 heightMeasurer = new cc.b_2();
                        ViewUtils.logDebug("WatermarkActivity", "addPanelHeightMeasurer");
                        heightMeasurers.add(heightMeasurer);
                        // Flag j is set only on the path where both window and content view exist,
                        // just before a(contentView) runs with the same view stored in field i.
                        panelSwitchBuilder.j = true;
                        // The helper is built only if field g is non-null after a(contentView).
                        // Otherwise a warning is logged and the case returns null.
                        panelSwitchBuilder.a(contentView);
                        PanelSwitchLayout panelSwitchLayout = panelSwitchBuilder.g;
                        if (panelSwitchLayout != null) {
                            // The helper is constructed from the builder after every listener and
                            // measurer list above has been filled.
                            ac.b_2 panelSwitchHelper = new ac.b_2(panelSwitchBuilder);
                            // g is read again after the helper is constructed, and m() is called
                            // only if it is still non-null.
                            PanelSwitchLayout switchLayout = panelSwitchBuilder.g;
                            if (switchLayout != null) {
                                switchLayout.m();
                            }
                            return panelSwitchHelper;
                        } else {
                            Log.w("PanelSwitchHelper", "PanelSwitchHelper$Builder#build : not found PanelSwitchLayout!");
                        }
                    }
                }
                // Reached from each failed check above: no window, no content view, or g still
                // null.
                return null;
            case 7:
                // Array order fixes button positions: index 0 is the first tool button and index 2
                // the third. Each button is taken from its own lazy value on the activity.
                return new ImageView[]{(ImageView) activity.firstToolButton.getValue(), (ImageView) activity.secondToolButton.getValue(), (ImageView) activity.thirdToolButton.getValue()};
            case 8:
                return activity.getBinding().textSetting;
            case 9:
                return activity.getBinding().emotion;
            case 10:
                return activity.getBinding().textSettingPanel;
            case 11:
                return activity.getBinding().videoView;
            case 12:
                return activity.getBinding().videoInfo;
            case 13:
                return activity.getBinding().thumbnail;
            case 14:
                return activity.getBinding().switcher;
            case 15:
                return activity.getBinding().videoLayout;
            case 16:
                // Inflated with no parent and attachToRoot false, so the returned root stands
                // alone. This root is the view cast to PanelSwitchLayout below.
                View inflate = activity.getLayoutInflater().inflate(R.layout.activity_watermark, null, false);
                // missingId is set to each id just before its lookup, so a lookup that returns
                // null leaves missingId naming that view. For example, if trim is absent,
                // missingId holds R.id.trim when control reaches the report at the end.
                int missingId = R.id.action_container_layout;
                FrameLayout actionContainerLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.action_container_layout, inflate);
                if (actionContainerLayout != null) {
                    missingId = R.id.action_ok;
                    ImageView actionOk = (ImageView) ViewFinder.findChildViewById(R.id.action_ok, inflate);
                    if (actionOk != null) {
                        missingId = R.id.action_real_layout;
                        RelativeLayout actionRealLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.action_real_layout, inflate);
                        if (actionRealLayout != null) {
                            missingId = R.id.action_show_layout;
                            LinearLayout actionShowLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.action_show_layout, inflate);
                            if (actionShowLayout != null) {
                                missingId = R.id.emotion;
                                ImageView emotion = (ImageView) ViewFinder.findChildViewById(R.id.emotion, inflate);
                                if (emotion != null) {
                                    missingId = R.id.emotion_panel;
                                    // emotion_panel, panel_container, toolbar and
                                    // video_root_layout are only checked for presence; none of
                                    // them is passed to the binding.
                                    if (((EmotionPanelView) ViewFinder.findChildViewById(R.id.emotion_panel, inflate)) != null) {
                                        missingId = R.id.image_sticker;
                                        TextView imageSticker = (TextView) ViewFinder.findChildViewById(R.id.image_sticker, inflate);
                                        if (imageSticker != null) {
                                            missingId = R.id.input;
                                            NoDelEditText input = (NoDelEditText) ViewFinder.findChildViewById(R.id.input, inflate);
                                            if (input != null) {
                                                missingId = R.id.panel_container;
                                                if (((PanelContainer) ViewFinder.findChildViewById(R.id.panel_container, inflate)) != null) {
                                                    // The root is cast, not looked up. A layout whose
                                                    // top element is not a PanelSwitchLayout therefore
                                                    // throws ClassCastException here instead of
                                                    // producing the missing-id message.
                                                    PanelSwitchLayout rootLayout = (PanelSwitchLayout) inflate;
                                                    missingId = R.id.save;
                                                    ImageView save = (ImageView) ViewFinder.findChildViewById(R.id.save, inflate);
                                                    if (save != null) {
                                                        missingId = R.id.sticker_view;
                                                        StickerView stickerView = (StickerView) ViewFinder.findChildViewById(R.id.sticker_view, inflate);
                                                        if (stickerView != null) {
                                                            missingId = R.id.switcher;
                                                            CheckBox switcher = (CheckBox) ViewFinder.findChildViewById(R.id.switcher, inflate);
                                                            if (switcher != null) {
                                                                missingId = R.id.text_close;
                                                                ImageView textClose = (ImageView) ViewFinder.findChildViewById(R.id.text_close, inflate);
                                                                if (textClose != null) {
                                                                    missingId = R.id.text_input;
                                                                    ImageView textInput = (ImageView) ViewFinder.findChildViewById(R.id.text_input, inflate);
                                                                    if (textInput != null) {
                                                                        missingId = R.id.text_setting;
                                                                        ImageView textSetting = (ImageView) ViewFinder.findChildViewById(R.id.text_setting, inflate);
                                                                        if (textSetting != null) {
                                                                            missingId = R.id.text_setting_panel;
                                                                            TextPanelView textSettingPanel = (TextPanelView) ViewFinder.findChildViewById(R.id.text_setting_panel, inflate);
                                                                            if (textSettingPanel != null) {
                                                                                missingId = R.id.text_sticker;
                                                                                TextView textSticker = (TextView) ViewFinder.findChildViewById(R.id.text_sticker, inflate);
                                                                                if (textSticker != null) {
                                                                                    missingId = R.id.thumbnail;
                                                                                    ImageView thumbnail = (ImageView) ViewFinder.findChildViewById(R.id.thumbnail, inflate);
                                                                                    if (thumbnail != null) {
                                                                                        missingId = R.id.toolbar;
                                                                                        if (((BackToolbar) ViewFinder.findChildViewById(R.id.toolbar, inflate)) != null) {
                                                                                            missingId = R.id.trim;
                                                                                            ImageView trim = (ImageView) ViewFinder.findChildViewById(R.id.trim, inflate);
                                                                                            if (trim != null) {
                                                                                                missingId = R.id.video_container;
                                                                                                FrameLayout videoContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.video_container, inflate);
                                                                                                if (videoContainer != null) {
                                                                                                    missingId = R.id.video_info;
                                                                                                    TextView videoInfo = (TextView) ViewFinder.findChildViewById(R.id.video_info, inflate);
                                                                                                    if (videoInfo != null) {
                                                                                                        missingId = R.id.video_layout;
                                                                                                        FrameLayout videoLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.video_layout, inflate);
                                                                                                        if (videoLayout != null) {
                                                                                                            missingId = R.id.video_operation;
                                                                                                            FrameLayout videoOperation = (FrameLayout) ViewFinder.findChildViewById(R.id.video_operation, inflate);
                                                                                                            if (videoOperation != null) {
                                                                                                                missingId = R.id.video_root_layout;
                                                                                                                if (((LinearLayout) ViewFinder.findChildViewById(R.id.video_root_layout, inflate)) != null) {
                                                                                                                    missingId = R.id.video_scroll_view;
                                                                                                                    ScrollView videoScrollView = (ScrollView) ViewFinder.findChildViewById(R.id.video_scroll_view, inflate);
                                                                                                                    if (videoScrollView != null) {
                                                                                                                        missingId = R.id.video_view;
                                                                                                                        TextureView videoView = (TextureView) ViewFinder.findChildViewById(R.id.video_view, inflate);
                                                                                                                        if (videoView != null) {
                                                                                                                            // Reached only after all 27 lookups succeed. The
                                                                                                                            // constructor takes the root first, then the 23 kept
                                                                                                                            // children in the order they were found.
                                                                                                                            return new ActivityWatermarkBinding(rootLayout, actionContainerLayout, actionOk, actionRealLayout, actionShowLayout, emotion, imageSticker, input, save, stickerView, switcher, textClose, textInput, textSetting, textSettingPanel, textSticker, thumbnail, trim, videoContainer, videoInfo, videoLayout, videoOperation, videoScrollView, videoView);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every failed lookup falls through the nested ifs to this point. getResourceName
                // turns missingId into its full resource name for the message.
                f3_2.j("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                // Only reached if the call above returns; binding is still null here.
                return binding;
            // Hides the operation and action-show layouts and shows the action-real layout.
            // WatermarkCallback kind 1 performs the same change.
            case 17:
                ((FrameLayout) activity.operationLayout.getValue()).setVisibility(View.GONE);
                ((LinearLayout) activity.actionShowLayout.getValue()).setVisibility(View.GONE);
                ((RelativeLayout) activity.actionRealLayout.getValue()).setVisibility(View.VISIBLE);
                return unit;
            // Undoes selector 17's visibility change, then ends text editing for the sticker that
            // StickerFocusListener loaded.
            case 18:
                ((FrameLayout) activity.operationLayout.getValue()).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.actionShowLayout.getValue()).setVisibility(View.VISIBLE);
                ((RelativeLayout) activity.actionRealLayout.getValue()).setVisibility(View.GONE);
                // Edit mode is turned off before the text is checked, whether the sticker is then
                // kept or removed.
                activity.getStickerView().setEditTextMode(false);
                // The tag holds the text StickerFocusListener saved when editing began. A missing
                // or non-CharSequence tag is treated the same as empty text.
                Object tag = activity.getEditText().getTag();
                CharSequence charSequence = tag instanceof CharSequence ? (CharSequence) tag : null;
                // A null or blank tag, e.g. three spaces, removes the sticker being edited. Any
                // other text is written back into the edit text.
                if (charSequence == null || kotlin.text.StringsKt.isBlank(charSequence)) {
                    activity.getStickerView().remove(activity.currentSticker);
                } else {
                    // Writing the tag back puts the saved text into the edit text, replacing
                    // whatever the field holds at this point.
                    activity.getEditText().setText(charSequence);
                }
                // Cleared last because the removal above reads currentSticker. After this, no
                // sticker is marked as being edited.
                activity.setCurrentSticker(null);
                return unit;
            // Like 0 to 5 and 8 to 15, selectors 19 to 24 just return a field of the binding.
            case 19:
                return activity.getBinding().videoContainer;
            case 20:
                return activity.getBinding().input;
            case 21:
                return activity.getBinding().textSticker;
            case 22:
                return activity.getBinding().imageSticker;
            case 23:
                return activity.getBinding().textClose;
            case 24:
                return activity.getBinding().actionOk;
            // Any selector not matched above, such as 25 or -1, lands here and gets the sticker
            // view.
            default:
                return activity.getBinding().stickerView;
        }
    }
}

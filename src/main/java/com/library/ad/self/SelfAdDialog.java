/*
 * Shows a dialog that promotes one FamilyAd. onCreate fills the layout with the ad's images and
 * text, tints the action button when a colour is given, and reports the show to the optional
 * listener and then to SelfAd. A click on the action button opens the store listing for the ad's
 * package and reports confirm; any other click, including the close icon, reports cancel. Both
 * paths then dismiss the dialog, and onDismiss passes the dialog to the optional callback.
 */
package com.library.ad.self;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.ad.R;
import com.library.ad.family.FamilyAd;

import core.AppContext;
import core.AppDialog;

import kotlin.jvm.functions.Function1;

import app.permissions.ViewUtils;

public final class SelfAdDialog extends AppDialog implements View.OnClickListener {
    private final SelfAd.OnEventListener eventListener;
    private final FamilyAd familyAd;
    private final Function1 onDismiss;

    /**
     * Always returns false, opting out of finishing on a touch outside the dialog.
     */
    @Override
    public boolean canFinishOnTouchOutside() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_self_ad);
        // A failure to set the close icon is rethrown only in debug builds; release builds
        // continue without the icon.
        try {
            ((ImageView) findViewById(R.id.close)).setImageResource(R.drawable.ic_close_white);
        } catch (Exception ex) {
            if (AppContext.isDebug()) {
                throw ex;
            }
        }
        ((ImageView) findViewById(R.id.ad_cover)).setImageDrawable(this.familyAd.getCover());
        ((ImageView) findViewById(R.id.ad_icon)).setImageDrawable(this.familyAd.getIcon());
        ((ImageView) findViewById(R.id.close)).setOnClickListener(this);
        ((TextView) findViewById(R.id.ad_title)).setText(this.familyAd.getTitle());
        ((TextView) findViewById(R.id.ad_body)).setText(this.familyAd.getBody());
        Button button = (Button) findViewById(R.id.ad_action);
        button.setText(this.familyAd.getAction());
        button.setOnClickListener(this);
        // A null colour leaves the button untouched, and only a GradientDrawable background is
        // recoloured; any other background keeps its look.
        Integer actionColor = this.familyAd.getActionColor();
        if (actionColor != null) {
            int color = actionColor.intValue();
            Drawable background = button.getBackground();
            GradientDrawable gradientDrawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
            if (gradientDrawable != null) {
                gradientDrawable.setColor(color);
            }
        }
        // The listener is optional, so each callback is guarded against null.
        if (this.eventListener != null) {
            this.eventListener.onShow();
        }
        // The show is recorded with SelfAd by package name after the listener has been told.
        SelfAd.INSTANCE.onAdShow$library_ad_release(this.familyAd.getPackageName());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Function1 function1 = this.onDismiss;
        if (function1 != null) {
            function1.invoke(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A null view, or any view other than the action button, counts as a cancel.
        if (v == null || v.getId() != R.id.ad_action) {
            if (this.eventListener != null) {
                this.eventListener.onCancel();
            }
        } else {
            Context context = v.getContext();
            if (context != null) {
                // The campaign is "self_" followed by the current flag; for example, a flag of 3
                // gives "self_3". The store listing is skipped when the view has no context.
                ViewUtils.openStoreListingWithCampaign(context, this.familyAd.getPackageName(), new StringBuilder().append("self_").append(FamilyAd.Companion.currentFlag()).toString(), "");
            }
            if (this.eventListener != null) {
                this.eventListener.onConfirm();
            }
        }
        // Runs after either branch, so every click closes the dialog.
        dismiss();
    }

    /**
     * The event listener and the dismiss callback may be null; every use of either checks for null
     * first.
     */
    public SelfAdDialog(Activity activity, SelfAd.OnEventListener eventListener2, FamilyAd familyAd2, Function1 onDismiss2) {
        super(activity);
        this.eventListener = eventListener2;
        this.familyAd = familyAd2;
        this.onDismiss = onDismiss2;
    }
}

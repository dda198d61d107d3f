/*
 * Shows a fixed billing details page. onCreate enables edge-to-edge drawing, inflates the layout,
 * sets an insets listener on the root, gives the toolbar a mirrored back arrow whose clicks go to
 * a ClickDispatcher, and renders the billing_details_content string as HTML into the details view.
 * No state is kept between calls.
 */
package com.library.billing;

import app.callback.ClickDispatcher;
import app.compat.ResourceUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import systembars.SystemBarColors;
import systembars.SystemBarStyle;
import systembars.EdgeToEdge;

import com.selletra.video.editor.R;

import checks.Preconditions;

import androidx.core.text.HtmlCompat;

import androidx.core.view.ViewCompat;

public final class BillingDetailsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this, new SystemBarStyle(0, 0, 2, SystemBarColors.DEFAULT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_details);

        View root = findViewById(R.id.billing_details_root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new Preconditions(9));

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // ClickDispatcher kind 15 receives this activity; BackToolbar uses kind 19 of the same
        // class.
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 15));
        Drawable backDrawable = ResourceUtils.getDrawable(R.drawable.ic_arrow_back_white_24dp);
        backDrawable.setAutoMirrored(true);
        toolbar.setNavigationIcon(backDrawable);
        // The details text is stored as HTML
        String contentText = getString(R.string.billing_details_content);
        TextView details = (TextView) findViewById(R.id.details_content);
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, which separates block elements with blank
        // lines.
        details.setText(HtmlCompat.fromHtml(contentText, 0));
    }
}

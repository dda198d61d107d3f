// Stand-in for uCrop's crop screen com.yalantis.ucrop.UCropActivity (uCrop is not served on Maven
// Central, so there is no crop UI). It does no cropping: the picked image is copied to the output
// URI, scaled down to fit com.yalantis.ucrop.MaxSizeX/MaxSizeY when those are given, and the screen
// finishes with RESULT_OK and the output URI (com.yalantis.ucrop.OutputUri), as a crop accepted
// without changes would. A failure finishes with RESULT_CANCELED.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final Uri input = intent.getParcelableExtra(EXTRA_INPUT_URI);
        final Uri output = intent.getParcelableExtra(EXTRA_OUTPUT_URI);
        final int maxX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        final int maxY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);
        if (input == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        new Thread(() -> {
            boolean ok = copyScaled(input, output, maxX, maxY);
            runOnUiThread(() -> {
                if (ok) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output));
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            });
        }, "UCropStandIn").start();
    }

    private boolean copyScaled(Uri input, Uri output, int maxX, int maxY) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            if (maxX > 0 && maxY > 0) {
                while (bounds.outWidth / (sample * 2) >= maxX || bounds.outHeight / (sample * 2) >= maxY) {
                    sample *= 2;
                }
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            if (bitmap == null) {
                return false;
            }
            if (maxX > 0 && maxY > 0 && (bitmap.getWidth() > maxX || bitmap.getHeight() > maxY)) {
                float scale = Math.min(maxX / (float) bitmap.getWidth(), maxY / (float) bitmap.getHeight());
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (out == null) {
                    return false;
                }
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                bitmap.recycle();
            }
        } catch (Exception e) {
            return false;
        }
    }
}

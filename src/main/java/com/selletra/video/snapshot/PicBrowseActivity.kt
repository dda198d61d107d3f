/*
 * Shows a single image full screen in a PictureView, loading it with Glide from a path passed in
 * the launch intent under "key_data". The same key carries the path through the saved instance
 * state.
 */
package com.selletra.video.snapshot

import android.graphics.drawable.Drawable
import android.os.Bundle
import app.callback.ClickDispatcher
import app.media.BaseMediaActivity
import app.widget.PictureView
import com.bumptech.glide.Glide

class PicBrowseActivity : BaseMediaActivity() {
    lateinit var picPath: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is checked first, so a recreated activity reuses the stored path; a fresh
        // launch without the "key_data" extra throws at the !! assertion.
        picPath =
            savedInstanceState?.getString("key_data") ?: intent.getStringExtra("key_data")!!
        PictureView(this).let {
            setContentView(it)
            it.setOnClickListener(ClickDispatcher(this, 8))
            Glide.with(this).`as`(Drawable::class.java)
                .load(picPath).into(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("key_data", picPath)
        super.onSaveInstanceState(outState)
    }

}

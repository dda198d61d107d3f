/*
 * An EditText that declines delete key presses arriving through onKeyDown and handles every other
 * key as usual.
 */
package com.selletra.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

class NoDelEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Returning false passes the event on unhandled; input that does not arrive as a key
            // event is not affected.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

}

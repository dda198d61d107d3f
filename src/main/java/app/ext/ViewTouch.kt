package app.ext

import android.view.View

/**
 * Runs [handler] with the view each time the view is clicked (the fine-adjust buttons' handler).
 */
fun View.touchHandler(handler: (View) -> Any?) {
    setOnClickListener { handler(it) }
}

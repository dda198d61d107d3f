/*
 * Adds two always-shown menu items to the toolbar, a documents item and a settings item, and their
 * clicks go to MainToolbarMenuListener with index 0 or 1. The documents item is shown only for a
 * while: on attach, a user who is not VIP sees it, and dismissRunnable hides it 3 seconds later.
 * The same check and show step go to a VipStateListener kept in VipManager.listeners while the
 * toolbar is attached. Losing window focus cancels a pending hide.
 */
package com.selletra.video.main

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.selletra.video.editor.R
import app.billing.ui.VipManager
import app.billing.ui.VipStateListener
import app.guide.MainToolbarMenuListener

/**
 * init hands this to the menu listeners while the object is still being built.
 */
@Suppress("LeakingThis")
class MainToolbar(
    context: Context, attrs: AttributeSet? = null
) : Toolbar(context, attrs) {
    @JvmField
    val myDocumentsItem: MenuItem = menu.add(R.string.my_documents)

    /**
     * Only hides the item; showDocuments makes it visible again.
     */
    val dismissRunnable = Runnable { myDocumentsItem.isVisible = false }

    init {
        myDocumentsItem.setIcon(R.drawable.ic_folder_special)
        myDocumentsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        myDocumentsItem.setOnMenuItemClickListener(MainToolbarMenuListener(this, 0))

        val settingsItem = menu.add(R.string.settings).apply {
            setIcon(R.drawable.ic_settings_24dp)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener(MainToolbarMenuListener(this@MainToolbar, 1))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The item is shown only to users who are not VIP.
        val shouldShow: (Boolean) -> Boolean = { isVip -> !isVip }
        // Removing first keeps at most one pending hide, so each call restarts the 3 s timer: a
        // second call at 2 s moves the hide to 5 s.
        val showDocuments: (Boolean) -> Unit = {
            myDocumentsItem.isVisible = true
            removeCallbacks(dismissRunnable)
            postDelayed(dismissRunnable, 3000)
        }
        val isVip = VipManager.isVip()
        // The VIP state is read now and checked once the post runs, after the current layout pass.
        post { if (shouldShow(isVip)) showDocuments(isVip) }
        // Each attach registers a new listener, and the detach hook below removes that same
        // instance.
        val listener = VipStateListener(shouldShow, this, showDocuments)
        VipManager.listeners.add(listener)
        // Stop following VIP changes once the toolbar leaves the window
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                VipManager.listeners.remove(listener)
            }
        })
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            // 主界面窗口失焦应用到后台时，移除自动隐藏 文件按钮 的动作
            removeCallbacks(dismissRunnable)
        }
    }

    companion object {
        /** Read by the shrunk Java callers before they use this class; has no other use. */
        const val INIT_MARKER = 0
        const val DEFAULT_VALUE = 0
    }
}

package com.selletra.video.settings

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.media.BaseMediaActivity
import app.permissions.ViewUtils
import com.selletra.video.editor.R
import com.selletra.video.widget.BackToolbar

/** The About screen opened from Settings: the app's name and version. */
class AboutActivity : BaseMediaActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val versionName = try {
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.color.mainBackground)
        }
        val toolbar = BackToolbar(this).apply {
            setBackgroundResource(R.color.colorPrimary)
            setTitle(R.string.about)
        }
        root.addView(toolbar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val info = TextView(this).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            textSize = 16f
            val pad = ViewUtils.dp(24)
            setPadding(pad, pad, pad, pad)
            text = getString(R.string.app_name) + "\n" + getString(R.string.version_name, versionName)
        }
        root.addView(info, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(root)
    }
}

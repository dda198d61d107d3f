package app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Full-screen picture of PicBrowseActivity: the whole image, centred on black. */
class PictureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    init {
        scaleType = ScaleType.FIT_CENTER
        setBackgroundColor(0xFF000000.toInt())
    }
}

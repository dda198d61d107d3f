/*
 * Shows an export dialog for a clip: a name field plus, when durationMs is positive, rows of
 * resolution and quality options. Views come from the inflated ExportDialogBinding through lazy
 * BindingGetter fields, so none may be read before onCreate sets viewBinding. Checking an option
 * re-runs refreshResolutions, which hides resolutions at or above the clip's shorter side. On
 * confirm, the dialog derives a size, an area-scaled bitrate and a disableVideo flag and hands
 * them, with the cleaned name, to callback. Every click ends in dismiss.
 */
package talreto

import android.os.Bundle
import android.text.Editable
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.appcompat.app.AppCompatActivity
import app.picker.ClipInfo
import com.selletra.video.editor.R
import com.selletra.video.widget.MultiLineRadioGroup
import ui.binding.ExportDialogBinding
import app.result.FileNameDialog
import utils.MathUtils
import app.image.ImageSizeCalculator
import app.permissions.postCoroutine
import app.permissions.dpToPxRounded
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * type selects the title, where 1 means save_as, and divides the size estimate. callback is cast
 * to a four-argument function only on confirm.
 */
internal class ResolutionDialog(hostActivity: AppCompatActivity, val clipInfo: ClipInfo, val type: Int, val durationMs: Long, val callback: Any) : AppCompatDialog(hostActivity, 0), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    val defaultName: String = clipInfo.name()
    /**
     * The shorter side of the clip. Resolution options at or above it are hidden, and it stands in
     * for options whose id maps to 0.
     */
    val minSize = minOf(clipInfo.width, clipInfo.height)
    lateinit var viewBinding: ExportDialogBinding

    /**
     * These lazy fields read through viewBinding, so the first access of each must come after
     * onCreate.
     */
    val linearLayoutView: Lazy<Any?> = lazy(BindingGetter(this, 0))
    val resolutionGroupView: Lazy<Any?> = lazy(BindingGetter(this, 1))
    val qualityGroupView: Lazy<Any?> = lazy(BindingGetter(this, 2))
    val titleView: Lazy<Any?> = lazy(BindingGetter(this, 3))
    val nameView: Lazy<Any?> = lazy(BindingGetter(this, 4))
    val extraView: Lazy<Any?> = lazy(BindingGetter(this, 5))
    val spareView: Lazy<Any?> = lazy(BindingGetter(this, 6))

    /** The name field and the two option rows (quality, resolution) under the names the export code uses. */
    val nameInput: Lazy<EditText> = lazy { nameView.value as EditText }
    val sizeLabel: Lazy<View> = lazy { extraView.value as View }
    val saveButton: Lazy<View> = lazy { spareView.value as View }

    companion object {
        @JvmStatic
        fun resolutionOf(radioButton: View): Int {
            return when (radioButton.id) {
                R.id.r_1080p -> 1080
                R.id.r_720p -> 720
                R.id.r_480p -> 480
                R.id.r_360p -> 360
                R.id.r_240p -> 240
                else -> 0
            }
        }
    }

    /**
     * high gives 1.0 and medium gives 0.8. Any other checked id gives 0.6.
     */
    fun qualityFactor(): Float = when (getQualityGroup().checkedRadioButtonId) {
        R.id.high -> 1.0f
        R.id.medium -> 0.8f
        else -> 0.6f
    }

    fun getQualityGroup() = qualityGroupView.value as MultiLineRadioGroup

    fun getResolutionGroup() = resolutionGroupView.value as MultiLineRadioGroup

    //    刷新选项
    fun refreshResolutions() {
        for (rb in getResolutionGroup().children) {
            val r = resolutionOf(rb)
            // For a 1280x720 clip, minSize is 720, so 1080 and 720 are hidden while 480, 360, 240
            // and any id mapping to 0 stay visible.
            if (minSize <= r) {
                rb.layoutParams.width = 0
                rb.visibility = View.GONE
            } else {
                // Visible options each take a third of the group's current width.
                rb.layoutParams.width = getResolutionGroup().width / 3
                rb.visibility = View.VISIBLE
                val min = resolutionOf(rb).let { i -> if (i == 0) minSize else i }
                val ratio = (min.toDouble() / minSize).pow(2.0)
                // 大小与画面面积成正比
                val saveSpace = (clipInfo.videoBitrate * ratio).toFloat()
                val videoSpace = qualityFactor() * saveSpace
                val durationS = durationMs / 1000f
                ((videoSpace + clipInfo.audioBitrate) * durationS / 8 / type).roundToLong()
                (rb as RadioButton).text = rb.tag.toString()
            }
        }
        // Widths and visibility were changed directly on the children, so a new layout pass is
        // requested to apply them.
        getResolutionGroup().requestLayout()
    }

    /**
     * Both option groups use this listener, so a change in either re-runs the refresh.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) = refreshResolutions()

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.confirm) {
            val text: Editable? = (nameView.value as EditText).text
            val trimmed = text?.toString()?.trim()
            // A null, empty or whitespace-only entry falls back to defaultName.
            val newName: String = if (trimmed == null || trimmed.isBlank()) defaultName else trimmed
            // The result is size, bitrate and disableVideo. It stays null, 0 and false when
            // durationMs is not positive or no option can be found.
            val (resolution, bitrate, disableVideo) = run {
                if (durationMs > 0) {
                    val resolutionGroup = getResolutionGroup()
                    // fall back to the first visible option when nothing is checked
                    val rb: RadioButton? = findViewById<RadioButton>(resolutionGroup.checkedRadioButtonId)
                        ?: resolutionGroup.children.firstOrNull { it.visibility == View.VISIBLE } as? RadioButton
                    if (rb != null) {
                        val resolution = resolutionOf(rb)
                        val min = resolutionOf(rb).let { i -> if (i == 0) minSize else i }
                        // The bitrate scales with picture area. For a 720-short-side clip with 480
                        // chosen, the ratio is (480/720)^2, about 0.444. At a videoBitrate of
                        // 2,000,000 with medium quality this gives a bitrate of about 711,111.
                        val ratio = (min.toDouble() / minSize).pow(2.0)
                        val saveSpace = (clipInfo.videoBitrate * ratio).toFloat()
                        val bitrate = (qualityFactor() * saveSpace).roundToInt()
                        // This is true only for an option mapping to 0 combined with high quality.
                        val disableVideo = resolution == 0 && qualityFactor() == 1.0f
                        return@run Triple(ImageSizeCalculator.sizeFor(resolution, clipInfo), bitrate, disableVideo)
                    }
                }
                Triple<Size?, Int, Boolean>(null, 0, false)
            }
            FileNameDialog.INVALID_CHARS
            // callback receives the normalized name, the size or null, the bitrate and
            // disableVideo, in that order. A callback that is not a four-argument function fails
            // here.
            @Suppress("UNCHECKED_CAST")
            (callback as (Any?, Any?, Any?, Any?) -> Any?).invoke(MathUtils.normalizeFileName(newName), resolution, bitrate, disableVideo)
        }
        // This runs for every click, including cancel and a null view, so the dialog always
        // closes.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the window interact with the input method, so the
        // name field can raise the keyboard.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        setCanceledOnTouchOutside(false)
        // viewBinding must be set here, before any lazy view below is read.
        viewBinding = ExportDialogBinding.inflate(layoutInflater)
        setContentView(viewBinding.getRoot())
        (titleView.value as TextView).setText(if (type == 1) R.string.save_as else R.string.each_clip)
        viewBinding.cancelButton.setOnClickListener(this)
        viewBinding.confirmButton.setOnClickListener(this)
        // The option rows are wired only for a positive duration, and speed_container is hidden in
        // that case.
        if (durationMs > 0) {
            (linearLayoutView.value as LinearLayout).visibility = View.GONE
            getResolutionGroup().setOnCheckedChangeListener(this)
            // The widths need the measured group width, so they are set after layout. The
            // first-option step is then posted with this dialog.
            getResolutionGroup().doOnLayout { group ->
                val width = group.width / 3
                val padding = 4.dpToPxRounded()
                for (it in getResolutionGroup().children) {
                    it.layoutParams.width = width
                    it.setPadding(0, padding, 0, padding)
                }
                postCoroutine(SelectFirstVisibleOption.INSTANCE as (ResolutionDialog) -> Unit, this@ResolutionDialog)
            }
            getQualityGroup().setOnCheckedChangeListener(this)
            getQualityGroup().doOnLayout { group ->
                val width = group.width / 3
                for (it in getQualityGroup().children) {
                    it.layoutParams.width = width
                }
            }
        }
    }
}

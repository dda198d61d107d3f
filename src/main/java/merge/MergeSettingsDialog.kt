package merge

import android.util.Size
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.selletra.video.editor.R
import com.selletra.video.merger.MergerActivity
import utils.MathUtils
import kotlin.math.roundToInt

/**
 * The merge screen's export settings: the file name ([name] to start with) and the resolution,
 * from the clips' short side ([shortSide]) down to 240p. [onConfirm] gets the name and the pair
 * (landscape 16:9 size at that short side, the bitrate [bitrate] scaled by the area kept). The
 * clips' total length and average frame rate are passed too; the choice doesn't depend on them.
 */
class MergeSettingsDialog(
    private val activity: MergerActivity,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") durationMs: Long,
    private val bitrate: Int,
    @Suppress("UNUSED_PARAMETER") frameRate: Int,
    private val shortSide: Int,
    private val onConfirm: (String, Pair<Size, Int>) -> Unit,
) {
    fun show() {
        val nameInput = EditText(activity).apply { setText(name) }
        val sides = (listOf(shortSide) + listOf(1080, 720, 480, 360, 240).filter { it < shortSide }).distinct()
        val group = RadioGroup(activity)
        sides.forEachIndexed { index, side ->
            group.addView(RadioButton(activity).apply { id = index + 1; text = "${side}P" })
        }
        group.check(1)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameInput)
            addView(group)
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.save_as)
            .setView(content)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val side = sides[group.checkedRadioButtonId - 1]
                val width = (side * 16f / 9 / 2).roundToInt() * 2
                val scale = side.toFloat() / shortSide
                // an empty name keeps the one offered
                val fileName = nameInput.text.toString().trim().ifEmpty { name }
                onConfirm(MathUtils.normalizeFileName(fileName), Pair(Size(width, side), (bitrate * scale * scale).roundToInt()))
            }
            .show()
    }
}

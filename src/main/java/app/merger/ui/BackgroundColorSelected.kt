package app.merger.ui

import app.merger.ui.TextOverlayEditor.Companion.updateColorChips
import com.selletra.video.background.ColorListView
import kotlin.jvm.internal.Ref

/**
 * The merge text editor's background colour list: a picked colour becomes the overlay's
 * background, the "none" toggle and the list are updated, and the change is applied. While
 * [restoring] is set the call comes from the list restoring the saved colour, and nothing changes.
 */
class BackgroundColorSelected(
    private val restoring: Ref.BooleanRef,
    private val editor: TextOverlayEditor,
    private val noneChip: Ref.ObjectRef<ToggleIconView>,
    private val colorList: Ref.ObjectRef<ColorListView>
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        if (restoring.element) return
        editor.style = editor.style.copy(backgroundColor = color)
        updateColorChips(editor, noneChip, colorList)
        editor.applyEdits()
    }
}

/**
 * The "no background" toggle of the merge text editor (kind 1): the overlay's background becomes
 * transparent, the toggle and the colour list are updated, and the change is applied.
 */
class NoBackgroundClick(
    private val editor: TextOverlayEditor,
    private val noneChip: Ref.ObjectRef<ToggleIconView>,
    private val colorList: Ref.ObjectRef<ColorListView>,
    private val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        editor.style = editor.style.copy(backgroundColor = 0)
        updateColorChips(editor, noneChip, colorList)
        editor.applyEdits()
    }
}

/*
 * Builds a dialog that edits one text overlay of a sequence: its text, visible time range, text
 * colour, background colour and opacity, bold, italic and shadow flags, shadow colour and font.
 * The value being edited lives in the style field, which current reads and writes; onCreate builds
 * every control from it, and most listener objects are built with the editor itself as an
 * argument. Four pages sit stacked in one FrameLayout, and a row of four tabs shows one at a time,
 * with tab i paired with page i. applyEdits is the exit path: an empty trimmed text goes to
 * onMessage with the overlay id, while any other text is clamped to the clip duration, normalized,
 * stored in current and passed to onChanged.
 */
package app.merger.ui

import app.background.ui.ColorListAdapter
import app.permissions.ViewUtils
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.aspect.TaggedClickListener
import app.colors.SampleLimiter
import app.dialog.BaseDialog
import app.guide.SwitchAction
import app.media.bridge.WindowInsetsHelper
import app.text.TextWatcherAdapter
import app.timeline.ui.LazyValueFactory
import com.selletra.video.background.ColorListView
import com.selletra.video.editor.R
import com.selletra.video.merger.Sequence2Activity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaygoo.widget.RangeSeekBar
import dispatch.DispatchRunnable
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import split.internal.SeekBarListener as SeekBarChangeListener

class TextOverlayEditor(
    val activity: Sequence2Activity,
    val overlay: SequenceTextOverlay,
    val duration: Long,
    val onChanged: ItemActionCallback,
    val onMessage: ItemActionCallback,
    val onClose: ItemActionCallback
) : BaseDialog(activity) {
    /** The overlay as edited so far (a field: the Java listeners read and replace it). */
    @JvmField
    var style: SequenceTextOverlay = overlay.normalizedFor(duration)

    /**
     * Plain alias for style with no logic of its own, so a write here, as in applyEdits, replaces
     * the same field that listeners holding the editor see.
     */
    var current: SequenceTextOverlay
        get() = style
        set(value) {
            style = value
        }
    var active = true
    var enabled = true
    lateinit var inputView: EditText
    lateinit var startTimeLabel: TextView
    lateinit var endTimeLabel: TextView
    lateinit var timeRangeBar: RangeSeekBar
    lateinit var backgroundOpacitySeekBar: SeekBar
    lateinit var backgroundOpacityValue: TextView
    /**
     * Nullable, and refreshStyleChips changes it only through a safe call, so that method does
     * nothing to it if it runs before the shadow-colour block of the Style page exists.
     */
    var shadowSection: LinearLayout? = null
    lateinit var boldChip: TextView
    lateinit var italicChip: TextView
    lateinit var shadowChip: TextView
    /**
     * Keyed by font.value, and a linked map keeps chips in insertion order; two fonts with the
     * same value leave only the later chip in the map, so refreshFontChips restyles just that one.
     */
    val fontChips = linkedMapOf<String, TextView>()
    lateinit var pageContainer: FrameLayout
    /**
     * tabs and pages are filled in the same order by onCreate, and selectTab relies on index i
     * meaning the same page in both lists.
     */
    val tabs = ArrayList<TextView>()
    val pages = ArrayList<View>()
    /**
     * Each of these is computed on first read of value; onCreate casts lazyFonts to a
     * List<FontOption> and lazyScrollHeight to a Number.
     */
    val lazyFonts = lazy(SwitchAction(this, 9))
    val lazyTextColors = lazy(LazyValueFactory(6))
    val lazyScrollHeight = lazy(LazyValueFactory(7))


    // ==================== UI Construction Methods ====================

    fun createPanel(): LinearLayout =
        LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            background = ViewUtils.createRoundedDrawable(0xFF333333.toInt(), 16f)
            setPadding(0, 0, 0, 0)
        }

    /**
     * The label's layout params are replaced through setTopMargin with flags 2; bit 0 is clear, so
     * the given margin is kept.
     */
    fun createLabel(topMargin: Int, text: String): TextView =
        TextView(activity).apply {
            this.text = text
            textSize = 14f
            setTextColor(Color.WHITE)
            setTopMargin(this, topMargin, flags = 2)
        }

    /**
     * Gives only text, centring and vertical padding; colours and the selected or unselected
     * background come later from styleChip, for the style chips and the font chips alike.
     */
    fun createChip(text: String) =
        TextView(activity).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 14f
            setPadding(0, ViewUtils.dpToPxRounded(10), 0, ViewUtils.dpToPxRounded(10))
        }

    fun createColorList(selectedColor: Int, callback: Function1<Any?, Any?>): ColorListView {
        // One flag object is shared by the SampleLimiter wrapper around the callback and by the
        // posted SelectColorTask, so a change made by either one is seen by the other.
        val hasSelectionScroll = Ref.BooleanRef()
        hasSelectionScroll.element = true

        val newColorListView = ColorListView(activity)
        newColorListView.setupColors(ColorListView.PRESET_COLORS, 0, 0, onColorSelected = SampleLimiter(19, hasSelectionScroll, callback))
        // Posting defers the initial selection to a later pass of the view's message queue, after
        // the list has been attached and set up.
        newColorListView.post(SelectColorTask(newColorListView, selectedColor, 8, hasSelectionScroll))
        val marginTopPx = ViewUtils.dpToPxRounded(8)
        // The list gets a fixed 80 dp height and an 8 dp top margin, set directly rather than
        // through setTopMargin.
        val initialMaxPx = ViewUtils.dpToPxRounded(80)
        val newLayoutParams = android.widget.LinearLayout.LayoutParams(-1, initialMaxPx)
        newLayoutParams.topMargin = marginTopPx
        newColorListView.layoutParams = newLayoutParams
        return newColorListView
    }

    // ==================== Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setNavigationBarColor(activity.getColor(R.color.colorPrimary))
        // Root column inside a ScrollView with fillViewport set; it holds the text field, the tab
        // bar and the page container, in that order.
        val newLinearLayout = LinearLayout(activity)
        newLinearLayout.orientation = LinearLayout.VERTICAL
        newLinearLayout.setPadding(ViewUtils.dpToPxRounded(16), ViewUtils.dpToPxRounded(12), ViewUtils.dpToPxRounded(16), ViewUtils.dpToPxRounded(16))
        newLinearLayout.setBackgroundColor(activity.getColor(R.color.colorPrimary))
        val newScrollView = ScrollView(activity)
        newScrollView.isFillViewport = true
        newScrollView.addView(newLinearLayout, ViewGroup.LayoutParams(-1, -2))
        val newEditText = EditText(activity)
        newEditText.hint = activity.getString(R.string.enter_text)
        // The field starts from the constructor's overlay, while the other controls read current,
        // which was normalized at construction.
        newEditText.setText(overlay.text)
        newEditText.setTextColor(Color.BLACK)
        newEditText.setHintTextColor(Color.LTGRAY)
        newEditText.minLines = 1
        newEditText.maxLines = 3
        newEditText.inputType = 131073
        newEditText.background = ViewUtils.createRoundedDrawable(-1, 12f)
        newEditText.setPadding(ViewUtils.dpToPxRounded(12), ViewUtils.dpToPxRounded(12), ViewUtils.dpToPxRounded(12), ViewUtils.dpToPxRounded(12))
        newEditText.addTextChangedListener(TextWatcherAdapter(this, 3))
        inputView = newEditText
        // Flags 3 has bit 0 set, so the margin is forced to 0 whatever value is passed.
        setTopMargin(newEditText, 0, flags = 3)
        newLinearLayout.addView(newEditText)
        val newTabBar = LinearLayout(activity)
        newTabBar.orientation = LinearLayout.HORIZONTAL
        newTabBar.background = ViewUtils.createRoundedDrawable(-1, 14f)
        newTabBar.setPadding(ViewUtils.dpToPxRounded(4), ViewUtils.dpToPxRounded(4), ViewUtils.dpToPxRounded(4), ViewUtils.dpToPxRounded(4))
        val tabIndex = listOf(activity.getString(R.string.text_tab), activity.getString(R.string.background), activity.getString(R.string.style), activity.getString(R.string.font))
        // Each tab gets weight 1 for equal widths, and its click listener carries its own index.
        for ((index, tabLabel) in tabIndex.withIndex()) {
            val newTabView = TextView(activity)
            newTabView.text = tabLabel
            newTabView.gravity = Gravity.CENTER
            newTabView.textSize = 14f
            newTabView.setPadding(0, ViewUtils.dpToPxRounded(10), 0, ViewUtils.dpToPxRounded(10))
            newTabView.setOnClickListener(IndexedClickListener(this, index, 0))
            tabs.add(newTabView)
            newTabBar.addView(newTabView, LinearLayout.LayoutParams(0, -2, 1f))
        }
        setTopMargin(newTabBar, ViewUtils.dpToPxRounded(12), flags = 2)
        newLinearLayout.addView(newTabBar)
        pageContainer = FrameLayout(activity)
        val newLinearLayout_2 = createPanel()
        newLinearLayout_2.addView(createLabel(0, activity.getString(R.string.time_range_seconds)))
        // Normalizes current again for this duration, then takes its start and end for the labels
        // and the range bar.
        val newOverlay = this.current.normalizedFor(duration)
        val overlayDurationLimit = newOverlay.endTimeMs
        val overlayDurationStart = newOverlay.startTimeMs
        // Floors the range bar's span at 100: with a duration of 40 the bar runs from 0 to 100,
        // but applyEdits still clamps the saved range to 40.
        val currentDuration = if (duration < 100L) 100L else duration
        val endTime = currentDuration.toFloat()
        val newLinearLayout_3 = LinearLayout(activity)
        newLinearLayout_3.orientation = LinearLayout.VERTICAL
        val newOverlay_2 = LinearLayout(activity)
        newOverlay_2.orientation = LinearLayout.HORIZONTAL
        newOverlay_2.gravity = Gravity.CENTER_VERTICAL
        val newTextView = TextView(activity)
        newTextView.text = formatSeconds(overlayDurationStart)
        newTextView.textSize = 14f
        newTextView.setTextColor(Color.WHITE)
        newTextView.gravity = Gravity.START
        startTimeLabel = newTextView
        val newTextView_2 = TextView(activity)
        newTextView_2.text = formatSeconds(overlayDurationLimit)
        newTextView_2.textSize = 14f
        newTextView_2.setTextColor(Color.WHITE)
        newTextView_2.gravity = Gravity.END
        endTimeLabel = newTextView_2
        newOverlay_2.addView(startTimeLabel, LinearLayout.LayoutParams(0, -2, 1f))
        newOverlay_2.addView(endTimeLabel, LinearLayout.LayoutParams(0, -2, 1f))
        newLinearLayout_3.addView(newOverlay_2)
        val newRangeSeekBar = RangeSeekBar(activity)
        // Because endTime is at least 100 after the floor above, this minimum always comes out as
        // exactly 100.
        val initialRangeSeconds = Math.min(100f, endTime)
        newRangeSeekBar.h(0f, endTime, initialRangeSeconds)
        newRangeSeekBar.g(overlayDurationStart.toFloat(), overlayDurationLimit.toFloat())
        newRangeSeekBar.setIndicatorTextDecimalFormat("0.0")
        newRangeSeekBar.setProgressColor(-13926401)
        newRangeSeekBar.setOnRangeChangedListener(WindowInsetsHelper(this))
        newRangeSeekBar.post(PageHeightUpdater(this, 1))
        timeRangeBar = newRangeSeekBar
        val newLayoutParams_2 = LinearLayout.LayoutParams(-1, -2)
        newLayoutParams_2.topMargin = ViewUtils.dpToPxRounded(10)
        newLinearLayout_3.addView(newRangeSeekBar, newLayoutParams_2)
        // Writes the same formatted start and end values the two labels were just created with.
        updateTimeLabels(overlayDurationStart, overlayDurationLimit)
        setTopMargin(newLinearLayout_3, ViewUtils.dpToPxRounded(8), flags = 2)
        newLinearLayout_2.addView(newLinearLayout_3)
        newLinearLayout_2.addView(createLabel(ViewUtils.dpToPxRounded(12), activity.getString(R.string.text_color)))
        // The text colour list starts on current.textColor; its listener is built with code 1, and
        // the shadow list below uses code 0.
        newLinearLayout_2.addView(createColorList(current.textColor, OverlayColorListener(this, 1)))
        val newLinearLayout_4 = createPanel()
        newLinearLayout_4.addView(createLabel(0, activity.getString(R.string.background_color)))
        // The two ObjectRefs let the listeners and the posted task, built before the views are
        // finished, reach the toggle and the list later; both refs are filled during onCreate,
        // before any click or posted runnable can run.
        val hasSelectionRestore = Ref.BooleanRef()
        hasSelectionRestore.element = true
        val chipToggleRef = Ref.ObjectRef<ToggleIconView>()
        val backgroundColorListRef = Ref.ObjectRef<ColorListView>()
        val newLinearLayout_5 = LinearLayout(activity)
        newLinearLayout_5.orientation = LinearLayout.HORIZONTAL
        newLinearLayout_5.gravity = Gravity.CENTER_VERTICAL
        val newToggleIconView = ToggleIconView(activity)
        newToggleIconView.setOnClickListener(NoBackgroundClick(this, chipToggleRef, backgroundColorListRef, 1))
        // Filled only after its own click listener has been created with the empty ref, which is
        // why a ref is passed rather than the view.
        chipToggleRef.element = newToggleIconView
        val newLayoutParams_3 = LinearLayout.LayoutParams(ViewUtils.dpToPxRounded(36), ViewUtils.dpToPxRounded(40))
        newLayoutParams_3.marginEnd = ViewUtils.dpToPxRounded(8)
        newLinearLayout_5.addView(newToggleIconView, newLayoutParams_3)
        val newColorListView = ColorListView(activity)
        newColorListView.setupColors(ColorListView.PRESET_COLORS, 0, 0, onColorSelected = BackgroundColorSelected(hasSelectionRestore, this, chipToggleRef, backgroundColorListRef))
        // Posted like createColorList's task, so the initial background selection runs after
        // onCreate has set backgroundColorListRef.
        newColorListView.post(DispatchRunnable(hasSelectionRestore, this, chipToggleRef, backgroundColorListRef, 22))
        backgroundColorListRef.element = newColorListView
        newLinearLayout_5.addView(newColorListView, LinearLayout.LayoutParams(0, ViewUtils.dpToPxRounded(80), 1f))
        setTopMargin(newLinearLayout_5, ViewUtils.dpToPxRounded(8), flags = 2)
        newLinearLayout_4.addView(newLinearLayout_5)
        val newLinearLayout_6 = LinearLayout(activity)
        newLinearLayout_6.orientation = LinearLayout.VERTICAL
        val newTextView_3 = TextView(activity)
        newTextView_3.textSize = 13f
        newTextView_3.setTextColor(0xFFCCCCCC.toInt())
        backgroundOpacityValue = newTextView_3
        val newSeekBar = SeekBar(activity)
        newSeekBar.max = 100
        // Background alpha is scaled to the 0 to 100 range of the bar and rounded: an alpha of
        // 0.57 gives a progress of 57.
        newSeekBar.setProgress((current.backgroundAlpha * 100).roundToInt())
        newSeekBar.setOnSeekBarChangeListener(SeekBarChangeListener(this, 1))
        backgroundOpacitySeekBar = newSeekBar
        // Reads progress back from the bar after it has been set, so the label shows whatever
        // value the bar actually holds.
        backgroundOpacityValue.setText(activity.getString(R.string.opacity_percentage, newSeekBar.progress))
        newLinearLayout_6.addView(backgroundOpacityValue)
        val newLayoutParams_4 = LinearLayout.LayoutParams(-1, -2)
        newLayoutParams_4.topMargin = ViewUtils.dpToPxRounded(6)
        newLinearLayout_6.addView(backgroundOpacitySeekBar, newLayoutParams_4)
        setTopMargin(newLinearLayout_6, ViewUtils.dpToPxRounded(8), flags = 2)
        newLinearLayout_4.addView(newLinearLayout_6)
        val newLinearLayout_7 = createPanel()
        newLinearLayout_7.addView(createLabel(0, activity.getString(R.string.text_style)))
        val newLinearLayout_8 = LinearLayout(activity)
        newLinearLayout_8.orientation = LinearLayout.HORIZONTAL
        boldChip = createChip(activity.getString(R.string.bold))
        newLinearLayout_8.addView(boldChip, LinearLayout.LayoutParams(0, -2, 1f))
        italicChip = createChip(activity.getString(R.string.italic))
        val newLayoutParams_5 = LinearLayout.LayoutParams(0, -2, 1f)
        newLayoutParams_5.marginStart = ViewUtils.dpToPxRounded(8)
        newLinearLayout_8.addView(italicChip, newLayoutParams_5)
        shadowChip = createChip(activity.getString(R.string.shadow))
        val newLayoutParams_6 = LinearLayout.LayoutParams(0, -2, 1f)
        newLayoutParams_6.marginStart = ViewUtils.dpToPxRounded(8)
        newLinearLayout_8.addView(shadowChip, newLayoutParams_6)
        // One listener class serves all three chips, told apart by codes 0, 1 and 2 for bold,
        // italic and shadow.
        boldChip.setOnClickListener(OverlayToggleListener(this, 0))
        italicChip.setOnClickListener(OverlayToggleListener(this, 1))
        shadowChip.setOnClickListener(OverlayToggleListener(this, 2))
        setTopMargin(newLinearLayout_8, ViewUtils.dpToPxRounded(8), flags = 2)
        newLinearLayout_7.addView(newLinearLayout_8)
        val newLinearLayout_9 = LinearLayout(activity)
        newLinearLayout_9.orientation = LinearLayout.VERTICAL
        newLinearLayout_9.addView(createLabel(ViewUtils.dpToPxRounded(12), activity.getString(R.string.shadow_color)))
        newLinearLayout_9.addView(createColorList(current.shadowColor, OverlayColorListener(this, 0)))
        setTopMargin(newLinearLayout_9, 0, flags = 2)
        // Assigned before refreshStyleChips runs, so the block is hidden at once when the shadow
        // is off.
        shadowSection = newLinearLayout_9
        newLinearLayout_7.addView(newLinearLayout_9)
        refreshStyleChips()
        val newLinearLayout_10 = createPanel()
        // The font list is built here on first access; an empty list puts a message in place of
        // the chip grid.
        val fonts = lazyFonts.value as List<FontOption>
        val newView: View
        if (fonts.isEmpty()) {
            val newTextView_4 = TextView(activity)
            newView = newTextView_4
            newTextView_4.text = activity.getString(R.string.no_fonts_found)
            newTextView_4.textSize = 14f
            newTextView_4.setTextColor(Color.LTGRAY)
            setTopMargin(newTextView_4, ViewUtils.dpToPxRounded(8), flags = 2)
        } else {
            val newLinearLayout_11 = LinearLayout(activity)
            newLinearLayout_11.orientation = LinearLayout.VERTICAL
            // Fonts are laid out two per row.
            val rowCount = fonts.chunked(2)
            for ((rowIndex, rowFonts) in rowCount.withIndex()) {
                val newLinearLayout_12 = LinearLayout(activity)
                newLinearLayout_12.orientation = LinearLayout.HORIZONTAL
                for ((fontIndex, font) in rowFonts.withIndex()) {
                    val newTextView_5 = createChip(font.label)
                    newTextView_5.minHeight = ViewUtils.dpToPxRounded(48)
                    newTextView_5.gravity = Gravity.CENTER
                    newTextView_5.textAlignment = 4
                    newTextView_5.maxLines = 1
                    newTextView_5.ellipsize = TextUtils.TruncateAt.END
                    newTextView_5.setPadding(ViewUtils.dpToPxRounded(8), ViewUtils.dpToPxRounded(8), ViewUtils.dpToPxRounded(8), ViewUtils.dpToPxRounded(8))
                    val fontPath = font.assetPath
                    // A font with no asset path, or one whose typeface fails to load, keeps the
                    // chip's default typeface; the failure is swallowed so one bad file cannot
                    // stop the dialog from opening.
                    if (fontPath != null) {
                        try {
                            newTextView_5.typeface = Typeface.createFromAsset(activity.getAssets(), fontPath)
                        } catch (_: Throwable) {
                        }
                    }
                    newTextView_5.setOnClickListener(TaggedClickListener(8, this, font))
                    // The key is font.value, which refreshFontChips compares with
                    // current.fontFamily.
                    fontChips.put(font.value, newTextView_5)
                    val newLayoutParams_7 = LinearLayout.LayoutParams(0, -2, 1f)
                    // Margins go only between items: a start margin from the second chip of a row
                    // onward, and a top margin from the second row onward.
                    if (fontIndex > 0) {
                        newLayoutParams_7.marginStart = ViewUtils.dpToPxRounded(8)
                    }
                    newLinearLayout_12.addView(newTextView_5, newLayoutParams_7)
                }
                // Keeps a lone font in the last row at half width.
                if (rowFonts.size == 1) {
                    val newView_2 = View(activity)
                    val newLayoutParams_8 = LinearLayout.LayoutParams(0, 0, 1f)
                    newLayoutParams_8.marginStart = ViewUtils.dpToPxRounded(8)
                    newLinearLayout_12.addView(newView_2, newLayoutParams_8)
                }
                val newLayoutParams_9 = LinearLayout.LayoutParams(-1, -2)
                if (rowIndex > 0) {
                    newLayoutParams_9.topMargin = ViewUtils.dpToPxRounded(8)
                }
                newLinearLayout_11.addView(newLinearLayout_12, newLayoutParams_9)
            }
            // The grid scrolls inside its own nested scroll view, whose height comes from
            // lazyScrollHeight, so a long font list does not stretch the page.
            val newNestedScrollView = NestedScrollView(activity)
            newNestedScrollView.isFillViewport = true
            newNestedScrollView.overScrollMode = 1
            newNestedScrollView.setClipToPadding(false)
            newNestedScrollView.setPadding(0, 0, 0, ViewUtils.dpToPxRounded(8))
            newNestedScrollView.isNestedScrollingEnabled = true
            newNestedScrollView.addView(newLinearLayout_11, ViewGroup.LayoutParams(-1, -2))
            val marginTopPx = ViewUtils.dpToPxRounded(8)
            val scrollContainerHeight = (lazyScrollHeight.value as Number).toInt()
            val newLayoutParams_10 = LinearLayout.LayoutParams(-1, scrollContainerHeight)
            newLayoutParams_10.topMargin = marginTopPx
            newNestedScrollView.layoutParams = newLayoutParams_10
            newView = newNestedScrollView
        }
        newLinearLayout_10.addView(newView)
        // Runs after every chip has been put in fontChips, so the chip for the current font is
        // highlighted from the start.
        refreshFontChips()
        // Page order matches the tab labels; page 0 starts with the visibility value that
        // selectTab gives the selected page, and the others get the hidden value.
        val allPages = listOf(newLinearLayout_2, newLinearLayout_4, newLinearLayout_7, newLinearLayout_10)
        for ((i, view) in allPages.withIndex()) {
            view.visibility = if (i == 0) 0 else 8
            pages.add(view)
            pageContainer.addView(view, FrameLayout.LayoutParams(-1, -2))
        }
        setTopMargin(pageContainer, ViewUtils.dpToPxRounded(16), flags = 2)
        newLinearLayout.addView(pageContainer)
        // Also colours the tab row, which the loop above leaves unstyled.
        selectTab(0)
        setContentView(newScrollView)
        window?.setDimAmount(0f)
        window?.setSoftInputMode(48)
        // A second PageHeightUpdater, built with code 0, is queued once the content view has been
        // set; the one on the range bar uses code 1.
        newScrollView.post(PageHeightUpdater(this, 0))
    }

    override fun onStart() {
        super.onStart()
        // If the standard bottom-sheet container is not found, the sheet keeps its default
        // behaviour.
        val bottomSheetContainer = findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer)
        bottomSheetBehavior.state = 3
        bottomSheetBehavior.skipCollapsed = true
        // Dragging is turned off and the collapsed state is skipped, so the sheet cannot be pulled
        // to a smaller state while text is being edited.
        bottomSheetBehavior.isDraggable = false
    }

    fun refreshFontChips() {
        // The key named assetPath here holds the font's value stored by onCreate, and exactly one
        // chip is selected when that value equals current.fontFamily.
        fontChips.forEach { (assetPath, textView) -> styleChip(textView, assetPath == current.fontFamily) }
    }

    fun refreshStyleChips() {
        styleChip(boldChip, current.isBold)
        styleChip(italicChip, current.isItalic)
        styleChip(shadowChip, current.shadowEnabled)
        // The shadow-colour block is shown only while the shadow is enabled, using the same
        // visibility values as selectTab.
        shadowSection?.visibility = if (current.shadowEnabled) 0 else 8
    }

    /**
     * An index outside the tab range matches nothing, so every tab gets the unselected style and
     * every page is hidden.
     */
    fun selectTab(i: Int) {
        for ((tabIndex, textView) in tabs.withIndex()) {
            val selected: Boolean = tabIndex == i
            textView.setTextColor(if (selected) Color.WHITE else -12303292)
            textView.background = ViewUtils.createRoundedDrawable(if (selected) -13926401 else 0, 12f)
        }
        for ((pageIndex, view) in pages.withIndex()) {
            view.visibility = if (pageIndex == i) 0 else 8
        }
    }

    fun updateTimeLabels(range: Long, range2: Long) {
        startTimeLabel.text = formatSeconds(range)
        endTimeLabel.text = formatSeconds(range2)
    }

    fun applyEdits() {
        // A null Editable is read as empty text, which then takes the onMessage path.
        val text = inputView.text?.toString() ?: ""
        val trim = text.trim()
        if (trim.length == 0) {
            onMessage.invoke(current.overlayId)
            return
        }
        // Clamp the selected range to the clip duration.
        val startTimeMs = timeRangeBar.leftSeekBar.d().toLong()
        val startTimeMs_2 = if (startTimeMs < 0L) 0L else startTimeMs
        val endTimeMs = timeRangeBar.rightSeekBar.d().toLong()
        val endTimeMs_2 = if (endTimeMs > duration) duration else endTimeMs
        // Example with a duration of 40: a start of 70 and an end of 90 give an end of 40, then 70
        // because it lies below the start, then 40 again; the start is then cut to 40, so the
        // overlay is saved as 40 to 40.
        var endTimeMs_3 = if (endTimeMs_2 < startTimeMs_2) startTimeMs_2 else endTimeMs_2
        if (endTimeMs_3 > duration) endTimeMs_3 = duration
        val it = current.copy(
            text = trim, startTimeMs = if (startTimeMs_2 > endTimeMs_3) endTimeMs_3 else startTimeMs_2,
            endTimeMs = endTimeMs_3
        ).normalizedFor(duration)
        current = it
        onChanged.invoke(it)
    }

    // ==================== Static Utilities ====================

    companion object {
        fun formatSeconds(range: Long): String {
            // Divides by 1000 and keeps one decimal with Locale.US, so the separator is always a
            // dot: 61234 gives "61.2".
            return String.format(Locale.US, "%.1f", range / 1000f)
        }

        /**
         * Text is always white; only the background tells a selected chip from an unselected one.
         */
        fun styleChip(
            v: TextView,
            isSelected: Boolean
        ) {
            v.setTextColor(Color.WHITE)
            v.background = ViewUtils.createRoundedDrawable(if (isSelected) -13926401 else -12303292, 12f)
        }

        fun updateColorChips(editor: TextOverlayEditor, noneChipRef: Ref.ObjectRef<ToggleIconView>, colorListRef: Ref.ObjectRef<ColorListView>) {
            // Any background colour with zero alpha counts as no background: the toggle is checked
            // and both list buttons and the list selection are cleared.
            val isColorSelected = Color.alpha(editor.current.backgroundColor) > 0
            val asset = noneChipRef.element!!
            asset.checked = !isColorSelected
            asset.invalidate()
            val colorListView = colorListRef.element!!
            if (isColorSelected) {
                val selectedColor = editor.current.backgroundColor
                val newAdapter = colorListView.dataAdapter
                val indexOf = newAdapter.items.indexOf(selectedColor)
                // A colour with nonzero alpha that is not in the adapter's items gives -1 here, so
                // the list is left as it was.
                if (indexOf >= 0) {
                    // Flags 6: the bound view is looked up and the colour is dispatched.
                    ColorListAdapter.onItemClicked(colorListView.dataAdapter, indexOf, null, 6)
                }
            } else {
                val newButton = colorListView.firstButton
                newButton.isSelected = false
                val newButton_2 = colorListView.secondButton
                newButton_2.isSelected = false
                colorListView.clearSelection()
            }
        }

        // Bit 0 of flags drops the given margin and uses 0 instead.
        fun setTopMargin(view: View, top: Int, flags: Int) {
            val actualTop = if ((flags and 1) != 0) 0 else top
            // The view's previous layout params are discarded and replaced with a fresh
            // LinearLayout set, so only the top margin is carried over.
            val newLayoutParams = android.widget.LinearLayout.LayoutParams(-1, -2)
            newLayoutParams.topMargin = actualTop
            view.layoutParams = newLayoutParams
        }
    }
}

/*
 * Screen for placing text and image stickers over a video preview. Every view is a lazy field
 * built by WatermarkProvider from this activity and a distinct number, then read through .value
 * and cast where it is used. onCreateContent does all of the wiring once: preview, sticker-frame
 * sizing, corner icons and listeners. onClick, the edit-text helpers and the text panel share
 * currentSticker, which this class changes only through setCurrentSticker.
 */
package com.selletra.video.sticker

import app.aspect.TaggedClickListener as ClickAction
import app.aspect.LayoutChangeListener as LayoutAction
import app.aspect.LambdaDispatcher as ResultAction
import android.content.Intent
import android.graphics.Color
import app.picker.ClipInfo
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import app.media.BaseMediaActivity as BaseActivity
import callbacks.ActivityCallback
import app.collections.ArrayUtils
import com.selletra.video.editor.R
import com.selletra.video.widget.NoDelEditText
import lang.LazyValue
import content.DrawableLoader as ContextDrawables
import app.databinding.ActivityWatermarkBinding as WatermarkBinding
import events.EventCallback
import graphics.ColorStates
import sticker.touch.FlipHandler
import sticker.touch.ScaleRotateHandler
import app.dispatch.EmojiDeleteKeyListener as KeyHandler
import app.dispatch.TaskRunner as ViewRunnable
import media.MediaUris
import ac.b_2 as PanelController
import preview.PreviewController
import res.ResUtils as AppResources
import app.sticker.CheckedResetClickListener
import app.sticker.DrawableSticker
import app.sticker.StickerFocusListener
import app.sticker.TextSticker
import app.sticker.TouchableSticker
import app.sticker.WatermarkBackHandler
import app.sticker.WatermarkProvider
import app.text.TextWatcherAdapter as EditTextWatcher
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.volume.BaseVolumeDialog
import app.volume.MediaUtils
import app.permissions.postCoroutine
import app.permissions.PermissionRequester
import app.permissions.ViewUtils

/**
 * 给视频加水印
 */
class WatermarkActivity : BaseActivity(), View.OnClickListener {

    /**
     * The text sticker being edited; action_ok clears it once it holds text other than an empty
     * string or a single "|".
     */
    @JvmField
    var currentSticker: TextSticker? = null

    @JvmField
    val viewBinding = LazyValue(WatermarkProvider(this, 16))

    @JvmField
    val keyboardButton = LazyValue(WatermarkProvider(this, 3))

    @JvmField
    val textButton = LazyValue(WatermarkProvider(this, 8))

    @JvmField
    val emojiButton = LazyValue(WatermarkProvider(this, 9))

    @JvmField
    val textPanel = LazyValue(WatermarkProvider(this, 10))

    @JvmField
    val textureView = LazyValue(WatermarkProvider(this, 11))

    @JvmField
    val infoText = LazyValue(WatermarkProvider(this, 12))

    @JvmField
    val coverImage = LazyValue(WatermarkProvider(this, 13))

    @JvmField
    val checkBox = LazyValue(WatermarkProvider(this, 14))

    @JvmField
    val previewFrame = LazyValue(WatermarkProvider(this, 15))

    @JvmField
    val stickerFrame = LazyValue(WatermarkProvider(this, 19))

    @JvmField
    val editText = LazyValue(WatermarkProvider(this, 20))

    @JvmField
    val textStickerButton = LazyValue(WatermarkProvider(this, 21))

    @JvmField
    val imageStickerButton = LazyValue(WatermarkProvider(this, 22))

    @JvmField
    val textCloseButton = LazyValue(WatermarkProvider(this, 23))

    @JvmField
    val textOkButton = LazyValue(WatermarkProvider(this, 24))

    @JvmField
    val stickerView = LazyValue(WatermarkProvider(this, 25))

    @JvmField
    val opacityButton = LazyValue(WatermarkProvider(this, 0))

    @JvmField
    val flipButton = LazyValue(WatermarkProvider(this, 1))

    @JvmField
    val closeButton = LazyValue(WatermarkProvider(this, 2))

    @JvmField
    val dragButton = LazyValue(WatermarkProvider(this, 4))

    @JvmField
    val editButton = LazyValue(WatermarkProvider(this, 5))

    @JvmField
    val panelLayout = LazyValue(WatermarkProvider(this, 6))

    /**
     * selectTool reads this as Array<ImageView> and marks one of its buttons as selected.
     */
    @JvmField
    val toolButtons = LazyValue(WatermarkProvider(this, 7))

    // The same lazy views under the names the Java helpers read.
    @JvmField
    val operationLayout = closeButton

    @JvmField
    val actionRealLayout = dragButton

    @JvmField
    val actionShowLayout = editButton

    @JvmField
    val firstToolButton = keyboardButton

    @JvmField
    val secondToolButton = textButton

    @JvmField
    val thirdToolButton = emojiButton

    /** The clip after the user trimmed it on this screen; null until then. */
    @JvmField
    var selectedClip: ClipInfo? = null

    /** The clip the watermark goes on: the trimmed one if the user trimmed, else the picked one. */
    fun currentClip(): ClipInfo = selectedClip ?: clip

    fun getClipInfo(): ClipInfo = currentClip()

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun onCreateContent(bundle: Bundle?) {
        setContentView(getBinding().root)
        // The picked clip, not currentClip(), sizes the preview; both size components are read as
        // Numbers and truncated to Int.
        val size = clip.size()
        val videoWidth = (size.first as Number).toInt()
        val videoHeight = (size.second as Number).toInt()
        // The same preview controller is also captured by the confirm button's click action
        // further down.
        val previewController = PreviewController(
            textureView.value as TextureView,
            coverImage.value as ImageView,
            checkBox.value as CheckBox
        )
        PreviewRegistry.register(previewController)
        previewController.setVideo(clip)
        val request = Glide.with(this).load(clip.uri)
        val transition = DrawableTransitionOptions()
        transition.crossFade()
        request.transition(transition).fitCenter().into(coverImage.value as ImageView)
        (infoText.value as TextView).background = MediaUtils.roundedBackground(0x33000000, 4.0F)
        // Info text is set only when both dimensions are positive; otherwise the layout's text
        // stays. For 1920 and 1080, each number goes through c_2.i0, the two are joined by "*",
        // and " | " plus the clip's display info follows.
        if (videoWidth > 0 && videoHeight > 0) {
            val info = "${com.bumptech.glide.c_2.i0(videoWidth)}*${com.bumptech.glide.c_2.i0(videoHeight)} | " +
                clip.getDisplayInfo()
            (infoText.value as TextView).text = info
        }
        val frame = previewFrame.value as FrameLayout
        // Resizes at once only when the frame has a finished layout; otherwise the layout-change
        // listener gets the same dimensions to resize later. Multiplying by 1.0F forces float
        // division, so 1920 by 1080 gives about 1.78 instead of 1.
        if (frame.isLaidOut && !frame.isLayoutRequested) {
            ViewUtils.resizeToRatio(
                stickerFrame.value as FrameLayout,
                videoWidth * 1.0F / videoHeight,
                frame.width,
                frame.height,
                true
            )
        } else {
            frame.addOnLayoutChangeListener(LayoutAction(this, videoWidth, videoHeight, 2))
        }

        // Four corner icons for the sticker view, each with a drawable, a distinct number from 0
        // to 3 and a listener; the edit icon also carries a WatermarkBackHandler.
        val dragIcon = TouchableSticker(ContextDrawables.getDrawable(this, R.drawable.ic_fill_drag), 3)
        dragIcon.listener = ScaleRotateHandler()
        val closeIcon = TouchableSticker(ContextDrawables.getDrawable(this, R.drawable.ic_fill_close), 0)
        closeIcon.listener = StickerFocusListener(this, 0)
        val flipIcon = TouchableSticker(ContextDrawables.getDrawable(this, R.drawable.ic_fill_flip_h), 1)
        flipIcon.listener = FlipHandler()
        val editIcon = TouchableSticker(ContextDrawables.getDrawable(this, R.drawable.ic_fill_edit), 2)
        editIcon.handler = WatermarkBackHandler(this)
        editIcon.listener = StickerFocusListener(this, 1)
        getStickerView().setIcons(ArrayUtils.toList(arrayOf(flipIcon, closeIcon, dragIcon, editIcon)))

        // Wrapping the drawable in a LayerDrawable lets its layer be fixed at 28 dp and centred,
        // instead of filling the checkbox's background bounds.
        val switcherBackground = LayerDrawable(arrayOf<Drawable>(AppResources.getDrawable(R.drawable.ic_switcher)))
        val iconSize = ViewUtils.dpToPx(28)
        switcherBackground.setLayerSize(0, iconSize, iconSize)
        switcherBackground.setLayerGravity(0, Gravity.CENTER)
        (checkBox.value as CheckBox).background = switcherBackground

        (opacityButton.value as ImageView).setOnClickListener(
            CheckedResetClickListener(videoWidth, videoHeight, this)
        )
        getBinding().confirmButton.setOnClickListener(ClickAction(6, this, previewController))
        getEditText().setOnKeyListener(KeyHandler(this, 1))
        getEditText().addTextChangedListener(EditTextWatcher(this, 1))
        (textStickerButton.value as TextView).setOnClickListener(this)
        (imageStickerButton.value as TextView).setOnClickListener(this)
        (textCloseButton.value as ImageView).setOnClickListener(this)
        (keyboardButton.value as ImageView).setOnClickListener(this)
        (textOkButton.value as ImageView).setOnClickListener(this)
        setToolIcon(keyboardButton.value as ImageView, R.drawable.ic_baseline_keyboard_24)
        setToolIcon(textButton.value as ImageView, R.drawable.ic_baseline_text_fields_24)
        setToolIcon(emojiButton.value as ImageView, R.drawable.ic_baseline_insert_emoticon_24)
        // internal property of the panel library
        getPanelLayout().switchLayout.contentScrollOutsizeEnable = false
        launchForResult(WatermarkBackHandler(this))
    }

    /**
     * A null or disabled view leaves the selection unchanged; otherwise every tool button is
     * deselected except the one equal to view, so a view outside the array clears them all.
     */
    fun selectTool(view: View?) {
        if (view != null && view.isEnabled) {
            @Suppress("UNCHECKED_CAST")
            for (button in toolButtons.value as Array<ImageView>) {
                button.isSelected = button == view
            }
        }
    }

    fun setToolIcon(view: ImageView, iconRes: Int) {
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // uses of the same resource.
        val drawable = AppResources.getDrawable(iconRes).mutate()
        // Colors pair with states by index, and the first matching entry wins: selected shows
        // colorAccent, enabled but unselected shows colorPrimaryDark, and anything else, such as
        // disabled, gets light gray through the catch-all 0.
        drawable.setTintList(
            ColorStates.create(
                intArrayOf(getColor(R.color.colorAccent), getColor(R.color.colorPrimaryDark), Color.LTGRAY),
                intArrayOf(android.R.attr.state_selected, android.R.attr.state_enabled, 0)
            )
        )
        view.setImageDrawable(drawable)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Starts a new text sticker: empties the edit text and its tag, puts the sticker view
            // in edit-text mode and disables the text tool button.
            R.id.text_sticker -> {
                getEditText().requestFocus()
                getEditText().editableText?.clear()
                getEditText().tag = ""
                getStickerView().setEditTextMode(true)
                postCoroutine(EventCallback(7), this)
                (textButton.value as ImageView).isEnabled = false
                val sticker = TextSticker(getStickerView())
                val paint = sticker.textPaint
                // Converts 28 scaled pixels to pixels, e.g. 84 at a scaledDensity of 3; the
                // sticker's own textSize is then copied from the paint before layout.
                paint.textSize = 28.0F * sticker.view.resources.displayMetrics.scaledDensity
                sticker.textSize = paint.textSize
                sticker.layout()
                val s = getStickerView()
                // Before its first layout the sticker view gets the sticker through a posted task;
                // after that the sticker is added at once.
                if (s.isLaidOut) {
                    s.addNewSticker(sticker)
                } else {
                    s.post(ViewRunnable(6, s, sticker))
                }
                // The new sticker becomes current in this activity and in the text panel, and the
                // keyboard tool shows as selected.
                setCurrentSticker(sticker)
                selectTool(keyboardButton.value as ImageView)
            }

            R.id.image_sticker -> {
                // Opens a picker on the image content URI; the result goes to the ActivityCallback
                // built with this activity.
                val intent = Intent(Intent.ACTION_PICK, MediaUris.imageUri)
                PermissionRequester.launchIntent(this@WatermarkActivity, intent, ActivityCallback(this, 7))
            }

            R.id.text_close -> {
                // Same panel call as the last step of action_ok, but this one leaves the current
                // sticker untouched.
                getPanelLayout().switchLayout.d(-1, true)
            }

            R.id.text_input -> {
                selectTool(v)
                getEditText().clearFocus()
                getPanelLayout().switchLayout.l(false)
            }

            R.id.action_ok -> {
                currentSticker?.let { s ->
                    if (!TextUtils.isEmpty(s.text) && s.text.toString() != "|") {
                        setCurrentSticker(null)
                    }
                }
                getPanelLayout().switchLayout.d(-1, true)
            }
        }
    }

    /**
     * These getters cast the lazy values, so a value of another type fails with
     * ClassCastException.
     */
    fun getEditText(): NoDelEditText = editText.value as NoDelEditText

    fun getPanelLayout(): PanelController = panelLayout.value as PanelController

    fun getStickerView(): StickerView = stickerView.value as StickerView

    fun getBinding(): WatermarkBinding = viewBinding.value as WatermarkBinding

    fun showOpacityDialog(s: DrawableSticker) {
        // Converts alpha 0–255 to a whole percent with integer division, e.g. 128 gives 12800 /
        // 255 = 50.
        val curr = s.drawable.alpha * 100 / 255
        // The dialog gets that percent, an icon, the opacity title, 0.2f and a ResultAction that
        // holds the sticker and this activity.
        BaseVolumeDialog(
            this, curr, R.drawable.ic_contrast_24, R.string.opacity, 0.2f,
            ResultAction(11, s, this)
        ).show()
    }

    fun setCurrentSticker(s: TextSticker?) {
        // Keeps the field and the text panel on the same sticker; null clears both.
        this.currentSticker = s
        (textPanel.value as TextPanelView).setTextSticker(s)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // super runs first, so the views handle the event as usual, and its result is returned
        // unchanged.
        val d = super.dispatchTouchEvent(ev)
        val s = getStickerView()
        val globalRect = s.globalRect
        if (ev != null) {
            // A locked sticker view keeps its sticker. Otherwise globalRect is refilled with the
            // view's on-screen bounds and compared with the touch's raw screen coordinates, so a
            // press outside deselects and redraws.
            if (!s.locked) {
                s.getGlobalVisibleRect(globalRect)
                if (ev.action == MotionEvent.ACTION_DOWN && !globalRect.contains(
                        ev.rawX.toInt(),
                        ev.rawY.toInt()
                    )
                ) {
                    s.currentSticker = null
                    s.invalidate()
                }
            }
        }
        return d
    }


    companion object {
        /** Read (and not used) by the Java helpers of this screen. */
        @JvmField
        val DEFAULT_VALUE = 0
    }
}

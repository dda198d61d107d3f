/*
 * A two-argument callback whose kind, set by the constructor used, picks one of two jobs. Kind 0
 * takes a target size pair and an export quality. It builds a SplitCoroutine from the activity's
 * clips, the shared audio tracks, the ratio, the background state and the text items, then starts
 * it through ConvertService. Kind 1 handles a picker's activity result. On success it runs a
 * VolumeUpdateCoroutine for the chosen ClipInfo under a loading indicator; on cancel it calls the
 * optional callback.
 */
package app.merger.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.media.BaseMediaActivity
import app.picker.ClipInfo
import app.storage.PathUtils
import app.volume.VolumeUpdateCoroutine
import app.permissions.ViewUtils
import com.selletra.video.convert.ConvertService
import com.selletra.video.merger.Sequence2Activity
import kotlin.jvm.internal.Ref
import app.merger.ui.QualityLevel as ExportQuality

class SequenceActionHandler private constructor(private val kind: Int, private val owner: Any, private val items: Any?, private val callback: Any?) :
    Function2<Any?, Any?, Unit> {

    /**
     * The fourth argument is not stored.
     */
    constructor(owner: Sequence2Activity, items: ArrayList<ClipInfo>, callback: Ref.LongRef, unused: ArrayList<*>) : this(0, owner, items, callback)
    constructor(
        owner: BaseMediaActivity,
        items: (() -> Unit)?,
        callback: ((Any?) -> Unit)?
    ) : this(1, owner, items, callback)

    override fun invoke(value: Any?, value1: Any?) {
        when (kind) {
            0 -> {
                (owner as Sequence2Activity).run {
                    val licenseLoader = loaderHolder.value
                    val clips = items as ArrayList<ClipInfo>
                    val fastestClip = callback as Ref.LongRef
                    // The first argument must be a Pair of two Ints holding width and height; the
                    // casts below throw otherwise.
                    val (targetWidth, targetHeight) = value as Pair<*, *>
                    val quality = value1 as ExportQuality
                    // The output name joins the first and last clips' display names, so clips must
                    // not be empty. The audio tracks are copied into a new list, so later edits to
                    // the shared list do not reach the job.
                    val splitCoroutine = SplitCoroutine(
                        clips = clips,
                        audios = ArrayList(Sequence2Activity.audioTracks),
                        audio = Sequence2Activity.audioTracks.firstOrNull() as ClipInfo?,
                        outputPath = PathUtils.outputPath("Merge_${clips.first().displayName}_${clips.last().displayName}"),
                        fastestClip = fastestClip.element,
                        targetWidth = targetWidth as Int,
                        targetHeight = targetHeight as Int,
                        aspect = mode.ratio,
                        quality = quality,
                        bgState = pendingState,
                        // The background picker holds the canvas colour and the blur mode.
                        loudnorm = (licenseLoader as ColorPickerDialog).selectedColor,
                        loudnormMx = licenseLoader.selectedMode,
                        textItems = textItems.toList()
                    )
                    ConvertService.serviceLock.start(this, splitCoroutine)
                }
            }

            else -> {
                val activity = owner as BaseMediaActivity
                val callback = items as (() -> Unit)?
                val block = this.callback as ((Any?) -> Unit)?
                val requestCode = value as Int
                // The first argument is compared with activity result codes; any code other than
                // OK or CANCELED does nothing.
                val intent = value1 as Intent?

                when (requestCode) {
                    Activity.RESULT_OK -> {
                        val data: ClipInfo? = when {
                            intent == null -> null
                            // From API 34 the typed lookup is used. Older releases read an untyped
                            // Parcelable, and a value that is not a ClipInfo becomes null.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                                intent.getParcelableExtra("key_selected", ClipInfo::class.java)
                            else -> intent.getParcelableExtra<Parcelable>("key_selected") as? ClipInfo
                        }
                        // A missing intent or extra ends in a failure toast instead of a
                        // coroutine.
                        if (data != null) {
                            val param = VolumeUpdateCoroutine(data, block, null, 3)
                            ViewUtils.launchLoading(activity, param)
                        } else {
                            ViewUtils.showFailureToast()
                        }
                    }

                    Activity.RESULT_CANCELED -> {
                        callback?.invoke()
                    }
                }
            }
        }
    }
}

/*
 * Lets the user merge several picked videos into one file. The clips' info is loaded off the main
 * thread, then the list screen is built. A merge button gathers the ordered selection and derives
 * defaults from it (duration, size-based bitrate, frame rate, resolution) for a settings dialog.
 * The chosen settings run a GPU merge inside ConvertService, which reports progress and outcome
 * through ConvertNotifier and Analytics. If the GPU merge fails, the partial output is deleted and
 * the same job is resubmitted to NativeMerger.
 */
package com.selletra.video.merger

import analytics.Analytics
import android.os.Bundle
import android.util.Pair
import android.util.Range
import android.util.Size
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.selletra.video.base.BaseActivity
import com.selletra.audioeditor.widget.SafeLinearLayoutManager
import com.selletra.video.R
import com.selletra.video.convert.ConvertService
import com.selletra.video.picker.MultiPickerActivity
import composer.VideoMergeComposer as GPUVideoMergeComposer
import databinding.ActivityMergerBinding
import decoration.SpaceItemDecoration
import ext.Extensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaItem
import merge.MergeAdapter
import merge.MergeSettingsDialog
import nativemerge.NativeMerger
import app.files.OutputFiles
import app.callback.ExportProgress as ConvertNotifier
import app.callback.ConvertTask
import library.common.util.Utils
import kotlin.math.max
import kotlin.math.min

class MergerActivity : BaseActivity() {
    private val binding by lazy { ActivityMergerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The picked items are read from the launching intent before anything is shown.
        val files = MultiPickerActivity.readSelection(intent)

        // The content view is set only inside initViews, so the screen stays without its layout
        // until every item's loadInfo has finished on the IO dispatcher.
        Extensions.launchSafely(this) {
            withContext(Dispatchers.IO) {
                files.forEach { it.loadInfo() }
            }
            initViews(files)
        }
    }

    private fun initViews(files: Array<MediaItem>) {
        setContentView(binding.root)
        // The adapter gets its own copy of the picked array as a list and is bound to this
        // activity's lifecycle.
        val mergeAdapter = MergeAdapter(this, listOf(*files)).apply {
            Utils.bindLifecycle(this, this@MergerActivity)
        }

        // 设置RecyclerView
        setupRecyclerView(binding.recyclerView)
        mergeAdapter.attachTo(binding.recyclerView)

        binding.merge.setOnClickListener {
            // collectSelection returns a pair: first the ordered clips to merge, then the per-clip
            // frame values passed on to the GPU composer.
            val sortedFiles = mergeAdapter.collectSelection()
            doMerge(this, sortedFiles.first, sortedFiles.second)
        }

        binding.toolbar.menu.add(R.string.action_clear).apply {
            setIcon(R.drawable.ic_clear_all)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                mergeAdapter.clearAll()
                true
            }
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.addItemDecoration(SpaceItemDecoration(0, Extensions.dp(12), bottom = 0))
        recyclerView.layoutManager = SafeLinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    /**
     * 执行合并操作
     */
    private fun doMerge(activity: MergerActivity, files: List<MediaItem>, frameValues: List<Any?>) {
        // The default name joins the base names of the first and last clips in the current order.
        val newName = "Merge_${files.first().baseName()}_${files.last().baseName()}"

        // 计算合并参数
        val durationMs = files.sumOf { it.durationMs() }
        // Worked example for the bitrate below: clips totalling 10,000,000 bytes over 20,000 ms
        // give 10,000,000 × 8 × 1000 / 20,000 = 4,000,000. Because the division is floating point,
        // a zero total duration does not throw.
        val totalSize = files.sumOf { it.fileSize() }

        // 计算平均帧率
        val averageFrameRate = files.sumOf {
            // Each clip counts at most its maxFrameRate, so a clip reporting 60 with a maximum of
            // 30 adds 30. The sum is then divided by the clip count.
            min(it.frameRate(), it.maxFrameRate())
        } / files.size

        // 计算目标码率
        val estimatedBitRate = (totalSize * 8 * 1000f / durationMs).toInt()

        // 计算推荐分辨率
        var minResolutionSide = 1
        var maxResolutionSide = 1
        files.forEach {
            val (width, height) = it.resolution()
            // minResolutionSide ends up as the largest short side among the clips, not the
            // smallest. For 1920×1080 and 1280×720 it becomes 1080, and maxResolutionSide becomes
            // 1920.
            minResolutionSide = max(minResolutionSide, min(width, height))
            maxResolutionSide = max(maxResolutionSide, max(width, height))
        }

        // Each clip's short side is no larger than its own long side, so this result always equals
        // minResolutionSide. In the example above it is 1080.
        val shortSide = min(minResolutionSide, maxResolutionSide)

        // 显示设置对话框
        MergeSettingsDialog(
            activity,
            newName,
            durationMs,
            estimatedBitRate,
            averageFrameRate,
            shortSide
        ) { fileName, settings ->
            val (resolution, bitrate) = settings

            // 获取第一个文件的方向信息
            val (firstFileWidth, firstFileHeight) = files[0].resolution()

            var targetResolution = resolution
            // Only the first clip's orientation is checked. When it is taller than wide, the
            // chosen size goes through Utils.swap.
            if (firstFileWidth < firstFileHeight) {
                targetResolution = Utils.swap(resolution)
            }

            // 执行合并
            activity.startComposeService(files, fileName, durationMs, targetResolution, bitrate, frameValues)
        }.show()
    }

    /**
     * 启动合并服务
     */
    private fun startComposeService(
        videos: List<MediaItem>,
        fileName: String,
        durationMs: Long,
        resolution: Size,
        bitrate: Int,
        frameValue: List<Any?>
    ) {
        ConvertService.start(this, object : ConvertTask {
            // This field stays null until run builds the composer, so a cancel before that point
            // does nothing.
            private var composer: GPUVideoMergeComposer? = null
            override fun cancel() {
                composer?.cancel()
            }

            override fun run() {
                val outFile = OutputFiles.create(fileName)
                val outPath = outFile.absolutePath
                // Each clip's range starts at 0 and ends at its duration times 1000. For example,
                // 5000 becomes 5,000,000.
                val videoRanges = videos.map { Pair(it, Range(0L, it.durationMs() * 1000L)) }
                // This is true only when every clip reports isSmall.
                val hasSmallFiles = videoRanges.all { it.first.isSmall() }

                // The composer is stored in the field before startSync, so a cancel during the
                // blocking merge reaches it.
                composer = GPUVideoMergeComposer(
                    videoRanges,
                    outPath,
                    frameValue,
                    hasSmallFiles
                ).bitrate(bitrate).size(resolution).listener(object : GPUVideoMergeComposer.Listener {
                    override fun onFailure(e: Exception?) {
                        Extensions.logD(
                            "MergerActivity",
                            "GPUVideoMergeComposer failure:${e?.javaClass?.simpleName} ${e?.message}"
                        )
                        // The partial output is removed before the fallback runs. The fallback
                        // creates its own file under the same name, and frameValue is not passed
                        // to it.
                        outFile.delete()
                        Analytics.event("NativeMerge_Failure")
                        startNativeService(
                            videos,
                            fileName,
                            durationMs,
                            resolution,
                            bitrate
                        )
                    }

                    override fun onCompleted(isCanceled: Boolean) {
                        // The notifier is told first, and a cancelled output file is deleted only
                        // afterwards.
                        ConvertNotifier.onFinished(isCanceled, outPath)
                        if (isCanceled) {
                            outFile.delete(); Analytics.event("NativeMerge_Cancel")
                        }
                        if (!isCanceled)
                            Analytics.event("NativeMerge_Success")
                        Extensions.logD("MergerActivity", "GPUVideoMergeComposer completed isCanceled=$isCanceled")
                    }

                    override fun onProgress(progress: Float) {
                        // The composer's 0–1 progress is scaled to a percentage, so 0.42 is shown
                        // as 42.
                        ConvertNotifier.updateProgress(
                            getString(R.string.merging),
                            outFile.name,
                            progress * 100
                        )
                        Extensions.logD("MergerActivity", "GPUVideoMergeComposer progress:${progress}")
                    }
                })
                Extensions.logD("MergerActivity", "GPUVideoMergeComposer startSync")
                composer?.startSync()
            }
        })
    }

    /**
     * 启动本地合并服务
     */
    private fun startNativeService(
        videos: List<MediaItem>,
        fileName: String,
        durationMs: Long,
        resolution: Size,
        bitrate: Int
    ) {
        // This is submitted as a new ConvertService task from inside the failed GPU task's
        // callback.
        ConvertService.start(this, object : ConvertTask {
            override fun cancel() {
                NativeMerger.cancel()
            }

            override fun run() {
                val outPath = OutputFiles.create(fileName).absolutePath
                NativeMerger.merge(videos, outPath, durationMs, resolution, bitrate)
            }
        })
    }

    /**
     * 设置合并按钮状态
     */
    fun setMergeEnabled(enabled: Boolean) {
        // This toggles the merge button that starts doMerge.
        binding.merge.isEnabled = enabled
    }
}

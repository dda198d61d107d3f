/*
 * Shows one video clip with a split timeline, where the user places, drags and removes split
 * points and changes thumbnail density with a pinch. onCreate reads the clip, sets the view
 * model's duration and frame timestamps, and then composes previewPlayer. previewPlayer polls the
 * player into playPosition and hosts the timeline. The timeline scrolls two strips to that
 * position and writes the cursor fraction back into scrollPosition. All positions are fractions of
 * the duration and live in snapshot state on SplitViewModel, so edits to splitPoints or frameTimes
 * recompose the markers and strips directly.
 */
package com.selletra.video.customsplit

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import com.selletra.video.editor.R
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlin.math.abs
import kotlin.math.roundToInt
import talreto.SplitUiDefaults
import app.base.EdgeToEdgeActivity
import app.image.ImageSizeCalculator
import app.picker.ClipInfo

/**
 * Needs a ClipInfo under "key_selected"; without one it finishes before composing anything.
 */
class AdvanceSplitActivity : EdgeToEdgeActivity() {
	val viewModel: SplitViewModel by viewModels()
	/**
	 * The default is null, so any composable read outside previewPlayer's provider gets no player,
	 * and its pause calls do nothing.
	 */
	val playerLocal = staticCompositionLocalOf<SimpleMediaPlayer?> { null }
	/**
	 * Every member keeps its interface default, so this connection consumes no nested scroll or
	 * fling.
	 */
	val nestedScrollConnection = object : NestedScrollConnection {}

	/**
	 * Obtained through viewModels(), so its state belongs to the view model store rather than to
	 * one composition.
	 */
	class SplitViewModel : ViewModel() {
		var startMs = 0L

		// duration of the video in ms
		var durationMs = 0L
		val clipList = ArrayList<Any>()

		// timestamps (ms) of the thumbnail frames
		val frameTimes = mutableStateListOf<Long>()

		// split positions as fractions (0.0~1.0) of the duration
		val splitPoints = mutableStateListOf<Float>()

		// playback position as a fraction (0.0~1.0) of the duration
		val playPosition = mutableFloatStateOf(0f)

		// position under the timeline cursor as a fraction (0.0~1.0) of the duration
		val scrollPosition = mutableFloatStateOf(0f)
		/**
		 * While true, previewPlayer disables the add-split button.
		 */
		val isPlaying = mutableStateOf(false)
		val isSplitting = mutableStateOf(false)

		// set when the player jumps to a neighbouring split point (RangeSliderListener)
		val isDragging = mutableStateOf(false)

		// set once a pinch has scaled the timeline (written by the pinch handler SplitSliderHandler)
		@JvmField
		val scaled = mutableStateOf(false)

		// upper bound of the frame interval
		var maxFrameIntervalMs = 1000L
		/**
		 * Spacing in ms between frameTimes entries; updateSplitPoints keeps it within
		 * 1000..maxFrameIntervalMs.
		 */
		val frameIntervalMs = mutableLongStateOf(1000L)

		// nearest split points (or bounds) before and after the playback position, compared in whole seconds
		fun findSnapRange(): Pair<Float, Float> {
			// Both bounds plus a sorted copy of the split points; splitPoints itself stays in
			// insertion order.
			val possibleSnaps = (listOf(1f) + (splitPoints + listOf(0f))).sorted()
			val playerTimeSec = (playPosition.floatValue * durationMs / 1000f).toLong()
			// Seconds are truncated, so a point in the same second as playback is neither prev nor
			// next. With 10000 ms, play 0.45 (4 s) and points [0.3, 0.7], prev is 0.3 and next is
			// 0.7.
			val prev = possibleSnaps.lastOrNull { (it * durationMs / 1000f).toLong() < playerTimeSec } ?: 0f
			val next = possibleSnaps.firstOrNull { (it * durationMs / 1000f).toLong() > playerTimeSec } ?: 1f
			return Pair(prev, next)
		}

		// rescales the frame interval and rebuilds the thumbnail timestamps
		fun updateSplitPoints(splitCount: Float) {
			val interval = frameIntervalMs
			// The pinch factor divides the interval, so zooming in (factor above 1) gives more
			// frames. For example, 2000 / 1.5 truncates to 1333. The range is valid because
			// onCreate keeps maxFrameIntervalMs at least 1000.
			interval.longValue = (interval.longValue / splitCount).toLong().coerceIn(1000L, maxFrameIntervalMs)

			// Frames sit at whole multiples of the interval, and a trailing remainder is dropped.
			// For example, 10500 ms at 2000 gives 5 frames at 0..8000. A duration shorter than one
			// interval leaves the strip empty.
			val patternCount = (durationMs / interval.longValue).toInt()
			val newPoints = (0 until patternCount).map { interval.longValue * it }
			interval.longValue = interval.longValue
			// The list is refilled in place, so composables that hold this same SnapshotStateList
			// see the new frames.
			frameTimes.clear()
			frameTimes.addAll(newPoints)
		}
	}

	/**
	 * The untyped getParcelableExtra used below API 34 is deprecated.
	 */
	@Suppress("DEPRECATION")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setupEdgeToEdge()
		// A saved bundle takes precedence over the launching intent.
		val defaultMode = savedInstanceState?.getParcelable<ClipInfo>("key_selected") ?: run {
			val extra = if (Build.VERSION.SDK_INT >= 34) {
				intent.getParcelableExtra("key_selected", ClipInfo::class.java)
			} else {
				// The safe cast turns a parcelable of another type into null, which leads to the
				// finish branch.
				intent.getParcelableExtra<Parcelable>("key_selected") as? ClipInfo
			}
			extra ?: run {
				finish()
				return
			}
		}
		lifecycleScope.launch {
			viewModel.durationMs = defaultMode.duration
			// With maxOf the max never falls below its initial 1000, so coerceIn keeps a valid
			// range, and zooming out can reach one frame spanning the whole clip.
			viewModel.maxFrameIntervalMs = maxOf(viewModel.maxFrameIntervalMs, defaultMode.duration)
			// A factor of 1 keeps a 1000 ms interval, giving one frame per second; for example, a
			// 10000 ms clip gets 10 frames.
			viewModel.updateSplitPoints(1f)
			setContent {
				previewPlayer(defaultMode.path, defaultMode)
			}
		}
	}

	//timeline item
	@Composable
	fun splitMarkerItem(
		splitPoint: LazyListState, index: Int, barWidth: Float,
		totalDurationMs: Long, trackWidthPx: Float, handleThreshold: Float,
		onDragStarted: (Int, Float) -> Unit, onDragEnd: (Int) -> Unit,
	) {
		val frameTimes = viewModel.frameTimes
		val scroll = viewModel.scrollPosition.floatValue
		val player = playerLocal.current
		val playerState = remember { mutableFloatStateOf(0f) }
		// Pixels dragged in the current gesture; the value is folded into a fraction and reset to
		// 0 when the drag ends.
		val baseOffset = remember { mutableFloatStateOf(0f) }
		// width of the whole thumbnail strip in px
		val trackWidth = remember { derivedStateOf { frameTimes.size * trackWidthPx } }
		// pointerInput is keyed only by index, so its gesture coroutine survives recomposition;
		// these holders let the drag callbacks read the latest position, list and width.
		val currentPosition = rememberUpdatedState(barWidth)
		val currentSplitPoints = rememberUpdatedState(viewModel.splitPoints)
		val currentTrackWidth = rememberUpdatedState(trackWidth.value)
		// Shows the time the marker would land on mid-drag. For example, a 1000 px strip, position
		// 0.3 and a +50 px drag give 0.35, which is 3500 ms of 10000.
		val offsetTime = ((baseOffset.floatValue / trackWidth.value + barWidth).coerceIn(0f, 1f) * totalDurationMs).toLong()
		val formatTime = remember(offsetTime) { SplitUiDefaults.formatTime(offsetTime) }
		// The marker's pixel distance from the cursor, which is the strip's current scroll
		// fraction.
		val startTime = (barWidth - scroll) * frameTimes.size * trackWidthPx
		// timelineContent passes the screen width as handleThreshold, so half of it is the screen
		// centre where the cursor sits. For example, on a 1080 px screen with position 0.5, scroll
		// 0.4 and a 1000 px strip, the marker lands at 540 + 100 = 640 px.
		val offsetTime4Display = handleThreshold / 2 + startTime
		// In right-to-left layouts the drag delta is negated, so the marker follows the finger.
		val start = if (LocalLayoutDirection.current == LayoutDirection.Ltr) 1 else -1

		Column(
			modifier = Modifier
				.offset { IntOffset((offsetTime4Display + baseOffset.floatValue).roundToInt(), 0) }
				.wrapContentWidth(),
		) {
			Spacer(Modifier.height(SplitUiDefaults.topPadding.dp + SplitUiDefaults.middlePadding.dp))
			// The caller removes this point when the button is tapped. The negative half-size
			// offset centres the button on the marker line.
			IconButton(
				onClick = { onDragEnd(index) },
				modifier = Modifier
					.size(SplitUiDefaults.bottomPadding.dp)
					.offset(x = -(SplitUiDefaults.bottomPadding.dp / 2)),
			) {
				Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
			}
			// drag handle
			Box(
				modifier = Modifier
					.height(SplitUiDefaults.sideMargin.dp + SplitUiDefaults.bottomPadding.dp)
					.width(4.dp)
					.offset(x = (-2).dp)
					.background(Color.White, RectangleShape)
					.pointerInput(index) {
						// Dropping the marker writes the new fraction through onDragStarted, but
						// only if it is at least a second from both ends and from every point. Its
						// own old value is among them, so a drag under one second snaps back. For
						// example, at 10000 ms, 0.5 moved to 0.505 is 50 ms away.
						detectHorizontalDragGestures(
							onDragStart = {
								playerState.floatValue = baseOffset.floatValue
								player?.pause()
							},
							onDragEnd = {
								val position = (baseOffset.floatValue / currentTrackWidth.value + currentPosition.value)
									.coerceIn(0f, 1f)
								baseOffset.floatValue = 0f
								if (isFarFromBounds(position, currentSplitPoints.value, totalDurationMs)) {
									onDragStarted(index, position)
								}
							},
						) { change, dragAmount ->
							change.consume()
							// Consuming the change keeps the timeline underneath from reacting to
							// the same drag.
							baseOffset.floatValue += dragAmount * start
						}
					},
			)
			Text(
				text = formatTime,
				modifier = Modifier
					.padding(top = 4.dp)
					.offset(x = (-22).dp),
				color = Color.White,
				fontSize = 12.sp,
			)
		}
	}

	//preview
	@Composable
	fun previewPlayer(cacheUrl: String, selectedMode: ClipInfo) {
		val context = LocalContext.current
		// Reading the state here recomposes previewPlayer on each poll, so showButton and the add
		// handler use the current position.
		val playProgress = viewModel.playPosition.floatValue
		val header = remember { SimpleMediaPlayer(context).also { ImageSizeCalculator.bindPlayer(selectedMode, it) } }
		// the play position follows the player, so the add button splits where the player stands
		LaunchedEffect(header) {
			// The loop ends only when the effect is cancelled as previewPlayer leaves composition;
			// delay is where that cancellation lands.
			while (true) {
				viewModel.playPosition.floatValue = header.getCurrentPositionMs().toFloat() / selectedMode.duration
				delay(100)
			}
		}
		// For example, at 10000 ms the button is disabled between 0 and 999 ms and within 999 ms
		// of any existing point.
		val showButton = isFarFromBounds(playProgress, viewModel.splitPoints, selectedMode.duration) && !viewModel.isPlaying.value

		MaterialTheme {
			CompositionLocalProvider(playerLocal provides header) {
				Column(modifier = Modifier.fillMaxSize()) {
					// the split screen's caption bar; its save action exports the parts (CaseDispatcher kind 1)
					val save = remember { app.result.CaseDispatcher(1, this@AdvanceSplitActivity, selectedMode) }
					SplitUiDefaults.ActionDialog(selectedMode.displayName, false, save, currentComposer, 0)
					// The factory returns the remembered player, so the same view instance is both
					// the preview and the provided local.
					AndroidView(
						factory = { header },
						modifier = Modifier
							.fillMaxWidth()
							.weight(1f),
					)
					// The player view and the timeline take equal weights, so they split the
					// remaining height evenly.
					timelineContent(viewModel, Modifier.weight(1f), selectedMode)
					IconButton(
						onClick = { viewModel.splitPoints.add(playProgress) },
						modifier = Modifier.align(Alignment.CenterHorizontally),
						enabled = showButton,
					) {
						Icon(Icons.Default.Add, contentDescription = null, tint = Color.White)
					}
				}
			}
		}
	}

	@Composable
	fun thumbnailFrame(preBuilder: SplitViewModel, playView: LazyListState) {
		// Half the screen width of padding on each side lets frame 0 start, and the last frame
		// end, under the centred cursor.
		val roleImg = LocalConfiguration.current.screenWidthDp.dp / 2
		LazyRow(
			modifier = Modifier
				.fillMaxWidth()
				.height(SplitUiDefaults.middlePadding.dp),
			state = playView,
			contentPadding = PaddingValues(start = roleImg, end = roleImg),
			verticalAlignment = Alignment.CenterVertically,
			userScrollEnabled = false,
		) {
			items(preBuilder.frameTimes.size) {
				Box(
					modifier = Modifier
						.fillMaxHeight()
						.width(SplitUiDefaults.sideMargin.dp),
				)
			}
		}
	}

	@Composable
	fun timelineContent(baseTask: SplitViewModel, pauseFrame: Modifier, selectedMode: ClipInfo) {
		val itemClass = LocalContext.current
		val path = baseTask.frameTimes
		val library = baseTask.splitPoints
		val barWidth = baseTask.playPosition.floatValue
		val metaData = rememberLazyListState()
		// metaData drives the interactive thumbnail strip, and shells drives the mirrored strip
		// drawn above it.
		val shells = rememberLazyListState()
		rememberCoroutineScope()
		val clone = playerLocal.current
		val density = LocalDensity.current
		val windowWidthDp = LocalConfiguration.current.screenWidthDp.dp
		val screenWidth = with(density) { windowWidthDp.toPx() }
		// The pixel width of one frame item; strip width is this times the frame count.
		val handleThreshold = with(density) { SplitUiDefaults.sideMargin.dp.toPx() }
		val base = path.size

		// follow the playback position with both strips
		LaunchedEffect(barWidth, base) {
			// For example, 0.25 × 10 frames × 100 px gives 250 px past the start of item 0.
			val offsetPx = (barWidth * path.size * handleThreshold).roundToInt()
			metaData.scrollToItem(0, offsetPx)
			shells.scrollToItem(0, offsetPx)
		}
		val scan = baseTask.scrollPosition.floatValue

		// update the cursor position while the thumbnails scroll
		LaunchedEffect(metaData) {
			// Index times item width plus offset equals pixels scrolled, because every item has
			// the same width and spacing is 0.
			snapshotFlow { metaData.firstVisibleItemIndex * handleThreshold + metaData.firstVisibleItemScrollOffset }
				.collect { offsetPx ->
					val total = path.size * handleThreshold
					// An empty strip would divide by zero, so scrollPosition is left unchanged.
					if (total > 0f) {
						baseTask.scrollPosition.floatValue = (offsetPx / total).coerceIn(0f, 1f)
					}
					if (metaData.isScrollInProgress) {
						clone?.pause()
					}
				}
		}

		// mirror the thumbnail scroll on the overview strip
		LaunchedEffect(metaData) {
			snapshotFlow { metaData.firstVisibleItemIndex to metaData.firstVisibleItemScrollOffset }
				.collect { (itemIndex, itemOffset) -> shells.scrollToItem(itemIndex, itemOffset) }
		}

		val zoom = remember { mutableFloatStateOf(1f) }
		val transformState = rememberTransformableState { zoomChange, _, _ ->
			zoom.floatValue *= zoomChange
		}

		// apply the pinch zoom to the frame interval
		LaunchedEffect(Unit) {
			snapshotFlow { zoom.floatValue }
				.collect {
					// Each value is applied as a relative factor and then reset. The reset emits
					// 1f, which this check skips.
					if (it != 1f) {
						baseTask.updateSplitPoints(it)
						zoom.floatValue = 1f
					}
				}
		}
		val isZooming = remember { mutableStateOf(false) }

		Box(
			modifier = pauseFrame
				.background(Color(0xFF202020), RectangleShape)
				.nestedScroll(remember { nestedScrollConnection })
				.transformable(transformState)
				.pointerInput(Unit) {
					// more than one pointer means a pinch, which locks the thumbnail scrolling
					awaitEachGesture {
						// Events are only observed, not consumed, so transformable still receives
						// the pinch; isZooming clears once every pointer is up.
						do {
							val event = awaitPointerEvent()
							isZooming.value = event.changes.size > 1
						} while (event.changes.any { it.pressed })
						isZooming.value = false
					}
				},
		) {
			Column(
				modifier = Modifier
					.fillMaxSize()
					.align(Alignment.Center),
			) {
				Spacer(Modifier.weight(1f))
				thumbnailFrame(baseTask, shells)
				Spacer(Modifier.height(SplitUiDefaults.bottomPadding.dp))
				//Timeline thumbnails
				LazyRow(
					modifier = Modifier
						.pointerInput(Unit) {
							awaitEachGesture {
								// requireUnconsumed = false pauses the player on any touch down,
								// even one a child already consumed.
								awaitFirstDown(requireUnconsumed = false)
								clone?.pause()
							}
						}
						.height(SplitUiDefaults.sideMargin.dp),
					state = metaData,
					contentPadding = PaddingValues(start = windowWidthDp / 2, end = windowWidthDp / 2),
					horizontalArrangement = Arrangement.spacedBy(0.dp),
					userScrollEnabled = !isZooming.value,
				) {
					items(path) {
						Box(
							modifier = Modifier
								.fillMaxHeight()
								.width(SplitUiDefaults.sideMargin.dp),
						)
					}
				}
				Spacer(Modifier.weight(1f))
			}

			// split markers
			Box(
				modifier = Modifier
					.align(Alignment.Center)
					.fillMaxSize(),
			) {
				// Markers are identified by list index, so removing one shifts the index of every
				// later marker. handleThreshold is passed as the per-frame width, and screenWidth
				// as the centring width.
				library.forEachIndexed { index, position ->
					splitMarkerItem(
						metaData, index, position, selectedMode.duration, handleThreshold, screenWidth,
						onDragStarted = { i, p -> baseTask.splitPoints[i] = p },
						onDragEnd = { baseTask.splitPoints.removeAt(it) },
					)
				}
			}

			// cursor with the time under it
			Column(
				modifier = Modifier
					.fillMaxHeight()
					.align(Alignment.Center)
					.offset(x = 0.dp),
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				// Shows the time under the cursor from the strip's scroll fraction, not from the
				// player position.
				Text(
					text = SplitUiDefaults.formatTime((selectedMode.duration * scan).toLong()),
					color = Color.White,
					fontSize = 12.sp,
				)
				// The line colour comes from the activity's resources through getColor.
				Box(
					modifier = Modifier
						.fillMaxHeight()
						.width(2.dp)
						.background(Color(getColor(R.color.split_view_color)), RectangleShape)
						.offset(x = 0.dp),
				)
			}
			// The clip's total length, pinned to the top end.
			Text(
				text = SplitUiDefaults.formatTime(selectedMode.duration),
				modifier = Modifier.align(Alignment.TopEnd),
				color = Color.White,
				fontSize = 12.sp,
			)
		}
	}

	companion object {
		// the Compose compiler's stability flag of the class, as the shrunk Java code reads it
		const val STABILITY = 0

		// false when the position lies within one second of a bound or of an existing split point
		@JvmStatic
		fun isFarFromBounds(progress: Float, points: SnapshotStateList<Float>, durationMs: Long): Boolean {
			// Compares whole milliseconds with a strict less-than, so exactly one second away
			// counts as far. For example, at 10000 ms a progress of 0.15 (1500 ms) against a point
			// at 0.2 (2000 ms) is 500 ms apart, so the result is false.
			val duration = durationMs.toFloat()
			val current = (progress * duration).toLong()
			// Both bounds are checked before the split points, so any position in the first or
			// last second is rejected.
			for (point in listOf(0f, 1f) + points) {
				if (abs(current - (point * duration).toLong()) < 1000L) {
					return false
				}
			}
			return true
		}
	}
}

/*
 * Saves one frame of a clip at positionMs as a JPEG and returns it as a ClipInfo, or null. It
 * first runs FFmpeg to extract a single frame. If that fails, it deletes the file and grabs the
 * frame with MediaMetadataRetriever instead, writes the bitmap to the same file, and logs success
 * or failure to analytics. create and invoke let the coroutine machinery build a fresh copy with
 * the same clip and position and run it.
 */
package app.volume;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import app.picker.ClipInfo;
import app.documents.MediaPaths;
import app.documents.MediaType;
import app.files.FileNames;
import app.ffmpeg.FfmpegCommands;
import app.analytics.FirebaseHelper;
import app.permissions.ViewUtils;
import com.bumptech.glide.c_2;
import kotlinx.coroutines.CoroutineScope;
import base.Lazies;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import core.AppContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.image.ImageSizeCalculator;
import kotlin.jvm.functions.Function2;
import utils.MathUtils;

public final class SnapshotCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long positionMs;
    public final ClipInfo video;

    public SnapshotCoroutine(ClipInfo clipInfo, long j, Continuation continuation) {
        super(2, continuation);
        this.video = clipInfo;
        this.positionMs = j;
    }

    @Override // coroutines.SuspendTask
    public final Object invokeSuspend(Object obj) {
        try {
            Bitmap frame = null;
            ClipInfo clipInfo = null;
            // A failed resume result is rethrown before any file is created.
            Lazies.throwIfFailure(obj);
            Rect rect = ViewUtils.sharedRect;
            File rootSnapshotDir = MediaPaths.snapshotDir;
            // The name is "Snapshot_" plus a value derived from the current time, with a jpg
            // extension and the image media type.
            File snapshotSubdirChild = FileNames.createFile("Snapshot_" + c_2.q0(System.currentTimeMillis()), "jpg", rootSnapshotDir, MediaPaths.picturesDir + "/Snapshot", MediaType.IMAGE);

            final var filePath = this.video.getPath();
            String outputPath = snapshotSubdirChild.getAbsolutePath();
            String timeString = MediaUtils.formatTime(this.positionMs);

            ArrayList args = new ArrayList();
            // -y overwrites the file that was just created. -ss before -i seeks the input before
            // decoding. -vframes 1 writes one frame. -q:v 1 asks for the lowest quantizer, which
            // is the highest quality.
            args.add("-y");
            args.add("-hide_banner");
            args.add("-ss");
            args.add(timeString);
            args.add("-i");
            args.add(filePath);
            args.add("-vframes");
            args.add("1");
            args.add("-q:v");
            args.add(String.valueOf(1));
            args.add(outputPath);

            boolean ffmpegOk = FfmpegCommands.runSimpleCommand(args, "Snapshot");
            if(ffmpegOk){
            ClipInfo snapshot = ImageSizeCalculator.clipFromFile(snapshotSubdirChild, true);
            return snapshot;
            }
            // Removed before the fallback, which writes to the same path.
            snapshotSubdirChild.delete();

            // Fall back to grabbing the frame with the platform retriever
            Uri uri = this.video.getUri();
            long pos = this.positionMs;

            MediaMetadataRetriever ret = new MediaMetadataRetriever();

            try {
                ret.setDataSource(AppContext.getContext(), uri);
                    // The retriever takes microseconds, so a position of 2500 ms becomes
                    // 2,500,000.
                    frame = ret.getFrameAtTime(pos * 1000);
            } catch(Exception e) {
                frame = null;
            } finally {
                // Released in finally so the retriever is freed whether the read succeeded or
                // failed.
                ret.release();
            }

            // A null frame skips the save, which leaves the result null and logs the failure
            // event.
            boolean saved = frame != null && MathUtils.saveBitmap(
                    frame,
                    snapshotSubdirChild,
                    Bitmap.CompressFormat.JPEG,
                    4
            );

            if (saved) {
                FirebaseHelper.logEvent("Native_Snapshot_Success");
                clipInfo = ImageSizeCalculator.clipFromFile(snapshotSubdirChild, true);
            } else {
                FirebaseHelper.logEvent("Native_Snapshot_Failure");
            }

            return clipInfo;
        } catch (Throwable thrown) {
            // rethrow throws the original throwable itself, checked or not. This throw statement
            // never completes and only satisfies the return type.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override // coroutines.SuspendTask
    public final Continuation create(Object obj, Continuation continuation) {
        return new SnapshotCoroutine(video, positionMs, continuation);
    }

    @Override // functions.BiAction
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance from the scope and continuation, then runs its body immediately
        // with Unit as the resume value.
        return ((SnapshotCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Sets where the app's media outputs live on shared storage. Loading the class picks MediaStore
 * collection URIs for video, audio and images and builds relative Movies, Music and Pictures
 * folder paths. It then creates those three roots and one subfolder per editing feature, and
 * groups the folders into arrays for listing. The file helpers pair a feature folder with its
 * matching relative path, screenshots go to the app's external cache, and hasNonEmptyDir checks
 * the arrays for any saved output.
 */
package app.documents;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.permissions.ViewUtils;

import text.StringBuilderUtils;

import core.AppContext;

import java.io.File;

import utils.MathUtils;

public final class MediaPaths {
    public static final Uri videoUri;
    public static final Uri audioUri;
    public static final Uri imageUri;
    public static final String moviesDir;
    public static final String musicDir;
    public static final String picturesDir;
    public static final File cutterDir;
    public static final File mergerDir;
    public static final File rotateDir;
    public static final File reverseDir;
    public static final File fastForwardDir;
    public static final File gifDir;
    public static final File snapshotDir;
    public static final File musicSplitDir;
    public static final File splitDir;
    public static final File cropDir;
    public static final File noWatermarkDir;
    public static final File backgroundDir;
    public static final File watermarkDir;
    public static final File pipDir;
    public static final File filterDir;
    public static final File addAudioDir;
    public static final File[] allOutputDirs;
    public static final File[] snapshotDirs;
    public static final File[] musicSplitDirs;
    public static final File[] gifDirs;
    public static final File externalCacheDir;

    static {
        String volume;
        // From API 29 the primary shared volume is named explicitly; earlier releases use the
        // generic external volume name.
        if (Build.VERSION.SDK_INT >= 29) {
            volume = "external_primary";
        } else {
            volume = "external";
        }
        Uri videoContentUri = MediaStore.Video.Media.getContentUri(volume);
        videoUri = videoContentUri;
        Uri audioContentUri = MediaStore.Audio.Media.getContentUri(volume);
        audioUri = audioContentUri;
        Uri imageContentUri = MediaStore.Images.Media.getContentUri(volume);
        imageUri = imageContentUri;
        // Environment.DIRECTORY_MOVIES is "Movies", so this is a relative path of Movies followed
        // by the app folder. The file helpers append feature folder names to it.
        moviesDir = StringBuilderUtils.concat(new StringBuilder(), Environment.DIRECTORY_MOVIES, "/BetterVideo");
        musicDir = StringBuilderUtils.concat(new StringBuilder(), Environment.DIRECTORY_MUSIC, "/BetterVideo");
        picturesDir = StringBuilderUtils.concat(new StringBuilder(), Environment.DIRECTORY_PICTURES, "/BetterVideo");
        // Reaching any member of this class runs this block, which creates directories on shared
        // storage as a side effect.
        File moviesRoot = Environment.getExternalStoragePublicDirectory(moviesDir);
        ensureDir(moviesRoot);
        File musicRoot = Environment.getExternalStoragePublicDirectory(musicDir);
        ensureDir(musicRoot);
        File picturesRoot = Environment.getExternalStoragePublicDirectory(picturesDir);
        ensureDir(picturesRoot);
        // Each feature folder is created right after its File is built, before it is stored in the
        // static field.
        File cutter = new File(moviesRoot, "Cutter");
        ensureDir(cutter);
        cutterDir = cutter;
        File merger = new File(moviesRoot, "Merger");
        ensureDir(merger);
        mergerDir = merger;
        File rotate = new File(moviesRoot, "Rotate");
        ensureDir(rotate);
        rotateDir = rotate;
        File reverse = new File(moviesRoot, "Reverse");
        ensureDir(reverse);
        reverseDir = reverse;
        File fastForward = new File(moviesRoot, "FastForward");
        ensureDir(fastForward);
        fastForwardDir = fastForward;
        // Gif and Snapshot sit under Pictures and the music Split sits under Music; every other
        // feature folder is under Movies.
        File gif = new File(picturesRoot, "Gif");
        ensureDir(gif);
        gifDir = gif;
        File snapshot = new File(picturesRoot, "Snapshot");
        ensureDir(snapshot);
        snapshotDir = snapshot;
        File musicSplit = new File(musicRoot, "Split");
        ensureDir(musicSplit);
        musicSplitDir = musicSplit;
        File split = new File(moviesRoot, "Split");
        ensureDir(split);
        splitDir = split;
        File crop = new File(moviesRoot, "Crop");
        ensureDir(crop);
        cropDir = crop;
        File noWatermark = new File(moviesRoot, "NoWatermark");
        ensureDir(noWatermark);
        noWatermarkDir = noWatermark;
        File background = new File(moviesRoot, "Background");
        ensureDir(background);
        backgroundDir = background;
        File watermark = new File(moviesRoot, "WaterMark");
        ensureDir(watermark);
        watermarkDir = watermark;
        File pip = new File(moviesRoot, "PIP");
        ensureDir(pip);
        pipDir = pip;
        File filter = new File(moviesRoot, "Filter");
        ensureDir(filter);
        filterDir = filter;
        File addAudio = new File(moviesRoot, "AddAudio");
        ensureDir(addAudio);
        addAudioDir = addAudio;
        // The thirteen Movies feature folders, in a fixed order. The Gif, Snapshot and music Split
        // folders are left out and get single-element arrays below.
        allOutputDirs = new File[]{
                cutterDir,
                mergerDir,
                rotateDir,
                fastForwardDir,
                splitDir,
                cropDir,
                backgroundDir,
                reverseDir,
                watermarkDir,
                noWatermarkDir,
                pipDir,
                filterDir, addAudioDir
        };
        snapshotDirs = new File[]{snapshotDir};
        musicSplitDirs = new File[]{musicSplitDir};
        gifDirs = new File[]{gifDir};
        // Read once at class load. getExternalCacheDir returns null when shared storage is
        // unavailable, which clearTempFiles checks before listing.
        externalCacheDir = AppContext.getContext().getExternalCacheDir();
    }

    public static void clearTempFiles() {
        ViewUtils.logDebug("MyOutput",
                "\u6e05\u7406copy\u65e0\u6cd5\u8bfb\u53d6path\u7684\u89c6\u9891\u6e90\u6587\u4ef6\u4ea7\u751f\u7684\u4e34\u65f6\u6587\u4ef6");
        File cacheDir = externalCacheDir;
        if (cacheDir != null) {
            // Only direct children are deleted: File.delete fails on a non-empty subfolder, and
            // listFiles returns null when the folder cannot be read.
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Existing folders are left alone. mkdirs reports failure by returning false, which is
     * ignored, and a thrown exception is rethrown only in debug builds.
     */
    public static void ensureDir(File dir) {
        boolean exists = dir.exists();
        if (!exists) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
                if (AppContext.isDebug()) {
                    throw e;
                }
            }
        }
    }

    public static File newCutterFile(String name) {
        // The cutterDir File and this relative path name the same Cutter location: one as an
        // absolute File, the other relative to shared storage.
        String relativePath = StringBuilderUtils.concat(new StringBuilder(), moviesDir, "/Cutter");
        return MathUtils.newOutputFile(name, "mp4", cutterDir, relativePath);
    }

    public static File newFastForwardFile(String name, String name1) {
        // The second argument takes the place of the "mp4" extension that the other helpers pass.
        String relativePath = StringBuilderUtils.concat(new StringBuilder(), moviesDir, "/FastForward");
        return MathUtils.newOutputFile(name, name1, fastForwardDir, relativePath);
    }

    public static File newSplitFile(String name) {
        String relativePath = StringBuilderUtils.concat(new StringBuilder(), moviesDir, "/Split");
        return MathUtils.newOutputFile(name, "mp4", splitDir, relativePath);
    }

    //image保存在cache文件夹
    public static File newScreenshotFile() {
        // Reads the cache folder again instead of using externalCacheDir. If it is null, the File
        // is just the bare file name.
        File cacheDir = AppContext.getContext().getExternalCacheDir();
        String fileName = com.bumptech.glide.c_2.q0(System.currentTimeMillis()).concat(".png");
        File file = new File(cacheDir, fileName);
        // A file already under the same timestamp name is deleted, so it is not mistaken for the
        // new screenshot.
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    /**
     * Returns true at the first directory with at least one entry. Plain files, unreadable folders
     * and an empty array all lead to false.
     */
    public static boolean hasNonEmptyDir(File[] dirs) {
        for (File dir : dirs) {
            if (dir.isDirectory()) {
                File[] children = dir.listFiles();
                if (children != null && children.length != 0) {
                    return true;
                }
            }
        }
        return false;
    }
}

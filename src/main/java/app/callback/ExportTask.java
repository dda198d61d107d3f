package app.callback;

/**
 * Base of the export jobs that build their ffmpeg command in run() (picture in picture); the
 * convert service starts them as any Task2.
 */
public abstract class ExportTask implements Task2 {
    @Override
    public abstract void run();
}

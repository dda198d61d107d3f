package app.callback;

import app.compat.ResourceUtils;

/**
 * A convert job handed to ConvertService. The service runs it through ToolPanelView.stopConvert;
 * the jobs name their run method start, run, execute or cut, so each name passes on to the next
 * and a job overrides the one it uses. Cancelling stops the running ffmpeg command unless the job
 * cancels its own work.
 */
public interface Task2 extends ToolPanelView {

    @Override
    default void stopConvert() {
        start();
    }

    default void start() {
        run();
    }

    default void run() {
        execute();
    }

    default void execute() {
        cut();
    }

    default void cut() {
    }

    @Override
    default void cancel() {
        ResourceUtils.cancelFFmpeg();
    }
}

package app.callback;

/**
 * Base of the ffmpeg jobs that only build and run a command: execute does the work, cancel stops
 * the running ffmpeg command.
 */
public abstract class BaseTask extends AbstractConvertController implements Task2 {

    @Override
    public abstract void execute();
}

package app.callback;

/**
 * A convert job written against the ConvertTask name; it runs and cancels like every Task2.
 */
public interface ConvertTask extends Task2 {
}

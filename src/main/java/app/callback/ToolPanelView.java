/*
 * Contract for a running conversion that can be stopped or cancelled.
 */
package app.callback;

public interface ToolPanelView {

    void stopConvert();

    void cancel();

}

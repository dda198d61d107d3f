// Stand-in for a component holding the shared background dispatcher.
package bridge;

public class DispatcherHolder {
    public final Dispatcher dispatcher;

    public DispatcherHolder(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}

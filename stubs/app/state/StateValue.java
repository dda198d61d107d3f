// Stand-in for a library state holder whose lazy read R8 merged into the app's CutCallbackAdapter
// (kind 5, which no app code creates). get() returns the held value.
package app.state;

public class StateValue {
    public Object value;

    public Object get() {
        return value;
    }
}

package toggle;

/**
 * A switchable flag that app.aspect.ValueCallback kind 3 sets from a Boolean callback value.
 * Only the member that caller uses; no code in the app reads it yet.
 */
public final class ToggleState {
    public boolean enabled;
}

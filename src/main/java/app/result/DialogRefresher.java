/*
 * Shared stateless function posted to the main handler. It recomputes a dialog's resolution size
 * labels, and its argument must be a FileNameDialog.
 */
package app.result;

public final class DialogRefresher implements kotlin.jvm.functions.Function1 {
    public static final DialogRefresher INSTANCE = new DialogRefresher();

    public DialogRefresher() {
    }

    @Override
    public final Object invoke(Object o) {
        FileNameDialog dialog = (FileNameDialog) o;
        dialog.updateSizeLabels();
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Component factories, each of which resolves an Executor bound under one qualifier annotation and
 * wraps it in an ExecutorWrapper. The four shared instances differ only in kind, which selects the
 * qualifier: Blocking, Lightweight, Background or UiThread. A container is passed to create, and
 * the result is a new wrapper around the executor that container returns.
 */
package executor.components;

import binding.CurveLayoutBinding;

import executors.ExecutorWrapper;

import java.util.concurrent.Executor;

import qualifiers.Background;
import qualifiers.Blocking;
import qualifiers.Lightweight;
import qualifiers.UiThread;

import registry.ComponentRegistrar;
import registry.Dependency;

public final class ExecutorComponents implements ComponentRegistrar {

    /**
     * These are shared singletons, and every create call on one of them builds a new
     * ExecutorWrapper around whatever executor the container returns for that qualifier.
     */
    public static final ExecutorComponents blockingExecutors = new ExecutorComponents(0);
    public static final ExecutorComponents lightweightExecutors = new ExecutorComponents(1);
    public static final ExecutorComponents backgroundExecutors = new ExecutorComponents(2);
    public static final ExecutorComponents uiExecutors = new ExecutorComponents(3);

    public final int kind;

    public ExecutorComponents(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(CurveLayoutBinding container) {
        // Each Dependency key pairs the qualifier with Executor.class; a kind outside 0 to 2, such
        // as 3 or 9, always resolves the UiThread executor.
        switch (kind) {
            case 0: {
                Executor executor = (Executor) container.get(new Dependency(Blocking.class, Executor.class));
                return new ExecutorWrapper(executor);
            }
            case 1: {
                Executor executor = (Executor) container.get(new Dependency(Lightweight.class, Executor.class));
                return new ExecutorWrapper(executor);
            }
            case 2: {
                Executor executor = (Executor) container.get(new Dependency(Background.class, Executor.class));
                return new ExecutorWrapper(executor);
            }
            default: {
                Executor executor = (Executor) container.get(new Dependency(UiThread.class, Executor.class));
                return new ExecutorWrapper(executor);
            }
        }
    }
}

/*
 * Pairs one ConstraintController with one ErrorInfo job; the constructor sets both final fields
 * once.
 */
package constraint.controllers;

import concurrent.ErrorInfo;

public final class ControllerJob {

    public final ConstraintController controller;
    public final ErrorInfo job;

    public ControllerJob(ConstraintController controller, ErrorInfo job) {
        this.controller = controller;
        this.job = job;
    }
}

/*
 * Supplies one of two ints depending on whether the owner's useRate is 0. The constructor stores
 * its off argument in field on and its on argument in field off. kind does not change the result.
 */
package gl.filter;

import kotlin.jvm.functions.Function0;

public final class ToggleIntSupplier implements Function0 {
	public final int kind;
	public final GridFilter owner;
	public final int on;
	public final int off;

	public ToggleIntSupplier(GridFilter owner, int off, int on, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.on = off;
		this.off = on;
	}

	@Override
	final public Object invoke() {
		switch (this.kind) {
			case 0:
				Number value = this.owner.useRate == 0 ? on : off;
				return value;
			default:
				value = this.owner.useRate == 0 ? on : off;
				return value;
		}
	}
}

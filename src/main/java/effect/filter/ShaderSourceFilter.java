/*
 * A named filter with no behavior beyond storing the name given to its base class.
 */
package effect.filter;

import common.NamedBase;

public final class ShaderSourceFilter extends NamedBase {

    public ShaderSourceFilter(String name) {
        super(name);
    }
}

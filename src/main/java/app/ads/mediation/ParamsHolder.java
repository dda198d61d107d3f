/*
 * Holds one parameter map, stored by reference as passed in.
 */
package app.ads.mediation;

import java.util.HashMap;

public final class ParamsHolder {

    public final HashMap params;

    public ParamsHolder(HashMap params) {
        this.params = params;
    }
}

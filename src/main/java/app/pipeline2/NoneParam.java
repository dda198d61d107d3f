/*
 * Stateless ScrollParam variant, reached through its shared instance field.
 */
package app.pipeline2;

public final class NoneParam extends ScrollParam {

    public static final NoneParam instance = new NoneParam();
}

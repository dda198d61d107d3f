/*
 * Stateless ScrollParam variant, reached through its shared instance field.
 */
package app.pipeline2;

public final class DefaultParam extends ScrollParam {

    public static final DefaultParam instance = new DefaultParam();
}

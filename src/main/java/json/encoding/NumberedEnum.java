/*
 * Enums that implement this are written by JsonValueWriter as their getNumber integer instead of
 * their name.
 */
package json.encoding;

public interface NumberedEnum {
    int getNumber();
}

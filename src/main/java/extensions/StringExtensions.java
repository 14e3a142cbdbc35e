/*
 * Joins two strings; a null argument is written as the text null.
 */
package extensions;

public final class StringExtensions {
    public static String concat(String first, String second) {
        return first + second;
    }
}

package utils;

public final class StringUtils {
    /** The text with everything but its digits removed: "123.456-7" gives "1234567". */
    public static String onlyDigits(String text) {
        return text.replaceAll("\\D", "");
    }
}

package app.idiom.ui.util;

public class CountFormatter {

    /**
     * The count in decimal digits, e.g. 12 gives "12".
     */
    public static String format(int count) {
        return String.valueOf(count);
    }
}

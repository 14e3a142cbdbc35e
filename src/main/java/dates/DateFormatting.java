/*
 * Formats a date as day/month/year in the default time zone, building a new SimpleDateFormat on
 * each call so no instance is shared between threads.
 */
package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatting {
    /** The date as dd/MM/yyyy, e.g. 31/12/2026. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(date);
    }
}

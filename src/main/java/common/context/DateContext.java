package common.context;

import common.error.AustinException;
import common.util.Configuration;
import common.util.DBConst;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns dates into the strings the SQL binds and back.
 */
public class DateContext {

    /**
     * Reads a date column's text (DBConst.DB2JAVA); null stays null.
     */
    public Date dateFromDB(String s) throws AustinException {
        if (s == null) {
            return null;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // Locale.US keeps month names in English.
            return new SimpleDateFormat(DBConst.DB2JAVA, Locale.US).parse(s);
        } catch (ParseException e) {
            throw new AustinException("Not a date from the database: " + s, e);
        }
    }

    /**
     * The text that DBConst.TIMESTAMP_BIND_STR binds (DBConst.JAVA2DB_DATETIME); null binds NULL.
     */
    public String formatJava4DBDateTime(Date d) {
        return d == null ? null : new SimpleDateFormat(DBConst.JAVA2DB_DATETIME, Locale.US).format(d);
    }

    /**
     * The text of d for to_date(..., 'DD-MON-RRRR HH24:MI:SS'), with its time of day.
     */
    public String formatJava4DBDate(Date d) {
        return formatJava4DBDate(d, false);
    }

    /**
     * The text of d for to_date(..., 'DD-MON-RRRR HH24:MI:SS').
     *
     * @param bDayOnly true for the day of d at 00:00:00: the bound of a range of whole days, such
     *        as the first day after the range, which the caller compares with &lt;.
     */
    public String formatJava4DBDate(Date d, boolean bDayOnly) {
        // Only the day part is formatted and 00:00:00 is appended, dropping d's time of day.
        // Unlike formatJava4DBDateTime, d must not be null here.
        return bDayOnly ? new SimpleDateFormat(DBConst.JAVA2DB_DATE + " 00:00:00", Locale.US).format(d)
            : formatJava4DBDateTime(d);
    }

    /**
     * The moment d as the database's clock shows it. Columns filled by the database (SYSDATE) hold
     * its server's time: d is shifted by the difference between that time zone (setting
     * db_time_zone, by default this JVM's) and this JVM's, in which the formatters here work.
     */
    public Date addDateForJava(Date d) {
        TimeZone java = TimeZone.getDefault();
        // An unknown zone id gives GMT, as TimeZone.getTimeZone does.
        TimeZone db = TimeZone.getTimeZone(Configuration.getValue("db_time_zone", java.getID()));
        long t = d.getTime();
        // Both offsets are taken at t, so daylight saving at that moment counts. Example: database
        // at UTC+2 and JVM at UTC turns 10:00 into 12:00.
        return new Date(t + db.getOffset(t) - java.getOffset(t));
    }
}

/*
 * Date helpers shared by JSON mapping and the caches. A time zone is resolved once at class load,
 * and a Gson adapter parses dates by trying several patterns in order and formats them with a
 * single pattern. Date arithmetic runs on one shared Calendar under the class lock.
 */
package app.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.coroutines.CoroutineScopes;
import app.util.LookupStrings;

public class DateUtils {

    static public final String emptyValue;
    static public final String utcId = "UTC";
    static public final String emptyKey = "";
    static public final String emptyPrefix = "";
    static public final String emptyX = "";
    public static final String emptyText = "";
    public static final String emptyValueTwo = "";

    /**
     * Time zone used for formatting and parsing dates.
     */
    private static final TimeZone timeZone;
    /**
     * Shared calendar for date arithmetic, only used under the class lock.
     */
    private static final Calendar calendar;

    public static TimeZone getTimeZone() {
        return timeZone;
    }

    static {
        emptyValue = "";
        // If TimeZone.getTimeZone does not recognise the id it returns GMT rather than failing.
        timeZone = TimeZone.getTimeZone(CoroutineScopes.unscramble(325, ""));
        // Calendar.getInstance uses the device default zone, so addToDate moves fields in that
        // zone, not in timeZone; one day across a daylight-saving change can be 23 or 25 hours.
        calendar = Calendar.getInstance();
    }

    public static class DateAdapter implements JsonSerializer, JsonDeserializer {

        static private final String[] datePatterns = new String[]{
                LookupStrings.unmask(116, ""),
                LookupStrings.reveal("", 156),
                LookupStrings.unmask(244, ""),
                LookupStrings.unmask(58, ""),
                CoroutineScopes.unscramble(136, "")
        };

        /**
         * {@inheritDoc}
         */
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseDate(json);
        }

        public Date parseDate(JsonElement json) {
            final String jsonAsString = json.getAsString();

            // Patterns are tried in array order and the first successful parse wins.
            // SimpleDateFormat.parse accepts a prefix match, so an earlier, shorter pattern can
            // claim input meant for a later one.
            for (final String pattern : datePatterns) {
                Date result = null;
                try {
                    // SimpleDateFormat is not thread-safe, so each attempt builds its own instead
                    // of sharing one between callers.
                    SimpleDateFormat format = new SimpleDateFormat(pattern);
                    format.setTimeZone(getTimeZone());
                    result = format.parse(jsonAsString);
                } catch (ParseException ex) {
                    /* noop */
                }
                if (result != null) {
                    return result;
                }
            }

            // Reached only when every pattern has failed; the message carries the input and the
            // full pattern list.
            throw new JsonParseException(
                    LookupStrings.reveal("", 106) + json.getAsString() + LookupStrings.reveal("", 6)
                            + Arrays.toString(datePatterns));
        }


        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            String formatted = formatDate((Date) src);
            return new JsonPrimitive(formatted);
        }
    }

    /**
     * Formats the date in the shared time zone.
     *
     * @param date date to be formatted.
     * @return the formatted date.
     */
    public static String formatDate(final Date date) {
        SimpleDateFormat format = new SimpleDateFormat(LookupStrings.reveal("", 107));
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    /**
     * Synchronized because calendar is a single shared mutable instance. Calendar.add carries
     * overflow into larger fields, so adding 7 days to the 28th of a 30-day month gives the 5th of
     * the next month.
     */
    public static synchronized Date addToDate(final Date date, final int field, final int amount) {
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

}

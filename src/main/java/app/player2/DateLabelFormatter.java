/*
 * Turns a date into a label: today, yesterday or tomorrow relative to the device's current day,
 * otherwise the supplied DateFormat's output.
 */
package app.player2;

import android.content.Context;
import android.text.format.DateUtils;

import br.umtelecom.playtv.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class DateLabelFormatter {

    public static final String formatDateLabel(Context context, DateFormat dateFormat, Date date) {
        if (DateUtils.isToday(date.getTime())) {
            String string = context.getString(R.string.label_today);
            return string;
        }
        // Adding a day lands on today only if the date was yesterday; subtracting a day in the
        // next check likewise detects tomorrow.
        if (DateUtils.isToday(date.getTime() + TimeUnit.DAYS.toMillis(1L))) {
            String yesterday = context.getString(R.string.label_yesterday);
            return yesterday;
        }
        if (DateUtils.isToday(date.getTime() - TimeUnit.DAYS.toMillis(1L))) {
            String tomorrow = context.getString(R.string.label_tomorrow);
            return tomorrow;
        }
        String formatted = dateFormat.format(date);
        return formatted;
    }
}

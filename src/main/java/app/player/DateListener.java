/*
 * Declares a single callback method that receives the changed Date.
 */
package app.player;

import java.util.Date;

public interface DateListener {
    void onDateChanged(Date date);
}

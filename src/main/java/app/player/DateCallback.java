package app.player;

import java.util.Date;

/**
 * Receives a date, with a flag marking whether obtaining it failed.
 */
public interface DateCallback {

  void onDate(Date date, boolean error);
}

package app.player;

import java.util.Date;

/**
 * Receives a date, with a flag marking whether obtaining it failed.
 */
public interface DateCallback {

  void onDate(Date date, boolean error);

  /** StreamPlayer's name: asks for a stream at a time (null: live); error is true after a failure. */
  default void request(Date at, boolean error) {
    onDate(at, error);
  }
}

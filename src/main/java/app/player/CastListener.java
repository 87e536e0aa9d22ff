package app.player;

import java.util.Date;

/**
 * Callback receiving cast time as a Date or as a timestamp.
 */
public interface CastListener {
    void onDate(Date date);
    /**
     * Boxed Long, so the timestamp argument may be null.
     */
    void onTimestamp(Long timestamp);
}

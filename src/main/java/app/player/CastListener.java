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

    /** The routers' name for onTimestamp. */
    default void setOffset(Long value) {
        onTimestamp(value);
    }

    /** The routers' name for onDate. */
    default void setTimestamp(Date value) {
        onDate(value);
    }

    /** StreamRouter2's name for onTimestamp. */
    default void setStartTime(Long value) {
        onTimestamp(value);
    }

    /** StreamRouter2's name for onDate. */
    default void setStartDate(Date value) {
        onDate(value);
    }
}

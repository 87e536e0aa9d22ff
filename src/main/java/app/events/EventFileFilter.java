/*
 * Accepts every entry whose name starts with "event", whatever its ending, through one shared
 * stateless instance.
 */
package app.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {

    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith("event");
    }
}

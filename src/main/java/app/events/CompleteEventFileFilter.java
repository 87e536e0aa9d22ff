/*
 * Accepts names that start with "event" and do not end in "_", so entries whose names still end in
 * an underscore are left out.
 */
package app.events;

import java.io.File;
import java.io.FilenameFilter;

public final class CompleteEventFileFilter implements FilenameFilter {

    public static final CompleteEventFileFilter INSTANCE = new CompleteEventFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith("event")
                && !name.endsWith("_");
    }
}

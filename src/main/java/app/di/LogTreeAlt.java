package app.di;

/**
 * Sends each log line to cf.a_2.a, exactly as LogTree does.
 */
public final class LogTreeAlt implements ab.a_2 {
    public static final LogTreeAlt INSTANCE = new LogTreeAlt();

    @Override
    public final void a(final String s) {
        cf.a_2.a(s);
    }
}

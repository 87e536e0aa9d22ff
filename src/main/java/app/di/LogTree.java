package app.di;

/**
 * Sends each log line it receives to cf.a_2.a unchanged.
 */
public final class LogTree implements ab.a_2 {
    public static final LogTree INSTANCE = new LogTree();

    @Override
    public final void a(final String s) {
        cf.a_2.a(s);
    }
}

package app.di;

import app.device.EdgeSession;

/**
 * Wraps the WorkManager instance tied to the application context in an EdgeSession. No injected
 * parameters are read.
 */
public final class WorkManagerDefinition extends yc.i_2 implements xc.p_2 {
    public static final WorkManagerDefinition INSTANCE = new WorkManagerDefinition();

    public WorkManagerDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j((ve.a_2) obj2, "it");
        m2.k_2 workManager = m2.k_2.g(kd.n_2.b(scope));
        q3.e_2.i(workManager, "WorkManager.getInstance(androidContext())");
        return new EdgeSession(workManager);
    }
}

package app.di;

/**
 * Wraps the application context in i2.g_2. Parameters are unused.
 */
public final class ApplicationDefinition extends yc.i_2 implements xc.p_2 {
    public static final ApplicationDefinition INSTANCE = new ApplicationDefinition();

    public ApplicationDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        ve.a_2 parametersHolder = (ve.a_2) obj2;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(parametersHolder, "it");
        return new i2.g_2(kd.n_2.b(scope));
    }
}

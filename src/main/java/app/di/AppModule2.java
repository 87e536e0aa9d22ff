package app.di;

public final class AppModule2 {
    /**
     * The module is built once, in static initialization, from ModuleDefinitions.
     */
    public static final ue.a_2 module = kd.n_2.f(false, false, ModuleDefinitions.INSTANCE, 3);
}

package app.di;

/**
 * Returns the provider of a DataModule captured when the definition was created. Scope and
 * parameters are checked but not used.
 */
public final class CapturedValueDefinition extends yc.i_2 implements xc.p_2 {
    public final DataModule value;

    public CapturedValueDefinition(DataModule DataModule) {
        super(2);
        this.value = DataModule;
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        ve.a_2 parametersHolder = (ve.a_2) obj2;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(parametersHolder, "it");
        return this.value.provider;
    }
}

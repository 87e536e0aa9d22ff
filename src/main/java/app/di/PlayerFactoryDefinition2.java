package app.di;

import eu.obvano.tv.player.MarlinRuntime;

/**
 * Builds a MarlinRuntime from kd.n_2.a(scope), creating a new instance on every call.
 */
public final class PlayerFactoryDefinition2 extends yc.i_2 implements xc.p_2 {
    public static final PlayerFactoryDefinition2 INSTANCE = new PlayerFactoryDefinition2();

    public PlayerFactoryDefinition2() {
        super(2);
    }

    @Override
    public Object j(Object receiver, Object parameters) {
        xe.a_2 scope = (xe.a_2) receiver;
        return new MarlinRuntime(kd.n_2.a(scope));
    }
}

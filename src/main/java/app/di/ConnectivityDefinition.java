package app.di;

import app.player.ErrorMessageMapper;

/**
 * Builds an ErrorMessageMapper from kd.n_2.b(scope) and the fixed argument 1.
 */
public final class ConnectivityDefinition extends yc.i_2 implements xc.p_2 {
    public static final ConnectivityDefinition INSTANCE = new ConnectivityDefinition();

    public ConnectivityDefinition() {
        super(2);
    }

    @Override
    public Object j(Object receiver, Object parameters) {
        xe.a_2 scope = (xe.a_2) receiver;
        return new ErrorMessageMapper(kd.n_2.b(scope), 1);
    }
}

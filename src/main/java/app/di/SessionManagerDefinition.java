package app.di;

import app.data.repository.CustomerRepository;
import app.device.SessionManager;
import app.viewmodels.QrLoginViewModel;

/**
 * Despite its name, this definition builds a QrLoginViewModel from the customer repository and the
 * session manager.
 */
public final class SessionManagerDefinition extends yc.i_2 implements xc.p_2 {
    public static final SessionManagerDefinition INSTANCE = new SessionManagerDefinition();

    public SessionManagerDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 factory = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        q3.e_2.j(factory, "$receiver");
        q3.e_2.j(it, "it");
        QrLoginViewModel viewModel;
        // Passes hd.m0_2.a, like the other view-model definitions in this package; repositories
        // receive hd.m0_2.b instead.
        viewModel = new QrLoginViewModel((CustomerRepository) factory.a(yc.o_2.a(CustomerRepository.class), null, null), (SessionManager) factory.a(yc.o_2.a(SessionManager.class), null, null), hd.m0_2.a);
        return viewModel;
    }
}

package app.di;

import app.data.repository.SmsRepository;
import app.data.repository.VendorRepository;
import app.device.NetworkMonitor;
import app.device.SessionManager;
import app.viewmodels.LoginViewModel;

/**
 * Builds a LoginViewModel. The device MAC addresses are read once, when the view model is created,
 * not each time a login happens.
 */
public final class ServiceDefinition extends yc.i_2 implements xc.p_2 {
    public static final ServiceDefinition INSTANCE = new ServiceDefinition();

    public ServiceDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        ve.a_2 parametersHolder = (ve.a_2) obj2;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(parametersHolder, "it");
        NetworkMonitor networkMonitor = (NetworkMonitor) scope.a(yc.o_2.a(NetworkMonitor.class), null, null);
        // The MAC list is passed through oc.j_2.H before it reaches the view model, and the
        // default dispatcher hd.m0_2.a is passed in as well.
        return new LoginViewModel(oc.j_2.H(networkMonitor.getMacAddresses()), (SmsRepository) scope.a(yc.o_2.a(SmsRepository.class), null, null), (VendorRepository) scope.a(yc.o_2.a(VendorRepository.class), null, null), (SessionManager) scope.a(yc.o_2.a(SessionManager.class), null, null), hd.m0_2.a);
    }
}

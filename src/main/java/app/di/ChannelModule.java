package app.di;

import app.data.repository.SmsRepository;
import app.device.NetworkMonitor;
import app.device.SessionManager;
import app.viewmodels.SmsViewModel;
import vb.AuthService;
import ve.DefinitionParameters;
import xc.Function2;
import xe.Scope;
import yc.Lambda;
import yc.Reflection;

/**
 * Builds an SmsViewModel, despite the module's name; each call resolves its dependencies from the
 * scope anew.
 */
public final class ChannelModule extends Lambda implements Function2 {
    public static final ChannelModule instance = new ChannelModule();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters paramsHolder = (DefinitionParameters) params;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(paramsHolder, "it");
        // The MAC addresses from NetworkMonitor go through oc.j_2.H before being passed as the
        // first argument.
        return new SmsViewModel(
                oc.j_2.H(((NetworkMonitor) scope.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null)).getMacAddresses()),
                (AuthService) scope.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null),
                (SmsRepository) scope.get(Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null),
                (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null),
                hd.m0_2.a);
    }

    public ChannelModule() {
        super(2);
    }
}

package app.di;

import app.data.network.VodService;
import checks.Intrinsics;
import coroutines.CoroutineDispatchers;
import dao.VodDao;
import app.device.DeviceIdentity;
import app.device.EdgeSession;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import params.ParametersHolder;
import app.data.repository.VodRepository;
import scopes.Scope;

/**
 * Creates a VodRepository from scope singletons; call-time parameters are checked non-null but
 * otherwise ignored. I/O work runs on the IO dispatcher.
 */
public final class ProgramRepositoryFactory extends Lambda implements Function2 {
    public static final ProgramRepositoryFactory INSTANCE = new ProgramRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new VodRepository((VodDao) scope.get(Reflection.getOrCreateKotlinClass(VodDao.class), null, null), (VodService) scope.get(Reflection.getOrCreateKotlinClass(VodService.class), null, null), (DeviceIdentity) scope.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null), (EdgeSession) scope.get(Reflection.getOrCreateKotlinClass(EdgeSession.class), null, null), CoroutineDispatchers.ioDispatcher);
    }

    public ProgramRepositoryFactory() {
        super(2);
    }
}

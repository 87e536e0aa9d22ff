/*
 * Constructs a VodRepository from the VOD DAO, the VOD network service, the device identity and
 * the edge session, all resolved from the Koin scope, together with the IO coroutine dispatcher.
 */
package app.di;

import app.data.network.VodService;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import dao.VodDao;
import app.device.DeviceIdentity;
import app.device.EdgeSession;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.VodRepository;
import org.koin.core.scope.Scope;

public final class ProgramRepositoryFactory extends Lambda implements Function2 {
    public static final ProgramRepositoryFactory INSTANCE = new ProgramRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each dependency is resolved with get rather than getOrNull, so a missing definition for
        // any of the four types fails the whole construction. The definition parameters play no
        // part beyond the null checks above.
        return new VodRepository((VodDao) scope.get(Reflection.getOrCreateKotlinClass(VodDao.class), null, null), (VodService) scope.get(Reflection.getOrCreateKotlinClass(VodService.class), null, null), (DeviceIdentity) scope.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null), (EdgeSession) scope.get(Reflection.getOrCreateKotlinClass(EdgeSession.class), null, null), Dispatchers.getIO());
    }

    public ProgramRepositoryFactory() {
        super(2);
    }
}

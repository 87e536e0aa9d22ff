/*
 * Koin definition lambda that constructs a QrLoginViewModel from CustomerRepository and
 * SessionManager resolved in the receiver scope, plus the Default dispatcher; nothing is read from
 * the definition parameters.
 */
package app.di;

import app.data.repository.CustomerRepository;
import app.device.SessionManager;
import app.viewmodels.QrLoginViewModel;

public final class SessionManagerDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SessionManagerDefinition INSTANCE = new SessionManagerDefinition();

    public SessionManagerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope factory = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        QrLoginViewModel viewModel;
        // Both dependencies are looked up without a qualifier when this runs, so a missing
        // definition surfaces when the view model is requested, not when the module is declared.
        viewModel = new QrLoginViewModel((CustomerRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), (SessionManager) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
        return viewModel;
    }
}

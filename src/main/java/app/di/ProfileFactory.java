/*
 * A Koin definition lambda that resolves the ProfileRepository from the scope it is given and
 * pairs it with Dispatchers.Default in a fresh ProfileViewModel.
 */
package app.di;

import app.data.repository.ProfileRepository;
import app.viewmodels.ProfileViewModel;

/**
 * Builds a new ProfileViewModel each time it is invoked, running on the background dispatcher. It
 * ignores any parameters passed in.
 */
public final class ProfileFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ProfileFactory INSTANCE = new ProfileFactory();

    public ProfileFactory() {
        // Arity 2 matches the scope and parameters that Koin passes to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) parameters;
        // A null receiver or parameters holder throws NullPointerException naming "$receiver" or
        // "it".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Looked up with no qualifier, so the repository must be registered unqualified.
        ProfileRepository repository = (ProfileRepository) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(ProfileRepository.class), null, null);
        return new ProfileViewModel(repository, kotlinx.coroutines.Dispatchers.getDefault());
    }
}

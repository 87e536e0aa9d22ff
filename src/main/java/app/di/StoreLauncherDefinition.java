/*
 * Koin definition for AppsViewModel, built from a fixed boolean, the unqualified AccountRepository
 * binding and the Default dispatcher.
 */
package app.di;

import app.data.repository.AccountRepository;
import app.viewmodels.AppsViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import kotlin.text.StringsKt;

public final class StoreLauncherDefinition extends Lambda implements Function2 {
    public static final StoreLauncherDefinition INSTANCE = new StoreLauncherDefinition();

    public StoreLauncherDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
        // The boolean is a case-insensitive test of whether the first string literal contains the
        // second. It does not, so AppsViewModel receives false on every invoke. Because both
        // operands are literals, the result cannot vary between calls.
        return new AppsViewModel(StringsKt.contains("acmeGooglePlayStore", "AtvLauncher", true),
                (AccountRepository) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(AccountRepository.class),
                        (Qualifier) null, (Function0) null), Dispatchers.getDefault());
    }
}

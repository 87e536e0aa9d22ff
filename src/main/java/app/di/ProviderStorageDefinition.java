/*
 * Koin definition lambda that builds ProviderStorage from a Moshi JSON adapter for the Provider
 * model and the SharedPreferences registered under the "SecurePreferences" qualifier. Both pieces
 * are resolved from the receiver scope on each invocation.
 */
package app.di;

import android.content.SharedPreferences;
import app.device.ProviderStorage;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import eu.obvano.data.model.Provider;

public final class ProviderStorageDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ProviderStorageDefinition INSTANCE = new ProviderStorageDefinition();

    public ProviderStorageDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope single = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        ProviderStorage providerStorage;
        // Moshi.adapter is a Java call with no nullability information, so its result is checked
        // explicitly and a null adapter throws before it reaches the ProviderStorage constructor.
        final JsonAdapter adapter = ((Moshi) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Moshi.class), null, null)).adapter(Provider.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adapter, "get<Moshi>().adapter(eu.\u2026del.Provider::class.java)");
        final org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.qualifier.QualifierKt.named("SecurePreferences");
        // Without this qualifier the lookup would target an unnamed SharedPreferences definition
        // instead of the one named "SecurePreferences".
        final SharedPreferences prefs = (SharedPreferences) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), qualifier, null);
        providerStorage = new ProviderStorage(adapter, prefs);
        return providerStorage;
    }
}

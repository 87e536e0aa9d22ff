/*
 * Builds a SessionManager from the scope's EdgeSession and two SharedPreferences stores,
 * registered under "LegacySecurePreferences" and "SecurePreferences". The call parameters are only
 * null-checked, and a new SessionManager is returned per invoke.
 */
package app.di;

import android.content.SharedPreferences;

import app.device.EdgeSession;
import app.device.SessionManager;

public final class SecurePreferencesFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SecurePreferencesFactory instance;

    static {
        instance = new SecurePreferencesFactory();
    }

    public SecurePreferencesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        EdgeSession edgeSession = (EdgeSession) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(EdgeSession.class), null, null);
        org.koin.core.qualifier.StringQualifier legacyQualifier = org.koin.core.qualifier.QualifierKt.named("LegacySecurePreferences");
        // The named qualifier is the only thing distinguishing these two SharedPreferences
        // lookups. An unknown name makes get throw instead of returning a default store.
        SharedPreferences sharedPreferences = (SharedPreferences) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SharedPreferences.class), legacyQualifier, null);
        org.koin.core.qualifier.StringQualifier secureQualifier = org.koin.core.qualifier.QualifierKt.named("SecurePreferences");
        SharedPreferences securePreferences = (SharedPreferences) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SharedPreferences.class), secureQualifier, null);
        // The two stores share a type, so their order in this call is not checked by the compiler:
        // legacy comes second, secure third.
        return new SessionManager(edgeSession, sharedPreferences, securePreferences);
    }
}

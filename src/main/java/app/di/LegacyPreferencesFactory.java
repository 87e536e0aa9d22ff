/*
 * Builds a DeviceIdentity from two SharedPreferences stores held in the Koin scope, one registered
 * under the name "LegacySharedPreferences" and one under "SecurePreferences". The call parameters
 * are only null-checked.
 */
package app.di;

import android.content.SharedPreferences;

import app.device.DeviceIdentity;

public final class LegacyPreferencesFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final LegacyPreferencesFactory instance;

    static {
        instance = new LegacyPreferencesFactory();
    }

    public LegacyPreferencesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        org.koin.core.qualifier.StringQualifier legacyQualifier = org.koin.core.qualifier.QualifierKt.named("LegacySharedPreferences");
        // Both lookups ask for the same type, so the named qualifier alone decides which store
        // comes back. A name with no matching definition makes Koin's get throw instead of falling
        // back to an unqualified store.
        SharedPreferences sharedPreferences = (SharedPreferences) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SharedPreferences.class), legacyQualifier, null);
        org.koin.core.qualifier.StringQualifier secureQualifier = org.koin.core.qualifier.QualifierKt.named("SecurePreferences");
        SharedPreferences securePreferences = (SharedPreferences) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SharedPreferences.class), secureQualifier, null);
        // Argument order matters here. Both values are SharedPreferences, so swapping them would
        // still compile while handing DeviceIdentity the wrong store in each slot.
        return new DeviceIdentity(sharedPreferences, securePreferences);
    }
}

package app.di;

import android.content.SharedPreferences;

import app.device.DeviceIdentity;

/**
 * Builds DeviceIdentity from two preference stores, looked up by name.
 */
public final class LegacyPreferencesFactory extends runtime.Definition implements functions.Function2 {
    public static final LegacyPreferencesFactory instance;

    static {
        instance = new LegacyPreferencesFactory();
    }

    public LegacyPreferencesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        params.ParametersHolder parametersHolder = (params.ParametersHolder) obj2;
        checks.Intrinsics.checkNotNullParameter(scope, "$receiver");
        checks.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // This name is not the "LegacySecurePreferences" that SecurePreferencesFactory uses.
        qualifiers.StringQualifier legacyQualifier = koinext.AndroidExt.named("LegacySharedPreferences");
        SharedPreferences sharedPreferences = (SharedPreferences) scope.get(runtime.JvmClassMapping.kotlinClass(SharedPreferences.class), legacyQualifier, null);
        qualifiers.StringQualifier secureQualifier = koinext.AndroidExt.named("SecurePreferences");
        SharedPreferences securePreferences = (SharedPreferences) scope.get(runtime.JvmClassMapping.kotlinClass(SharedPreferences.class), secureQualifier, null);
        return new DeviceIdentity(sharedPreferences, securePreferences);
    }
}

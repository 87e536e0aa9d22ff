/*
 * Builds a RowsViewModel from three device facts plus a vendor lookup, the SessionManager and the
 * default dispatcher. The facts come from string resources, the NetworkMonitor in the Koin scope
 * and a TV input lookup on the Android context. Each is computed once per invocation and passed as
 * a plain boolean, so the returned view model does not see later changes.
 */
package app.di;

import android.content.res.Resources;

import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.DefinitionParameters;
import app.player.TvInputLookup;
import org.koin.core.scope.Scope;
import app.device.NetworkMonitor;
import app.device.SessionManager;
import app.viewmodels.RowsViewModel;

public final class LoginViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final LoginViewModelFactory INSTANCE = new LoginViewModelFactory();

    public LoginViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        Resources resources = org.koin.android.ext.koin.ModuleExtKt.androidContext(appFlavorarmv7Android).getResources();


        // The password resource is read only when the login is non-empty, so both must be
        // non-empty for the flag to be true; a non-empty login with an empty password still leaves
        // it false.
        String login = resources.getString(br.umtelecom.playtv.R.string.default_login);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(login, "it.getString(R.string.default_login)");
        boolean hasDefaultCredentials = false;
        if (login.length() > 0) {
            String password = resources.getString(br.umtelecom.playtv.R.string.default_password);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(password, "it.getString(R.string.default_password)");
            if (password.length() > 0) {
                hasDefaultCredentials = true;
            }
        }


        // True when the monitor reports at least one MAC address; NetworkMonitor must be
        // registered without a qualifier.
        boolean hasMacAddress = !((NetworkMonitor) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(NetworkMonitor.class), null, null))
                .getMacAddresses().isEmpty();

        TvInputLookup instance = TvInputLookup.placeholder;
        // True whenever findKnownTvInputId returns any non-null id for this context.
        boolean hasPlayerInstance = TvInputLookup.findKnownTvInputId(org.koin.android.ext.koin.ModuleExtKt.androidContext(appFlavorarmv7Android)) != null;


        // The booleans go in the order credentials, MAC address, player; VendorRepositoryLookup
        // receives the scope itself rather than a resolved instance.
        return new RowsViewModel(hasDefaultCredentials, hasMacAddress, hasPlayerInstance,
                new VendorRepositoryLookup(appFlavorarmv7Android),
                (SessionManager) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SessionManager.class), null, null),
                Dispatchers.getDefault());
    }
}

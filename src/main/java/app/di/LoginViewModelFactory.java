package app.di;

import android.content.res.Resources;

import coroutines.CoroutineDispatchers;
import parameter.ParametersHolder;
import playback.PlayerLocator;
import scope.Scope;
import app.device.NetworkMonitor;
import app.device.SessionManager;
import app.viewmodels.RowsViewModel;

public final class LoginViewModelFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final LoginViewModelFactory INSTANCE = new LoginViewModelFactory();

    public LoginViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        Resources resources = dsl.AndroidExt.androidContext(appFlavorarmv7Android).getResources();


        String login = resources.getString(br.umtelecom.playtv.R.string.default_login);
        intrinsics.Intrinsics.checkNotNullExpressionValue(login, "it.getString(R.string.default_login)");
        boolean hasDefaultCredentials = false;
        if (login.length() > 0) {
            String password = resources.getString(br.umtelecom.playtv.R.string.default_password);
            intrinsics.Intrinsics.checkNotNullExpressionValue(password, "it.getString(R.string.default_password)");
            if (password.length() > 0) {
                hasDefaultCredentials = true;
            }
        }


        boolean hasMacAddress = !((NetworkMonitor) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(NetworkMonitor.class), null, null))
                .getMacAddresses().isEmpty();

        PlayerLocator instance = PlayerLocator.INSTANCE;
        boolean hasPlayerInstance = PlayerLocator.find(dsl.AndroidExt.androidContext(appFlavorarmv7Android)) != null;


        return new RowsViewModel(hasDefaultCredentials, hasMacAddress, hasPlayerInstance,
                new K1Lookup(appFlavorarmv7Android),
                (SessionManager) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(SessionManager.class), null, null),
                CoroutineDispatchers.Default);
    }
}

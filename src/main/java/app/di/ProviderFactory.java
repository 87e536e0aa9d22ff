package app.di;

import android.content.Context;
import android.content.res.Resources;

import common.ProviderManager;
import compat.ColorCompat;
import eu.obvano.data.model.Provider;
import parameter.ParametersHolder;
import scope.Scope;

public final class ProviderFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    public ProviderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        Context context = dsl.AndroidExt.androidContext(appFlavorarmv7Android);
        Resources resources = context.getResources();

        Provider provider = new Provider(ColorCompat.getColor(context, br.umtelecom.playtv.R.color.vendor_color), null,
                resources.getBoolean(br.umtelecom.playtv.R.bool.center_crop_login_guidance_image),
                null, resources.getString(br.umtelecom.playtv.R.string.api_mw_base),
                (long) resources.getInteger(br.umtelecom.playtv.R.integer.api_portal_id),
                resources.getString(br.umtelecom.playtv.R.string.api_csms_base),
                (long) resources.getInteger(br.umtelecom.playtv.R.integer.api_mw_vendor_id),
                10, null);

        boolean isMultivendor =  app.regex.StringSearchKt.contains("acmeGooglePlayStore", "Multivendor", true);
        return new ProviderManager(provider, isMultivendor,
                (app.device.ProviderStorage) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(app.device.ProviderStorage.class), null, null));
    }
}

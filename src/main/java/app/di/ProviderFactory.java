/*
 * Assembles a Provider from colour, boolean, string and integer resources of the Koin scope's
 * context. It wraps the Provider in an app.player2.ProviderViewModel together with a multivendor
 * flag and the ProviderStorage from the scope. Resources are read at creation time, so the view
 * model holds the values for the configuration current then.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import app.player2.ProviderViewModel;
import androidx.core.content.ContextCompat;
import eu.obvano.data.model.Provider;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ProviderFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    public ProviderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(appFlavorarmv7Android);
        Resources resources = context.getResources();

        // The two integer resources are widened to long for the constructor, and the second and
        // fourth arguments are passed as null; ContextCompat.getColor resolves the colour through
        // the context's theme where the platform supports it.
        Provider provider = new Provider(ContextCompat.getColor(context, br.umtelecom.playtv.R.color.vendor_color), null,
                resources.getBoolean(br.umtelecom.playtv.R.bool.center_crop_login_guidance_image),
                null, resources.getString(br.umtelecom.playtv.R.string.api_mw_base),
                (long) resources.getInteger(br.umtelecom.playtv.R.integer.api_portal_id),
                resources.getString(br.umtelecom.playtv.R.string.api_csms_base),
                (long) resources.getInteger(br.umtelecom.playtv.R.integer.api_mw_vendor_id));

        // The flag is a case-insensitive substring test against the fixed string shown, so it is
        // the same on every device and run.
        boolean isMultivendor =  kotlin.text.StringsKt.contains("acmeGooglePlayStore", "Multivendor", true);
        return new ProviderViewModel(provider, isMultivendor,
                (app.device.ProviderStorage) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(app.device.ProviderStorage.class), null, null));
    }
}

/*
 * Builds an ExoRenderersFactory for the Android context of the Koin scope, passing it the
 * allow_audio_pass_through boolean resource. The flag is read from resources on each invocation,
 * so its value follows the resource qualifiers active for that context.
 */
package app.di;

import org.koin.core.parameter.DefinitionParameters;
import app.player.ExoRenderersFactory;
import org.koin.core.scope.Scope;

public final class AudioOutputConfigFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final AudioOutputConfigFactory INSTANCE = new AudioOutputConfigFactory();

    public AudioOutputConfigFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorx86Android, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorx86Android, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        boolean allowRenderFactory = org.koin.android.ext.koin.ModuleExtKt.androidContext(appFlavorx86Android).getResources().getBoolean(br.umtelecom.playtv.R.bool.allow_audio_pass_through);
        // The context is fetched a second time here; androidContext throws if Koin was started
        // without an Android context.
        return new ExoRenderersFactory(org.koin.android.ext.koin.ModuleExtKt.androidContext(appFlavorx86Android), allowRenderFactory);
    }
}

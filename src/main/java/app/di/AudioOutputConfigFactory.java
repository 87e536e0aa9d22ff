package app.di;

import parameter.ParametersHolder;
import app.player.ExoRenderersFactory;
import scope.Scope;

public final class AudioOutputConfigFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final AudioOutputConfigFactory INSTANCE = new AudioOutputConfigFactory();

    public AudioOutputConfigFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorx86Android, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorx86Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        boolean allowRenderFactory = dsl.AndroidExt.androidContext(appFlavorx86Android).getResources().getBoolean(br.umtelecom.playtv.R.bool.allow_audio_pass_through);
        return new ExoRenderersFactory(dsl.AndroidExt.androidContext(appFlavorx86Android), allowRenderFactory);
    }
}

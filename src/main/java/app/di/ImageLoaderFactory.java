package app.di;

import parameter.ParametersHolder;
import scope.Scope;
import trackselection.AdaptiveTrackSelection;
import trackselection.TrackSelector;

public final class ImageLoaderFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final ImageLoaderFactory INSTANCE = new ImageLoaderFactory();

    public ImageLoaderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorx86Android, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorx86Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        TrackSelector trackSelector = new TrackSelector(dsl.AndroidExt.androidContext(appFlavorx86Android), new AdaptiveTrackSelection.Factory());
        TrackSelector.ParametersBuilder parametersBuilder = trackSelector.buildUponParameters();
        parametersBuilder.exceedRendererCapabilitiesIfNecessary = true;
        parametersBuilder.exceedAudioConstraintsIfNecessary = true;
        trackSelector.setParameters(parametersBuilder.build());
        return trackSelector;
    }
}

/*
 * Configures an ExoPlayer DefaultTrackSelector for the Koin scope's Android context, using
 * adaptive track selection. It copies the selector's current parameters into a builder, turns on
 * two fallback options, and writes the parameters back before returning the selector.
 */
package app.di;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ImageLoaderFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final ImageLoaderFactory INSTANCE = new ImageLoaderFactory();

    public ImageLoaderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorx86Android, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorx86Android, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(org.koin.android.ext.koin.ModuleExtKt.androidContext(appFlavorx86Android), new AdaptiveTrackSelection.Factory());
        DefaultTrackSelector.ParametersBuilder parametersBuilder = trackSelector.buildUponParameters();
        // When no track fits within the renderer capabilities or the audio constraints, these
        // flags let the selector still pick the closest track instead of selecting none.
        parametersBuilder.setExceedRendererCapabilitiesIfNecessary(true);
        parametersBuilder.setExceedAudioConstraintsIfNecessary(true);
        // Parameters take effect only through setParameters; later changes to the builder would
        // not reach the selector.
        trackSelector.setParameters(parametersBuilder.build());
        return trackSelector;
    }
}

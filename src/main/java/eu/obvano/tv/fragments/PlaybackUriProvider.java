/*
 * Builds Koin definition parameters holding the outer RecordingPlaybackFragment's getGlide value,
 * read each time invoke runs. A dependency resolved with these parameters receives that value.
 */
package eu.obvano.tv.fragments;

public final class PlaybackUriProvider extends kotlin.jvm.internal.Lambda<org.koin.core.parameter.DefinitionParameters> implements kotlin.jvm.functions.Function0<org.koin.core.parameter.DefinitionParameters> {
    public final RecordingPlaybackFragment outer;

    @Override
    public org.koin.core.parameter.DefinitionParameters invoke() {
        return org.koin.core.parameter.DefinitionParametersKt.parametersOf(this.outer.getGlide());
    }
    public PlaybackUriProvider(RecordingPlaybackFragment outer) {
        super(0);
        this.outer = outer;
    }
}

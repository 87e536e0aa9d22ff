package app.di;

import eu.obvano.tv.player.WidevineProxyCallback;
import functions.Function2;
import images.RequestManager;
import jvm.Lambda;
import jvm.Reflection;
import params.ParametersHolder;
import app.ui.presenters.PreviewRecommendationPresenter;
import presenters.RecommendationPresenter;
import app.data.repository.RecommendationRepository;
import scopes.Scope;
import trackselection.TrackSelector;

/**
 * Returns a preview-capable recommendation presenter only when both player (index 1) and track
 * selector (index 2) are non-null; otherwise a plain RecommendationPresenter without playback
 * dependencies.
 */
public final class ChannelListenerFactory extends Lambda implements Function2 {
    public static final ChannelListenerFactory INSTANCE = new ChannelListenerFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope createQualifier = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) args;
        RequestManager requestManager = (RequestManager) ScopeLookup.resolve(createQualifier, "$receiver", it, "<name for destructuring parameter 0>", RequestManager.class, 0);
        com.google.android.exoplayer2.o_2 exoPlayer = (com.google.android.exoplayer2.o_2) it.elementAt(1, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.o_2.class));
        TrackSelector trackSelector = (TrackSelector) it.elementAt(2, Reflection.getOrCreateKotlinClass(TrackSelector.class));
        // Playback bindings are resolved only in the preview branch.
        return (exoPlayer == null || trackSelector == null) ? new RecommendationPresenter(requestManager) : new PreviewRecommendationPresenter(requestManager, (com.google.android.exoplayer2.upstream.b_2.a_2) createQualifier.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.b_2.a_2.class), null, null), exoPlayer, (RecommendationRepository) createQualifier.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), trackSelector, (WidevineProxyCallback) createQualifier.get(Reflection.getOrCreateKotlinClass(WidevineProxyCallback.class), null, null));
    }

    public ChannelListenerFactory() {
        super(2);
    }
}

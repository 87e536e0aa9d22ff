/*
 * Builds a recommendation presenter from a Glide RequestManager at index 0 plus an optional
 * ExoPlayer and track selector at indexes 1 and 2. Without both player pieces it returns a
 * GenericRecommendationPresenter holding only the RequestManager. With both, it returns a
 * PreviewRecommendationPresenter that also gets the data source factory, recommendation repository
 * and Widevine callback from the scope.
 */
package app.di;

import eu.obvano.tv.player.WidevineProxyCallback;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import app.ui.presenters.PreviewRecommendationPresenter;
import app.ui.presenters.RecommendationPresenter;
import app.ui.presenters.GenericRecommendationPresenter;
import app.data.repository.RecommendationRepository;
import org.koin.core.scope.Scope;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ChannelListenerFactory extends Lambda implements Function2 {
    public static final ChannelListenerFactory INSTANCE = new ChannelListenerFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope createQualifier = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        RequestManager requestManager = (RequestManager) ScopeLookup.getParameter(createQualifier, "$receiver", it, "<name for destructuring parameter 0>", RequestManager.class, 0);
        // Unlike the detail presenter factories, there is no flag here, so the player sits at
        // index 1 and the selector at index 2.
        com.google.android.exoplayer2.SimpleExoPlayer exoPlayer = (com.google.android.exoplayer2.SimpleExoPlayer) it.elementAt(1, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.SimpleExoPlayer.class));
        DefaultTrackSelector trackSelector = (DefaultTrackSelector) it.elementAt(2, Reflection.getOrCreateKotlinClass(DefaultTrackSelector.class));
        // Example: a player without a selector still yields the generic presenter. The scope
        // lookups for the preview dependencies run only on the preview branch, so a missing
        // definition for them cannot fail the generic case.
        return (exoPlayer == null || trackSelector == null) ? new GenericRecommendationPresenter(requestManager) : new PreviewRecommendationPresenter(requestManager, (com.google.android.exoplayer2.upstream.DataSource.Factory) createQualifier.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.DataSource.Factory.class), null, null), exoPlayer, (RecommendationRepository) createQualifier.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), trackSelector, (WidevineProxyCallback) createQualifier.get(Reflection.getOrCreateKotlinClass(WidevineProxyCallback.class), null, null));
    }

    public ChannelListenerFactory() {
        super(2);
    }
}

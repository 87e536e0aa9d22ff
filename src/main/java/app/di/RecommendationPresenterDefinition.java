/*
 * Koin definition that builds a RecordingsRowPresenter whose map sends each RecommendationType to
 * a presenter. It reads a RequestManager, a SimpleExoPlayer and a DefaultTrackSelector from
 * definition parameters 0 to 2. The channel, poster and generic presenters are resolved from the
 * scope with parameter holders built from these. The "more" item presenter is created directly.
 */
package app.di;

import app.ui.presenters.ChannelPresenter;
import app.ui.presenters.GenericRecommendationPresenter;
import app.ui.presenters.MoreItemPresenter;
import app.ui.presenters.PosterPresenter;
import app.ui.presenters.RecordingsRowPresenter;
import com.google.android.exoplayer2.SimpleExoPlayer;
import eu.obvano.data.model.RecommendationType;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class RecommendationPresenterDefinition extends Lambda implements Function2 {
    public static final RecommendationPresenterDefinition INSTANCE = new RecommendationPresenterDefinition();

    public RecommendationPresenterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $receiver = (Scope) receiver;
        DefinitionParameters _parameters = (DefinitionParameters) parameters;
        // The three parameters are read by position, so callers must pass them in the order
        // RequestManager, SimpleExoPlayer, DefaultTrackSelector.
        RequestManager requestManager = (RequestManager) ScopeLookup.getParameter($receiver, "$receiver",
                _parameters, "<name for destructuring parameter 0>", RequestManager.class, 0);
        SimpleExoPlayer exoPlayer = (SimpleExoPlayer) _parameters.elementAt(1, JvmClassMappingKt.getKotlinClass(SimpleExoPlayer.class));
        DefaultTrackSelector trackSelector = (DefaultTrackSelector) _parameters.elementAt(2, JvmClassMappingKt.getKotlinClass(DefaultTrackSelector.class));

        // The channel and poster presenters receive only the RequestManager through their holders.
        // The player and track selector go to the generic presenter alone.
        ChannelPresenter channel = (ChannelPresenter) $receiver.get(JvmClassMappingKt.getKotlinClass(ChannelPresenter.class), null, new StoreHolder(requestManager));
        PosterPresenter image = (PosterPresenter) $receiver.get(JvmClassMappingKt.getKotlinClass(PosterPresenter.class), null, new StoreHolder2(requestManager));

        MoreItemPresenter moreItemPresenter = new MoreItemPresenter(requestManager);
        PlayerHolder playerHolder = new PlayerHolder(requestManager, exoPlayer, trackSelector);
        // A single generic presenter is resolved here and then registered under five types below,
        // so those types share one instance.
        GenericRecommendationPresenter genericRecommendationPresenter = (GenericRecommendationPresenter) $receiver.get(JvmClassMappingKt.getKotlinClass(GenericRecommendationPresenter.class), (Qualifier) null, playerHolder);

        // Created with new rather than resolved from the scope, so each invoke yields its own row
        // presenter, filled by the puts below.
        RecordingsRowPresenter recordingsRowPresenter = new RecordingsRowPresenter();

        // map the presenters to their respective recommendation types
        recordingsRowPresenter.presenters.put(RecommendationType.Category, genericRecommendationPresenter );
        // A type left out of these puts gets no presenter from this map. Putting the same type
        // twice would keep only the last entry.
        recordingsRowPresenter.presenters.put(RecommendationType.Channel, channel );
        recordingsRowPresenter.presenters.put(RecommendationType.Image, image );
        recordingsRowPresenter.presenters.put(RecommendationType.More , moreItemPresenter );
        recordingsRowPresenter.presenters.put(RecommendationType.Recording, genericRecommendationPresenter );
        recordingsRowPresenter.presenters.put(RecommendationType.TV, genericRecommendationPresenter );
        recordingsRowPresenter.presenters.put(RecommendationType.VOD, genericRecommendationPresenter );
        recordingsRowPresenter.presenters.put(RecommendationType.Youtube, genericRecommendationPresenter );

        return recordingsRowPresenter;
    }
}

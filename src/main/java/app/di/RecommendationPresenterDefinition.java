package app.di;

import app.ui.presenters.ChannelPresenter;
import app.ui.presenters.GenericRecommendationPresenter;
import app.ui.presenters.MoreItemPresenter;
import app.ui.presenters.PosterPresenter;
import app.ui.presenters.RecordingsRowPresenter;
import com.google.android.exoplayer2.o_2;
import eu.obvano.data.model.RecommendationType;
import functions.Function2;
import images.RequestManager;
import jvm.Definition;
import jvm.JvmClassMapping;
import media.TrackSelector;
import parameter.ParametersHolder;
import qualifier.Qualifier;
import scope.Scope;

/**
 * Builds a RecordingsRowPresenter that picks a child presenter by recommendation type.
 */
public final class RecommendationPresenterDefinition extends Definition implements Function2 {
    public static final RecommendationPresenterDefinition INSTANCE = new RecommendationPresenterDefinition();

    public RecommendationPresenterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $receiver = (Scope) receiver;
        ParametersHolder _parameters = (ParametersHolder) parameters;
        // Parameter 0 is the RequestManager, 1 the player, 2 the TrackSelector. The RequestManager
        // is shared by every child presenter.
        RequestManager requestManager = (RequestManager) ParameterChecks.checkedComponent($receiver, "$receiver",
                _parameters, "<name for destructuring parameter 0>", RequestManager.class, 0);
        o_2 exoPlayer = (o_2) _parameters.get(1, JvmClassMapping.getKotlinClass(o_2.class));
        TrackSelector trackSelector = (TrackSelector) _parameters.get(2, JvmClassMapping.getKotlinClass(TrackSelector.class));

        // Child presenters are resolved through the scope with their own parameter holders, so
        // their definitions receive this RequestManager.
        ChannelPresenter channel = (ChannelPresenter) $receiver.get(JvmClassMapping.getKotlinClass(ChannelPresenter.class), null, new ChannelPresenterParameters(requestManager));
        PosterPresenter image = (PosterPresenter) $receiver.get(JvmClassMapping.getKotlinClass(PosterPresenter.class), null, new PosterPresenterParameters(requestManager));

        // MoreItemPresenter is built directly rather than resolved from the scope.
        MoreItemPresenter moreItemPresenter = new MoreItemPresenter(requestManager);
        GenericPresenterParameters playerHolder = new GenericPresenterParameters(requestManager, exoPlayer, trackSelector);
        GenericRecommendationPresenter genericRecommendationPresenter = (GenericRecommendationPresenter) $receiver.get(JvmClassMapping.getKotlinClass(GenericRecommendationPresenter.class), (Qualifier) null, playerHolder);

        RecordingsRowPresenter recordingsRowPresenter = new RecordingsRowPresenter();

        // map the presenters to their respective recommendation types
        recordingsRowPresenter.presenters.put(RecommendationType.Category, genericRecommendationPresenter );
        // Every type except Channel, Image and More shares the single generic presenter instance.
        // A type with no entry here gets no presenter from this map.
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

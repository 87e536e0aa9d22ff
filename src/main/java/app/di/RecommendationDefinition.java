package app.di;

import app.ui.presenters.MoreTitlePresenter;
import app.ui.presenters.PlaceholderPresenter;
import app.ui.presenters.RecommendationChannelHoverPresenter;
import app.ui.presenters.RecommendationPresenter;
import app.ui.presenters.RecordingsRowPresenter;
import eu.obvano.data.model.RecommendationType;

/**
 * Builds the RecordingsRowPresenter that picks a row presenter from a RecommendationType.
 * Parameter 0 must be an a3.f_2.
 */
public final class RecommendationDefinition extends yc.i_2 implements xc.p_2 {
    public static final RecommendationDefinition INSTANCE = new RecommendationDefinition();

    public RecommendationDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        a3.f_2 component1 = (a3.f_2) DefinitionParams.checkedGet(scope, "$receiver", (ve.a_2) obj2, "<name for destructuring parameter 0>", a3.f_2.class, 0);
        PlaceholderPresenter placeholderPresenter = new PlaceholderPresenter();
        // The hover presenter and the recommendation presenter get the same a3.f_2 through their
        // own parameter suppliers.
        ChannelPresenterParams channelParams = new ChannelPresenterParams(component1);
        RecommendationChannelHoverPresenter recommendationChannelHoverPresenter = (RecommendationChannelHoverPresenter) scope.a(yc.o_2.a(RecommendationChannelHoverPresenter.class), null, channelParams);
        MoreTitlePresenter moreTitlePresenter = new MoreTitlePresenter();
        RepositoryStateProvider repositoryStateProvider = new RepositoryStateProvider(component1);
        RecommendationPresenter recommendationPresenter = (RecommendationPresenter) scope.a(yc.o_2.a(RecommendationPresenter.class), null, repositoryStateProvider);
        RecordingsRowPresenter recordingsRowPresenter = new RecordingsRowPresenter();
        q3.e_2.j(recommendationPresenter, "presenter");
        // Category, Recording, TV, VOD and Youtube all map to one shared RecommendationPresenter
        // instance. Only Channel, Image and More get presenters of their own.
        recordingsRowPresenter.presenters.put(RecommendationType.Category, recommendationPresenter);
        q3.e_2.j(recommendationChannelHoverPresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.Channel, recommendationChannelHoverPresenter);
        q3.e_2.j(placeholderPresenter, "presenter");
        // Image items fall back to the placeholder presenter.
        recordingsRowPresenter.presenters.put(RecommendationType.Image, placeholderPresenter);
        q3.e_2.j(moreTitlePresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.More, moreTitlePresenter);
        q3.e_2.j(recommendationPresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.Recording, recommendationPresenter);
        q3.e_2.j(recommendationPresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.TV, recommendationPresenter);
        q3.e_2.j(recommendationPresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.VOD, recommendationPresenter);
        q3.e_2.j(recommendationPresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.Youtube, recommendationPresenter);
        return recordingsRowPresenter;
    }
}

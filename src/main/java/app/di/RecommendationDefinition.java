/*
 * Koin definition that builds a RecordingsRowPresenter which dispatches by RecommendationType,
 * filling its presenters map with one sub-presenter per type. Two sub-presenters come from Koin,
 * and each receives the caller's Glide RequestManager through its own parameter supplier. The
 * placeholder and "more" presenters are created directly with no dependencies.
 */
package app.di;

import app.ui.presenters.MoreTitlePresenter;
import app.ui.presenters.PlaceholderPresenter;
import app.ui.presenters.RecommendationChannelHoverPresenter;
import app.ui.presenters.RecommendationPresenter;
import app.ui.presenters.RecordingsRowPresenter;
import eu.obvano.data.model.RecommendationType;

public final class RecommendationDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final RecommendationDefinition INSTANCE = new RecommendationDefinition();

    public RecommendationDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        // Parameter 0 must be the Glide RequestManager; it is the one input shared by both Koin
        // lookups below.
        com.bumptech.glide.RequestManager component1 = (com.bumptech.glide.RequestManager) ScopeLookup.getParameter(scope, "$receiver", (org.koin.core.parameter.DefinitionParameters) obj2, "<name for destructuring parameter 0>", com.bumptech.glide.RequestManager.class, 0);
        PlaceholderPresenter placeholderPresenter = new PlaceholderPresenter();
        ServiceStateProvider channelParams = new ServiceStateProvider(component1);
        // ServiceStateProvider carries the RequestManager to the
        // RecommendationChannelHoverPresenter definition.
        RecommendationChannelHoverPresenter recommendationChannelHoverPresenter = (RecommendationChannelHoverPresenter) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationChannelHoverPresenter.class), null, channelParams);
        MoreTitlePresenter moreTitlePresenter = new MoreTitlePresenter();
        RepositoryStateProvider repositoryStateProvider = new RepositoryStateProvider(component1);
        // RepositoryStateProvider carries the same RequestManager to the RecommendationPresenter
        // definition.
        RecommendationPresenter recommendationPresenter = (RecommendationPresenter) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationPresenter.class), null, repositoryStateProvider);
        RecordingsRowPresenter recordingsRowPresenter = new RecordingsRowPresenter();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommendationPresenter, "presenter");
        // One RecommendationPresenter instance serves Category, Recording, TV, VOD and Youtube.
        // Channel, Image and More each get their own presenter.
        recordingsRowPresenter.presenters.put(RecommendationType.Category, recommendationPresenter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommendationChannelHoverPresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.Channel, recommendationChannelHoverPresenter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(placeholderPresenter, "presenter");
        // Image items go to the placeholder presenter built just above, not to a Koin-resolved
        // one.
        recordingsRowPresenter.presenters.put(RecommendationType.Image, placeholderPresenter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreTitlePresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.More, moreTitlePresenter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommendationPresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.Recording, recommendationPresenter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommendationPresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.TV, recommendationPresenter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommendationPresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.VOD, recommendationPresenter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommendationPresenter, "presenter");
        recordingsRowPresenter.presenters.put(RecommendationType.Youtube, recommendationPresenter);
        // This definition puts eight entries; a type not listed here gets no entry from it.
        return recordingsRowPresenter;
    }
}

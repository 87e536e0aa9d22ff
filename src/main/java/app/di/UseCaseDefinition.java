/*
 * Koin definition lambda that builds a CleanupViewModel from nine repositories resolved from the
 * scope, covering channel categories, channels, customers, events, notifications, ratings,
 * recommendations, recordings and VOD, plus the default dispatcher.
 */
package app.di;

import app.data.repository.ChannelCategoryRepository;
import app.data.repository.ChannelRepository;
import app.data.repository.CustomerRepository;
import app.data.repository.EventRepository;
import app.data.repository.NotificationRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.RecordingRepository;
import app.data.repository.VodRepository;
import app.viewmodels.CleanupViewModel;

public final class UseCaseDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final UseCaseDefinition INSTANCE = new UseCaseDefinition();

    public UseCaseDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        // Every repository is fetched with scope.get, with no qualifier or parameters, so all nine
        // must be bound; the first missing one throws and no view model is built. Java evaluates
        // arguments left to right, so the repositories are resolved in constructor order. That
        // order matters if creating any binding for the first time has side effects.
        CleanupViewModel cleanupViewModel = new CleanupViewModel((ChannelCategoryRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelCategoryRepository.class), null, null), (ChannelRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (CustomerRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), (EventRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), (NotificationRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NotificationRepository.class), null, null), (RatingRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null), (RecommendationRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), (RecordingRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null), (VodRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VodRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
        // The view model gets Dispatchers.Default, the shared CPU pool, while the repositories
        // built by other definitions here receive the IO dispatcher.
        return cleanupViewModel;
    }
}

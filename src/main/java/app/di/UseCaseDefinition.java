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

/**
 * Builds a CleanupViewModel that receives nine repositories, one of each kind, all resolved from
 * the scope.
 */
public final class UseCaseDefinition extends yc.i_2 implements xc.p_2 {
    public static final UseCaseDefinition INSTANCE = new UseCaseDefinition();

    public UseCaseDefinition() {
        super(2);
    }

    @Override
    public Object j(Object receiver, Object parameters) {
        xe.a_2 scope = (xe.a_2) receiver;
        // Each repository is resolved without a qualifier in the constructor's parameter order. If
        // any one is unregistered, the whole construction fails.
        CleanupViewModel cleanupViewModel = new CleanupViewModel((ChannelCategoryRepository) scope.a(yc.o_2.a(ChannelCategoryRepository.class), null, null), (ChannelRepository) scope.a(yc.o_2.a(ChannelRepository.class), null, null), (CustomerRepository) scope.a(yc.o_2.a(CustomerRepository.class), null, null), (EventRepository) scope.a(yc.o_2.a(EventRepository.class), null, null), (NotificationRepository) scope.a(yc.o_2.a(NotificationRepository.class), null, null), (RatingRepository) scope.a(yc.o_2.a(RatingRepository.class), null, null), (RecommendationRepository) scope.a(yc.o_2.a(RecommendationRepository.class), null, null), (RecordingRepository) scope.a(yc.o_2.a(RecordingRepository.class), null, null), (VodRepository) scope.a(yc.o_2.a(VodRepository.class), null, null), hd.m0_2.a);
        return cleanupViewModel;
    }
}

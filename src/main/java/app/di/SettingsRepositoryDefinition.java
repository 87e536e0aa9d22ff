package app.di;

import android.content.SharedPreferences;
import app.data.repository.ChannelCategoryRepository;
import app.data.repository.ChannelRepository;
import app.data.repository.CustomerRepository;
import app.data.repository.EventRepository;
import app.data.repository.NotificationRepository;
import app.data.repository.ProfileRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.RecordingRepository;
import app.data.repository.VodRepository;
import app.device.SessionManager;
import app.viewmodels.MainViewModel;
import checks.Intrinsics;
import config.ConfigStore;
import coroutines.CoroutineDispatchers;
import functions.Function0;
import functions.Function2;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import qualifier.Qualifier;
import scope.Scope;

/**
 * Factory for MainViewModel, wiring thirteen scope dependencies.
 */
public final class SettingsRepositoryDefinition extends Definition implements Function2 {
    public static final SettingsRepositoryDefinition INSTANCE = new SettingsRepositoryDefinition();

    public SettingsRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");

        // Every dependency is resolved without a qualifier, so each type needs exactly one unnamed
        // binding. The SharedPreferences here is whichever one is bound unnamed.
        MainViewModel mainViewModel = new MainViewModel((ConfigStore) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(ConfigStore.class), (Qualifier) null, (Function0) null),
                (SharedPreferences) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(SharedPreferences.class), (Qualifier) null, (Function0) null),
                (SessionManager) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(SessionManager.class), (Qualifier) null, (Function0) null), (ChannelCategoryRepository) ((Scope) receiver).get(
                JvmClassMapping.getKotlinClass(ChannelCategoryRepository.class), (Qualifier) null,
                (Function0) null),
                (ChannelRepository) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(ChannelRepository.class), (Qualifier) null, (Function0) null),
                (CustomerRepository) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(CustomerRepository.class), (Qualifier) null, (Function0) null),
                (EventRepository) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(EventRepository.class), (Qualifier) null, (Function0) null),
                (ProfileRepository) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(ProfileRepository.class), (Qualifier) null, (Function0) null),
                (NotificationRepository) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(NotificationRepository.class), (Qualifier) null,
                (Function0) null),
                (RatingRepository) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(RatingRepository.class), (Qualifier) null, (Function0) null),
                (RecommendationRepository) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(
                RecommendationRepository.class), (Qualifier) null,
                (Function0) null),
                (RecordingRepository) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(RecordingRepository.class), (Qualifier) null, (Function0) null),
                (VodRepository) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(VodRepository.class), (Qualifier) null, (Function0) null),
                CoroutineDispatchers.Default);


        // A new instance is returned on each invocation; this definition holds no state.
        return mainViewModel;
    }
}

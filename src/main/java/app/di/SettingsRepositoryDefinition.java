/*
 * Koin definition for MainViewModel. It checks both inputs for null and then resolves thirteen
 * dependencies from the scope by type, with no qualifier or parameters. These are passed with the
 * Default dispatcher in the constructor's positional order.
 */
package app.di;

import android.content.SharedPreferences;
import app.data.repository.ChannelCategoryRepository;
import app.data.repository.ChannelRepository;
import app.data.repository.CustomerRepository;
import app.data.repository.EventRepository;
import app.data.repository.NotificationRepository;
import app.data.repository.ProfileRepository;
import app.data.repository.MessagingRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.RecordingRepository;
import app.data.repository.VodRepository;
import app.device.SessionManager;
import app.viewmodels.MainViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.preview.PreviewChannelHelper;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class SettingsRepositoryDefinition extends Lambda implements Function2 {
    public static final SettingsRepositoryDefinition INSTANCE = new SettingsRepositoryDefinition();

    public SettingsRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Intrinsics throws at once on a null scope or parameter holder, before any dependency is
        // resolved.
        Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");

        // Java evaluates the arguments left to right, so dependencies resolve in the order
        // written. A missing binding stops construction at the first lookup that fails.
        // SharedPreferences is requested without a qualifier, so it is served by whichever
        // SharedPreferences definition is registered unqualified. The "app_preferences" file and
        // the "secure_preferences" file each come from a separate definition in this package, and
        // which one is bound without a qualifier is decided where the module registers them.
        MainViewModel mainViewModel = new MainViewModel((PreviewChannelHelper) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(PreviewChannelHelper.class), (Qualifier) null, (Function0) null),
                (SharedPreferences) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), (Qualifier) null, (Function0) null),
                (SessionManager) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(SessionManager.class), (Qualifier) null, (Function0) null), (ChannelCategoryRepository) ((Scope) receiver).get(
                JvmClassMappingKt.getKotlinClass(ChannelCategoryRepository.class), (Qualifier) null,
                (Function0) null),
                (ChannelRepository) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(ChannelRepository.class), (Qualifier) null, (Function0) null),
                (CustomerRepository) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(CustomerRepository.class), (Qualifier) null, (Function0) null),
                (EventRepository) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(EventRepository.class), (Qualifier) null, (Function0) null),
                (MessagingRepository) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(MessagingRepository.class), (Qualifier) null, (Function0) null),
                (NotificationRepository) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(NotificationRepository.class), (Qualifier) null,
                (Function0) null),
                (RatingRepository) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(RatingRepository.class), (Qualifier) null, (Function0) null),
                (RecommendationRepository) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(
                RecommendationRepository.class), (Qualifier) null,
                (Function0) null),
                (RecordingRepository) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(RecordingRepository.class), (Qualifier) null, (Function0) null),
                (VodRepository) ((Scope) receiver).get(JvmClassMappingKt.getKotlinClass(VodRepository.class), (Qualifier) null, (Function0) null),
                Dispatchers.getDefault());


        // Each invoke returns a new MainViewModel. Whether Koin reuses it depends on how this
        // definition is registered.
        return mainViewModel;
    }
}

/*
 * Koin definition that assembles the RecordingRepository from the recording DAO, the recording
 * network service, the device identity and the edge session, plus the IO dispatcher.
 * DeviceIdentity and EdgeSession are registered as root-scope singletons in StorageDefinitions, so
 * every repository built here shares those instances.
 */
package app.di;

import dao.RecordingDao;
import app.device.DeviceIdentity;
import app.device.EdgeSession;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.RecordingRepository;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.scope.Scope;
import app.data.network.RecordingService;

public final class HomeRepositoryDefinition extends Lambda implements Function2 {
   public static final HomeRepositoryDefinition INSTANCE = new HomeRepositoryDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      RecordingDao recordingDao = (RecordingDao)$receiver.get(JvmClassMappingKt.getKotlinClass(RecordingDao.class), null, null);
      RecordingService recordingService = (RecordingService)$receiver.get(JvmClassMappingKt.getKotlinClass(RecordingService.class), null, null);
      DeviceIdentity deviceIdentity = (DeviceIdentity)$receiver.get(JvmClassMappingKt.getKotlinClass(DeviceIdentity.class), null, null);
      // The repository receives Dispatchers.IO, like the SmsRepository and VendorRepository
      // definitions. The view model definitions in this package pass the default dispatcher
      // instead.
      return new RecordingRepository(
         recordingDao, recordingService, deviceIdentity, (EdgeSession)$receiver.get(JvmClassMappingKt.getKotlinClass(EdgeSession.class), null, null), Dispatchers.getIO()
      );
   }

   public HomeRepositoryDefinition() {
      super(2);
   }
}

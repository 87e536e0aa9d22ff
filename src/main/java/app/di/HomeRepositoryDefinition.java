package app.di;

import dao.RecordingDao;
import app.device.DeviceIdentity;
import app.device.EdgeSession;
import functions.Function2;
import intrinsics.Intrinsics;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import app.data.repository.RecordingRepository;
import runtime.CoroutineDispatchers;
import scope.Scope;
import app.data.network.RecordingService;

/**
 * Factory for the recording repository; every dependency comes from the scope and no caller
 * parameters are read.
 */
public final class HomeRepositoryDefinition extends Definition implements Function2 {
   public static final HomeRepositoryDefinition INSTANCE = new HomeRepositoryDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      RecordingDao recordingDao = (RecordingDao)$receiver.get(JvmClassMapping.toKClass(RecordingDao.class), null, null);
      RecordingService recordingService = (RecordingService)$receiver.get(JvmClassMapping.toKClass(RecordingService.class), null, null);
      DeviceIdentity deviceIdentity = (DeviceIdentity)$receiver.get(JvmClassMapping.toKClass(DeviceIdentity.class), null, null);
      // Repository work is bound to the IO dispatcher, so callers do not need to switch threads
      // themselves.
      return new RecordingRepository(
         recordingDao, recordingService, deviceIdentity, (EdgeSession)$receiver.get(JvmClassMapping.toKClass(EdgeSession.class), null, null), CoroutineDispatchers.io
      );
   }

   public HomeRepositoryDefinition() {
      super(2);
   }
}

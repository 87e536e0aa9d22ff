/*
 * A Koin definition that casts its arguments, builds the "Mw" qualifier through QualifierFactory,
 * resolves the Retrofit registered under it, and returns that Retrofit's TrackChangeService
 * implementation.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import network.TrackChangeService;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import retrofit2.Retrofit;
import org.koin.core.scope.Scope;

/**
 * Creates the track-change Retrofit service (AudioTextTrackChangedWorker's) from the Retrofit
 * instance qualified as "Mw".
 */
public final class TrackChangeServiceDefinition extends Lambda implements Function2 {
   /**
    * The lambda is stateless, so this single instance is shared.
    */
   public static final TrackChangeServiceDefinition INSTANCE = new TrackChangeServiceDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      // QualifierFactory receives both arguments with their names alongside "Mw"; invoke itself
      // performs no null checks.
      StringQualifier qualifier = QualifierFactory.createQualifier($receiver, "$receiver", (DefinitionParameters)parameters, "it", "Mw");
      // Resolution fails if no Retrofit carries the "Mw" qualifier; create then builds a new
      // service proxy each time.
      return (TrackChangeService)((Retrofit)$receiver.get(JvmClassMappingKt.getKotlinClass(Retrofit.class), qualifier, null))
         .create(TrackChangeService.class);
   }

   public TrackChangeServiceDefinition() {
      super(2);
   }
}

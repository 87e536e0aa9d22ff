/*
 * Defers resolving the EventRepository: the Koin scope is captured at construction, and the lookup
 * runs only when invoke is called. Nothing is cached here, so each call asks the scope again.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import app.data.repository.EventRepository;
import org.koin.core.scope.Scope;

public final class GuideRepositoryProvider extends Lambda implements Function0 {
   public final Scope scope;

   @Override
   public Object invoke() {
      return (EventRepository)this.scope.get(JvmClassMappingKt.getKotlinClass(EventRepository.class), null, null);
   }

   public GuideRepositoryProvider(Scope scope) {
      super(0);
      this.scope = scope;
   }
}

/*
 * Defers resolving the ProfileRepository: the Koin scope is captured at construction, and the
 * lookup runs only when invoke is called. Nothing is cached here, so each call asks the scope
 * again.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import app.data.repository.ProfileRepository;
import org.koin.core.scope.Scope;

public final class ApiRepositoryProvider extends Lambda implements Function0 {
   public final Scope scope;

   @Override
   public Object invoke() {
      return (ProfileRepository)this.scope.get(JvmClassMappingKt.getKotlinClass(ProfileRepository.class), null, null);
   }

   public ApiRepositoryProvider(Scope scope) {
      super(0);
      this.scope = scope;
   }
}

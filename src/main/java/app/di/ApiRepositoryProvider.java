package app.di;

import functions.Function0;
import jvm.Definition;
import jvm.JvmClassMapping;
import app.data.repository.ProfileRepository;
import scope.Scope;

/**
 * Lazy lookup of ProfileRepository; resolution happens on each invoke, not when this provider is
 * built.
 */
public final class ApiRepositoryProvider extends Definition implements Function0 {
   public final Scope scope;

   @Override
   public Object invoke() {
      return (ProfileRepository)this.scope.get(JvmClassMapping.toKClass(ProfileRepository.class), null, null);
   }

   public ApiRepositoryProvider(Scope scope) {
      super(0);
      this.scope = scope;
   }
}

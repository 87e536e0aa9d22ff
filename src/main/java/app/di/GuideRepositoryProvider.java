package app.di;

import functions.Function0;
import jvm.Definition;
import jvm.JvmClassMapping;
import repository.GuideRepository;
import scope.Scope;

/**
 * Lazy lookup of GuideRepository, resolved each time it is invoked.
 */
public final class GuideRepositoryProvider extends Definition implements Function0 {
   public final Scope scope;

   @Override
   public Object invoke() {
      return (GuideRepository)this.scope.get(JvmClassMapping.toKClass(GuideRepository.class), null, null);
   }

   public GuideRepositoryProvider(Scope scope) {
      super(0);
      this.scope = scope;
   }
}

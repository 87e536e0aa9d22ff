package app.di;

import functions.Function0;
import jvm.Definition;
import jvm.JvmClassMapping;
import repository.ContentRepository;
import scope.Scope;

/**
 * Lazy lookup of ContentRepository, resolved each time it is invoked.
 */
public final class ContentRepositoryProvider extends Definition implements Function0 {
   public final Scope scope;

   @Override
   public Object invoke() {
      return (ContentRepository)this.scope.get(JvmClassMapping.toKClass(ContentRepository.class), null, null);
   }

   public ContentRepositoryProvider(Scope scope) {
      super(0);
      this.scope = scope;
   }
}

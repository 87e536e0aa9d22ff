/*
 * Wraps a Koin scope so that PreviewChannelHelper is looked up only when invoke runs, not when
 * this object is built. Nothing is cached here, so each call asks the scope again.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import app.preview.PreviewChannelHelper;
import org.koin.core.scope.Scope;

public final class ContentRepositoryProvider extends Lambda implements Function0 {
   public final Scope scope;

   @Override
   public Object invoke() {
      return (PreviewChannelHelper)this.scope.get(JvmClassMappingKt.getKotlinClass(PreviewChannelHelper.class), null, null);
   }

   public ContentRepositoryProvider(Scope scope) {
      super(0);
      this.scope = scope;
   }
}

/*
 * Koin definition that builds the channel sections view model. It derives from two string
 * resources whether default credentials exist and reads a show_all_sections flag from the boolean
 * resources. It resolves the network monitor, device identity and provider holder from the scope,
 * and also passes two definition objects built around that same scope, plus the default
 * dispatcher.
 */
package app.di;

import app.device.DeviceIdentity;
import app.device.NetworkMonitor;
import app.device.ProviderHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.scope.Scope;
import app.viewmodels.ChannelSectionsViewModel;

public final class LoginPresenterDefinition2 extends Lambda implements Function2 {
   public static final LoginPresenterDefinition2 INSTANCE = new LoginPresenterDefinition2();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // The password resource is read only when the login is non-empty. A non-empty login with an
      // empty password gives false, as does an empty login whatever the password; only two
      // non-empty strings give true.
      String defaultLogin = ModuleExtKt.androidContext($receiver).getString(br.umtelecom.playtv.R.string.default_login);
      Intrinsics.checkNotNullExpressionValue(defaultLogin, "androidContext().getString(R.string.default_login)");
      // Defaults count only when both a login and a password are configured
      boolean hasDefaults;
      if (defaultLogin.length() > 0) {
         String defaultPassword = ModuleExtKt.androidContext($receiver).getString(br.umtelecom.playtv.R.string.default_password);
         Intrinsics.checkNotNullExpressionValue(defaultPassword, "androidContext().getStri\u2026.string.default_password)");
         if (defaultPassword.length() > 0) {
            hasDefaults = true;
         } else {
            hasDefaults = false;
         }
      } else {
         hasDefaults = false;
      }

      // The argument order must follow the ChannelSectionsViewModel constructor. The two
      // definition objects receive the scope itself rather than an instance resolved from it.
      return new ChannelSectionsViewModel(
         new RepositoryDefinition($receiver),
         (NetworkMonitor)$receiver.get(JvmClassMappingKt.getKotlinClass(NetworkMonitor.class), null, null),
         (DeviceIdentity)$receiver.get(JvmClassMappingKt.getKotlinClass(DeviceIdentity.class), null, null),
         hasDefaults,
         (ProviderHolder)$receiver.get(JvmClassMappingKt.getKotlinClass(ProviderHolder.class), null, null),
         ModuleExtKt.androidContext($receiver).getResources().getBoolean(br.umtelecom.playtv.R.bool.show_all_sections),
         new ChannelRepositoryDefinition($receiver),
         Dispatchers.getDefault()
      );
   }

   public LoginPresenterDefinition2() {
      super(2);
   }
}

package app.di;

import android.content.SharedPreferences;
import collections.EmptyList;
import com.squareup.moshi.Moshi;
import connectivity.ConnectivityHelper;
import core.Unit;
import definition.BeanDefinition;
import definition.Kind;
import definition.Options;
import app.device.BroadcastSession;
import app.device.DeviceIdentity;
import app.device.EdgeSession;
import app.device.NetworkMonitor;
import app.device.ProviderHolder;
import app.device.ProviderStorage;
import app.device.SessionManager;
import app.device.SignalHolder;
import ext.AndroidExt;
import functions.Function1;
import functions.Function2;
import intrinsics.Intrinsics;
import jvm.Definition;
import jvm.JvmClassMapping;
import module.Module;
import app.player2.NotificationCountTracker;
import qualifier.Qualifier;
import reflect.KClass;
import repository.StreamRepository;
import runtime.HashSetExt;

/**
 * Registers the storage, preference, session and network singletons in the module.
 */
public final class StorageDefinitions extends Definition implements Function1 {
   public static final StorageDefinitions INSTANCE = new StorageDefinitions();

   @Override
   public Object invoke(Object receiver) {
      Module $receiver = (Module)receiver;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      // Every entry below is a Single, so each type is created at most once within this module's
      // scope.
      Function2 definition = ChannelCategoriesViewModel.INSTANCE;
      Kind kind = Kind.Single;
      EmptyList secondaryTypes = EmptyList.INSTANCE;
      Options options = $receiver.options(false, false);
      Qualifier scopeQualifier = $receiver.scope;
      KClass primaryType = JvmClassMapping.toKClass(DeviceIdentity.class);
      Qualifier qualifier = null;
      // The trailing 128 is passed unchanged to every BeanDefinition constructed here.
      BeanDefinition bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      // addIfNotPresent ignores a bean that is already in the set, so registering the same bean
      // twice has no effect.
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      // The unqualified SharedPreferences entry; the three qualified ones that follow are separate
      // beans of the same type.
      definition = RequestMapFactory.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(SharedPreferences.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      // Lookups must use this exact name; an unqualified request gets the plain preferences
      // instead.
      qualifier = AndroidExt.named("SecurePreferences");
      definition = EncryptedPreferencesDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(SharedPreferences.class);
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      // The two Legacy-named preference beans stay registered alongside the current ones.
      qualifier = AndroidExt.named("LegacySecurePreferences");
      definition = UserPrefsDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(SharedPreferences.class);
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      qualifier = AndroidExt.named("LegacySharedPreferences");
      definition = PrefsDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(SharedPreferences.class);
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      definition = BlacklistDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(BroadcastSession.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      definition = WorkManagerDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(EdgeSession.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      definition = ApplicationDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(ConnectivityHelper.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      definition = MoshiDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(Moshi.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      definition = EmptyStoreFactory.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(SignalHolder.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      definition = ProviderFactory.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(ProviderHolder.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      definition = ProviderStorageDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(ProviderStorage.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      definition = AppInitDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      // This is the only registration with options(false, true); every other entry passes (false,
      // false).
      options = $receiver.options(false, true);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(NotificationCountTracker.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      definition = ContentModule.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(StreamRepository.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      definition = SecurePreferencesFactory.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(SessionManager.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);

      definition = NetworkStateFactory.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.options(false, false);
      scopeQualifier = $receiver.scope;
      primaryType = JvmClassMapping.toKClass(NetworkMonitor.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, null, 128);
      HashSetExt.addIfNotPresent($receiver.definitions, bean);
      return Unit.INSTANCE;
   }

   public StorageDefinitions() {
      super(1);
   }
}

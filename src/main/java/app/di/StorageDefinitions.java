/*
 * Registers preference, JSON, device, network and session singletons in a Koin module, all bound
 * to the root scope. Each block fills the same locals with a factory, kind, options, scope,
 * primary type and qualifier, then wraps them in a BeanDefinition and adds it to the module's
 * definition set. A local that a block does not reassign keeps its value from the previous block,
 * so each block sets its qualifier explicitly. Two entries are created eagerly when Koin starts;
 * the rest are built on first lookup and then cached.
 */
package app.di;

import android.content.SharedPreferences;
import kotlin.collections.EmptyList;
import com.squareup.moshi.Moshi;
import app.device.ConnectivityHelper;
import kotlin.Unit;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import app.device.BroadcastSession;
import app.device.DeviceIdentity;
import app.device.EdgeSession;
import app.device.NetworkMonitor;
import app.device.ProviderHolder;
import app.device.ProviderStorage;
import app.device.SessionManager;
import app.device.SignalHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.module.Module;
import app.player2.NotificationCountTracker;
import org.koin.core.qualifier.Qualifier;
import kotlin.reflect.KClass;
import app.preview.PreviewChannelHelper;
import org.koin.core.module.ModuleKt;

/**
 * Module declaration that Koin's module builder runs with the Module as receiver. It returns Unit
 * once every definition has been added.
 */
public final class StorageDefinitions extends Lambda implements Function1 {
   public static final StorageDefinitions INSTANCE = new StorageDefinitions();

   /**
    * This runs when StorageModule builds its module. Every block repeats the same seven
    * assignments, so a new entry is best copied as a whole block, with its qualifier set
    * explicitly.
    */
   @Override
   public Object invoke(Object receiver) {
      Module $receiver = (Module)receiver;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      // Kind.Single makes Koin call the factory once, on first lookup, and keep the result.
      // makeOptions(false, false) turns off both override and created-at-start.
      Function2 definition = LegacyPreferencesFactory.instance;
      Kind kind = Kind.Single;
      EmptyList secondaryTypes = EmptyList.INSTANCE;
      Options options = $receiver.makeOptions(false, false);
      // Every block binds to the module's root scope qualifier, so these singletons live as long
      // as the Koin root scope.
      Qualifier scopeQualifier = $receiver.getRootScope();
      KClass primaryType = JvmClassMappingKt.getKotlinClass(DeviceIdentity.class);
      // With no qualifier, this is the binding that a plain lookup of DeviceIdentity returns.
      Qualifier qualifier = null;
      BeanDefinition bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      // Because override is off, adding a second definition with the same type, qualifier and
      // scope makes this call throw.
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // This SharedPreferences binding is unqualified. The three named SharedPreferences entries
      // below share its type and differ only by qualifier, so each qualifier string must stay
      // unique.
      definition = AppPreferencesDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(SharedPreferences.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // The qualifier is assigned before the other locals and stays set for this block. Consumers
      // must request SharedPreferences with this exact name to get this instance.
      qualifier = org.koin.core.qualifier.QualifierKt.named("SecurePreferences");
      definition = EncryptedPreferencesDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(SharedPreferences.class);
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // A lookup with a misspelled name finds no definition; it does not fall back to the
      // unqualified preferences.
      qualifier = org.koin.core.qualifier.QualifierKt.named("LegacySecurePreferences");
      definition = UserPrefsDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(SharedPreferences.class);
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // This is the third named binding. The next block resets qualifier to null, which it must
      // do, or BroadcastSession would inherit this name.
      qualifier = org.koin.core.qualifier.QualifierKt.named("LegacySharedPreferences");
      definition = PrefsDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(SharedPreferences.class);
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      definition = BlacklistDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(BroadcastSession.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // This EdgeSession is the instance that HomeRepositoryDefinition passes to every
      // RecordingRepository it builds.
      definition = WorkManagerDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(EdgeSession.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      definition = ApplicationDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(ConnectivityHelper.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // The Moshi instance from MoshiDefinition is shared app-wide, so the adapters registered
      // there apply to every consumer that resolves Moshi.
      definition = MoshiDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(Moshi.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // SignalHolder and the other lazy singletons are built only when first requested, so their
      // factories may depend on definitions declared later in this list or in other modules.
      definition = EmptyStoreFactory.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(SignalHolder.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // The presenter definitions read this holder's provider to pick a card colour, and they get
      // null when the holder has none.
      definition = ProviderFactory.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      // Created at start: the provider's modules (DataModule, RepositoryModule) must be loaded before the first screen.
      options = $receiver.makeOptions(false, true);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(ProviderHolder.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // This entry is registered right after the eager ProviderHolder but is still lazy. The
      // createdAtStart flag, not the order of registration, decides what is built at start.
      definition = ProviderStorageDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(ProviderStorage.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // Because of the created-at-start flag below, a failure inside AppInitDefinition surfaces
      // while Koin starts rather than at first lookup.
      definition = AppInitDefinition.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      // Created at start too; every other entry passes (false, false).
      options = $receiver.makeOptions(false, true);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(NotificationCountTracker.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // ContentModule.instance supplies the PreviewChannelHelper singleton that
      // ContentRepositoryProvider looks up lazily.
      definition = ContentModule.instance;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(PreviewChannelHelper.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      definition = SecurePreferencesFactory.instance;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(SessionManager.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);

      // This NetworkMonitor is the singleton that LoginPresenterDefinition2 passes to
      // ChannelSectionsViewModel.
      definition = NetworkStateFactory.INSTANCE;
      kind = Kind.Single;
      secondaryTypes = EmptyList.INSTANCE;
      options = $receiver.makeOptions(false, false);
      scopeQualifier = $receiver.getRootScope();
      primaryType = JvmClassMappingKt.getKotlinClass(NetworkMonitor.class);
      qualifier = null;
      bean = new BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options, new org.koin.core.definition.Properties());
      ModuleKt.addDefinition($receiver.getDefinitions(), bean);
      // By this point the function has added sixteen definitions, and it returns Unit to satisfy
      // the Function1 contract.
      return Unit.INSTANCE;
   }

   public StorageDefinitions() {
      super(1);
   }
}

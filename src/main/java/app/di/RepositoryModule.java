/*
 * Registers the repository layer as Koin definitions when run as a module-building lambda.
 * Seventeen unqualified singles are added to the root scope, one per repository or holder type,
 * each through a factory object. The four factories built with this can reach the captured
 * Provider; the others are shared static instances. Every definition has an empty secondary-type
 * list, so each bean is found only by its registered class, and factories run when a type is
 * resolved, not during invoke.
 */
package app.di;

import app.data.repository.ChannelCategoryRepository;
import app.data.repository.ChannelRepository;
import app.data.repository.CustomerRepository;
import app.data.repository.EdgeStore;
import app.data.repository.EventRepository;
import app.data.repository.MessagingRepository;
import app.data.repository.NotificationRepository;
import app.data.repository.ProfileRepository;
import app.data.repository.RatingRepository;
import app.data.repository.RecommendationRepository;
import app.data.repository.RecordingRepository;
import app.data.repository.ScheduleRepository;
import app.data.repository.SmsRepository;
import app.data.repository.VendorRepository;
import app.data.repository.VodRepository;
import app.player2.EventRepositoryHolder;
import app.player2.RatingHolder;
import eu.obvano.data.model.Provider;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Same shape as DataModule: a Function1 over Module whose only state is the Provider captured at
 * construction.
 */
public final class RepositoryModule extends Lambda implements Function1 {
    /**
     * Available to CustomerRepositoryFactory, VendorRepositoryFactory, PortalRepositoryDefinition
     * and VendorRepositoryDefinition through the this reference each of them receives.
     */
    public final Provider provider;

    /**
     * Only appends to module.getDefinitions(); running it twice on one module would register every
     * repository type again under the same key.
     */
    @Override
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        // Rejects a null module before any definition is added, naming it "$receiver" in the
        // error.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$receiver");

        // The factory registered here must return a ChannelCategoryRepository; the class passed to
        // BeanDefinition, not the factory name, decides what a lookup matches.
        DataSourceDefinition factory1 = DataSourceDefinition.INSTANCE;
        // Both per-definition flags are false, which defers eager creation and overriding to the
        // module's own settings.
        Options options1 = module.makeOptions(false, false);
        Qualifier scopeQualifier1 = module.getRootScope();
        // Shared empty secondary-type list: a bean cannot be fetched through an interface it
        // implements unless that interface is its registered class.
        List list1 = EmptyList.INSTANCE;
        // Unqualified single: get(ChannelCategoryRepository) returns one cached instance for as
        // long as the root scope lives.
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier1,
                Reflection.getOrCreateKotlinClass(ChannelCategoryRepository.class), null, factory1, Kind.Single,
                list1, options1, new org.koin.core.definition.Properties()));

        // ChannelRepository comes from RepositoryBundleDefinition; as with the rest, the factory
        // name does not indicate the bean type.
        RepositoryBundleDefinition factory2 = RepositoryBundleDefinition.INSTANCE;
        Options options5 = module.makeOptions(false, false);
        Qualifier scopeQualifier2 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier2,
                Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, factory2, Kind.Single,
                list1, options5, new org.koin.core.definition.Properties()));

        // Constructed with this, so the CustomerRepository factory has the module's provider
        // available when the bean is first requested.
        CustomerRepositoryFactory factory3 = new CustomerRepositoryFactory(this);
        Options options9 = module.makeOptions(false, false);
        Qualifier scopeQualifier3 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier3,
                Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, factory3, Kind.Single,
                list1, options9, new org.koin.core.definition.Properties()));

        // ScheduleRepository single, built by ApiRepositoryFactory.
        ApiRepositoryFactory factory4 = ApiRepositoryFactory.INSTANCE;
        Options options11 = module.makeOptions(false, false);
        Qualifier scopeQualifier4 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier4,
                Reflection.getOrCreateKotlinClass(ScheduleRepository.class), null, factory4, Kind.Single,
                list1, options11, new org.koin.core.definition.Properties()));

        // Despite its name, this factory is registered for EdgeStore, and whatever it returns is
        // handed out as an EdgeStore.
        VendorRepositoryFactory factory5 = new VendorRepositoryFactory(this);
        Options options13 = module.makeOptions(false, false);
        Qualifier scopeQualifier5 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier5,
                Reflection.getOrCreateKotlinClass(EdgeStore.class), null, factory5, Kind.Single,
                list1, options13, new org.koin.core.definition.Properties()));

        // EventRepository single; AuthRepositoryDefinition is the factory that produces it.
        AuthRepositoryDefinition factory6 = AuthRepositoryDefinition.INSTANCE;
        Options options15 = module.makeOptions(false, false);
        Qualifier scopeQualifier6 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier6,
                Reflection.getOrCreateKotlinClass(EventRepository.class), null, factory6, Kind.Single,
                list1, options15, new org.koin.core.definition.Properties()));

        // From here to VodRepository, each block changes only the factory and the class. A new
        // repository type needs the same four steps and a class not yet registered, or a qualifier
        // if the class is already taken.
        ServiceRepositoryDefinition factory7 = ServiceRepositoryDefinition.INSTANCE;
        Options options17 = module.makeOptions(false, false);
        Qualifier scopeQualifier7 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier7,
                Reflection.getOrCreateKotlinClass(MessagingRepository.class), null, factory7, Kind.Single,
                list1, options17, new org.koin.core.definition.Properties()));

        // NotificationRepository single, built by ConfigRepositoryDefinition.
        ConfigRepositoryDefinition factory8 = ConfigRepositoryDefinition.INSTANCE;
        Options options19 = module.makeOptions(false, false);
        Qualifier scopeQualifier8 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier8,
                Reflection.getOrCreateKotlinClass(NotificationRepository.class), null, factory8, Kind.Single,
                list1, options19, new org.koin.core.definition.Properties()));

        // ProfileRepository single, built by ServiceRepositoryAltDefinition.
        ServiceRepositoryAltDefinition factory9 = ServiceRepositoryAltDefinition.INSTANCE;
        Options options21 = module.makeOptions(false, false);
        Qualifier scopeQualifier9 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier9,
                Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, factory9, Kind.Single,
                list1, options21, new org.koin.core.definition.Properties()));

        // RatingRepository is produced by SessionDefinition, and RecommendationRepository below by
        // SubscriptionDefinition.
        SessionDefinition factory10 = SessionDefinition.INSTANCE;
        Options options23 = module.makeOptions(false, false);
        Qualifier scopeQualifier10 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier10,
                Reflection.getOrCreateKotlinClass(RatingRepository.class), null, factory10, Kind.Single,
                list1, options23, new org.koin.core.definition.Properties()));

        SubscriptionDefinition factory11 = SubscriptionDefinition.INSTANCE;
        Options options25 = module.makeOptions(false, false);
        Qualifier scopeQualifier11 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier11,
                Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, factory11, Kind.Single,
                list1, options25, new org.koin.core.definition.Properties()));

        // RecordingRepository single, built by HomeRepositoryDefinition.
        HomeRepositoryDefinition factory12 = HomeRepositoryDefinition.INSTANCE;
        Options options27 = module.makeOptions(false, false);
        Qualifier scopeQualifier12 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier12,
                Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, factory12, Kind.Single,
                list1, options27, new org.koin.core.definition.Properties()));

        // SmsRepository uses the provider-capturing PortalRepositoryDefinition; this is the bean
        // ChannelModule resolves when it builds SmsViewModel.
        PortalRepositoryDefinition factory13 = new PortalRepositoryDefinition(this);
        Options options29 = module.makeOptions(false, false);
        Qualifier scopeQualifier13 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier13,
                Reflection.getOrCreateKotlinClass(SmsRepository.class), null, factory13, Kind.Single,
                list1, options29, new org.koin.core.definition.Properties()));

        // VendorRepository also captures this, but through a different factory class than the
        // EdgeStore registration above.
        VendorRepositoryDefinition factory14 = new VendorRepositoryDefinition(this);
        Options options31 = module.makeOptions(false, false);
        Qualifier scopeQualifier14 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier14,
                Reflection.getOrCreateKotlinClass(VendorRepository.class), null, factory14, Kind.Single,
                list1, options31, new org.koin.core.definition.Properties()));

        // VodRepository single, built by ProgramRepositoryFactory.
        ProgramRepositoryFactory factory15 = ProgramRepositoryFactory.INSTANCE;
        Options options33 = module.makeOptions(false, false);
        Qualifier scopeQualifier15 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier15,
                Reflection.getOrCreateKotlinClass(VodRepository.class), null, factory15, Kind.Single,
                list1, options33, new org.koin.core.definition.Properties()));

        // EventRepositoryHolder and RatingHolder come from the player2 package but are registered
        // the same way, as unqualified root-scope singles.
        RecommendationRepositoryFactory factory16 = RecommendationRepositoryFactory.INSTANCE;
        Options options35 = module.makeOptions(false, false);
        Qualifier scopeQualifier16 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier16,
                Reflection.getOrCreateKotlinClass(EventRepositoryHolder.class), null, factory16, Kind.Single,
                list1, options35, new org.koin.core.definition.Properties()));

        FavoritesFactory factory17 = FavoritesFactory.INSTANCE;
        Options options37 = module.makeOptions(false, false);
        Qualifier scopeQualifier17 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier17,
                Reflection.getOrCreateKotlinClass(RatingHolder.class), null, factory17, Kind.Single,
                list1, options37, new org.koin.core.definition.Properties()));

        // Unit.INSTANCE is the required return value of the Function1 module body.
        return Unit.INSTANCE;
    }

    /**
     * Stores the provider without checking it; the four this-capturing factories get it through
     * this instance.
     */
    public RepositoryModule(Provider provider) {
        // Arity 1 for the Module receiver.
        super(1);
        this.provider = provider;
    }
}

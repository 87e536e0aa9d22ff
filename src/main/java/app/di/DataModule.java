/*
 * Registers the network layer as Koin definitions when run as a module-building lambda: a
 * Provider, two interceptors, three named OkHttpClient instances, two named Retrofit instances and
 * one named Retrofit.Builder, then the API service interfaces built from them. Each registration
 * takes the same steps: pick a factory object, make options, take the root scope, and add a
 * BeanDefinition of kind Single with no secondary types. Factories that need the captured provider
 * are constructed with this; the rest are shared static instances. Factories run when a type is
 * resolved, not during invoke.
 */
package app.di;

import app.device.RenewSessionInterceptor;
import eu.obvano.data.model.Provider;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import okhttp3.OkHttpClient;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import retrofit2.Retrofit;
import org.koin.core.module.Module;
import app.data.api.AccountService;
import vb.ProfileService;
import api.ChannelCategoryService;
import api.ChannelService;
import api.EdgeService;
import vb.CustomerService;
import api.DeviceService;
import app.data.service.EpgService;
import api.MessagingService;
import api.HeartbeatService;
import app.data.api.RatingService;
import app.data.api.RecommendationEngineService;
import app.data.network.RecordingService;
import api.SmsService;
import service.VendorService;
import app.data.network.VodService;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import interceptor.AuthInterceptor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Function1 over Module; the Provider is captured at construction, so definition factories created
 * inside invoke can reach it later.
 */
public final class DataModule extends Lambda implements Function1 {
    /**
     * Reachable by the factories built with this (CapturedValueDefinition, MwRetrofitDefinition,
     * SmsRetrofitDefinition); it is final, so every resolution sees the value passed to the
     * constructor.
     */
    public final Provider provider;

    /**
     * Only appends to module.getDefinitions(). Each definition is keyed on type, qualifier and
     * scope, so a second run on the same module would collide with all 26 definitions from the
     * first.
     */
    @Override
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        // "$receiver" is only the name reported in the exception if module is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$receiver");

        CapturedValueDefinition factory1 = new CapturedValueDefinition(this);
        // Both per-definition flags are false, so eager creation and overriding are left to the
        // module's own settings.
        Options options1 = module.makeOptions(false, false);
        // Every definition here is placed in the module's root scope rather than in a child scope.
        Qualifier scopeQualifier1 = module.getRootScope();
        // One empty list is reused as the secondary types of every definition below, so each bean
        // can only be looked up by its own primary class, not by a supertype or interface.
        List list1 = EmptyList.INSTANCE;
        // Kind.Single with a null qualifier: the first lookup of Provider runs factory1, and later
        // lookups return the cached object.
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier1,
                Reflection.getOrCreateKotlinClass(Provider.class), null, factory1, Kind.Single,
                list1, options1, new org.koin.core.definition.Properties()));

        // AuthInterceptor is registered without a qualifier, so a lookup by class alone finds it.
        ProgramDataSourceFactory factory2 = ProgramDataSourceFactory.INSTANCE;
        Options options2 = module.makeOptions(false, false);
        Qualifier scopeQualifier2 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier2,
                Reflection.getOrCreateKotlinClass(AuthInterceptor.class), null, factory2, Kind.Single,
                list1, options2, new org.koin.core.definition.Properties()));

        // RenewSessionInterceptor likewise has no qualifier; the factory name does not match the
        // bean type, and the class argument is what a lookup matches.
        CredentialsFactory factory3 = CredentialsFactory.INSTANCE;
        Options options3 = module.makeOptions(false, false);
        Qualifier scopeQualifier3 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier3,
                Reflection.getOrCreateKotlinClass(RenewSessionInterceptor.class), null, factory3, Kind.Single,
                list1, options3, new org.koin.core.definition.Properties()));

        // OkHttpClient is registered three times. The names "Mw", "Sms" and "WidevineProxy" keep
        // the three apart, and an unqualified get of OkHttpClient matches none of them.
        StringQualifier qualifier4 = org.koin.core.qualifier.QualifierKt.named("Mw");
        HttpClientDefinition factory4 = HttpClientDefinition.INSTANCE;
        Options options6 = module.makeOptions(false, false);
        Qualifier scopeQualifier4 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier4,
                Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier4, factory4, Kind.Single,
                list1, options6, new org.koin.core.definition.Properties()));

        // Same type as the previous definition; only the "Sms" name distinguishes it, so consumers
        // must ask for exactly this name.
        StringQualifier qualifier7 = org.koin.core.qualifier.QualifierKt.named("Sms");
        HttpClientFactory factory5 = HttpClientFactory.INSTANCE;
        Options options8 = module.makeOptions(false, false);
        Qualifier scopeQualifier5 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier5,
                Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier7, factory5, Kind.Single,
                list1, options8, new org.koin.core.definition.Properties()));

        // Third OkHttpClient, reached only with named("WidevineProxy").
        StringQualifier qualifier9 = org.koin.core.qualifier.QualifierKt.named("WidevineProxy");
        ApiClientFactory factory6 = ApiClientFactory.INSTANCE;
        Options options10 = module.makeOptions(false, false);
        Qualifier scopeQualifier6 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier6,
                Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier9, factory6, Kind.Single,
                list1, options10, new org.koin.core.definition.Properties()));

        // A fresh named("Mw") is built instead of reusing qualifier4; StringQualifier compares by
        // value, so both refer to the same name, here paired with the Retrofit type.
        StringQualifier qualifier11 = org.koin.core.qualifier.QualifierKt.named("Mw");
        // Built with this, so the factory has the provider available when the "Mw" Retrofit is
        // first resolved.
        MwRetrofitDefinition factory7 = new MwRetrofitDefinition(this);
        Options options13 = module.makeOptions(false, false);
        Qualifier scopeQualifier7 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier7,
                Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier11, factory7, Kind.Single,
                list1, options13, new org.koin.core.definition.Properties()));

        // The "Sms" Retrofit shares its name with the "Sms" client, but the type differs, so the
        // two keys never collide.
        StringQualifier qualifier14 = org.koin.core.qualifier.QualifierKt.named("Sms");
        // Also captures this for access to provider.
        SmsRetrofitDefinition factory8 = new SmsRetrofitDefinition(this);
        Options options16 = module.makeOptions(false, false);
        Qualifier scopeQualifier8 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier8,
                Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier14, factory8, Kind.Single,
                list1, options16, new org.koin.core.definition.Properties()));

        StringQualifier qualifier17 = org.koin.core.qualifier.QualifierKt.named("WidevineProxy");
        // Under "WidevineProxy" the bean type is Retrofit.Builder, not Retrofit. A consumer asking
        // for Retrofit with this name finds nothing and has to call build() itself.
        WidevineProxyRetrofitDefinition factory9 = WidevineProxyRetrofitDefinition.INSTANCE;
        Options options19 = module.makeOptions(false, false);
        Qualifier scopeQualifier9 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier9,
                Reflection.getOrCreateKotlinClass(Retrofit.Builder.class), qualifier17, factory9, Kind.Single,
                list1, options19, new org.koin.core.definition.Properties()));

        // From here on, each service interface is an unqualified single, one per type. The factory
        // names do not follow the service names; only the class passed to BeanDefinition decides
        // what a lookup returns.
        MwApiDefinition factory10 = MwApiDefinition.INSTANCE;
        Options options12 = module.makeOptions(false, false);
        Qualifier scopeQualifier10 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier10,
                Reflection.getOrCreateKotlinClass(AccountService.class), null, factory10, Kind.Single,
                list1, options12, new org.koin.core.definition.Properties()));

        // ChannelCategoryService single, produced by MwSecondaryApiDefinition.
        MwSecondaryApiDefinition factory11 = MwSecondaryApiDefinition.INSTANCE;
        Options options22 = module.makeOptions(false, false);
        Qualifier scopeQualifier11 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier11,
                Reflection.getOrCreateKotlinClass(ChannelCategoryService.class), null, factory11, Kind.Single,
                list1, options22, new org.koin.core.definition.Properties()));

        MwApiAltDefinition factory12 = MwApiAltDefinition.INSTANCE;
        Options options24 = module.makeOptions(false, false);
        Qualifier scopeQualifier12 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier12,
                Reflection.getOrCreateKotlinClass(ChannelService.class), null, factory12, Kind.Single,
                list1, options24, new org.koin.core.definition.Properties()));

        // ApiServiceModule resolves a Retrofit through a qualifier built from the "Mw" string and
        // calls create(CustomerService.class), so this bean depends on a Retrofit registered under
        // that qualifier.
        ApiServiceModule factory13 = ApiServiceModule.instance;
        Options options27 = module.makeOptions(false, false);
        Qualifier scopeQualifier13 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier13,
                Reflection.getOrCreateKotlinClass(CustomerService.class), null, factory13, Kind.Single,
                list1, options27, new org.koin.core.definition.Properties()));

        DeviceServiceFactory factory14 = DeviceServiceFactory.instance;
        Options options29 = module.makeOptions(false, false);
        Qualifier scopeQualifier14 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier14,
                Reflection.getOrCreateKotlinClass(DeviceService.class), null, factory14, Kind.Single,
                list1, options29, new org.koin.core.definition.Properties()));

        RetrofitServiceOneDefinition factory15 = RetrofitServiceOneDefinition.INSTANCE;
        Options options31 = module.makeOptions(false, false);
        Qualifier scopeQualifier15 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier15,
                Reflection.getOrCreateKotlinClass(EdgeService.class), null, factory15, Kind.Single,
                list1, options31, new org.koin.core.definition.Properties()));

        // EpgService comes from a different package than most services, but it is registered the
        // same way.
        EpgServiceFactory factory16 = EpgServiceFactory.instance;
        Options options33 = module.makeOptions(false, false);
        Qualifier scopeQualifier16 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier16,
                Reflection.getOrCreateKotlinClass(EpgService.class), null, factory16, Kind.Single,
                list1, options33, new org.koin.core.definition.Properties()));

        RetrofitServiceTwoDefinition factory17 = RetrofitServiceTwoDefinition.INSTANCE;
        Options options35 = module.makeOptions(false, false);
        Qualifier scopeQualifier17 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier17,
                Reflection.getOrCreateKotlinClass(MessagingService.class), null, factory17, Kind.Single,
                list1, options35, new org.koin.core.definition.Properties()));

        RetrofitServiceThreeDefinition factory18 = RetrofitServiceThreeDefinition.INSTANCE;
        Options options37 = module.makeOptions(false, false);
        Qualifier scopeQualifier18 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier18,
                Reflection.getOrCreateKotlinClass(HeartbeatService.class), null, factory18, Kind.Single,
                list1, options37, new org.koin.core.definition.Properties()));

        // ProfileService is one of the beans ChannelModule resolves when it builds SmsViewModel,
        // so this single is the instance that view model receives.
        AuthServiceDefinition factory19 = AuthServiceDefinition.INSTANCE;
        Options options39 = module.makeOptions(false, false);
        Qualifier scopeQualifier19 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier19,
                Reflection.getOrCreateKotlinClass(ProfileService.class), null, factory19, Kind.Single,
                list1, options39, new org.koin.core.definition.Properties()));

        MwServiceDefinition factory20 = MwServiceDefinition.INSTANCE;
        Options options41 = module.makeOptions(false, false);
        Qualifier scopeQualifier20 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier20,
                Reflection.getOrCreateKotlinClass(RatingService.class), null, factory20, Kind.Single,
                list1, options41, new org.koin.core.definition.Properties()));

        ProviderServiceDefinition factory21 = ProviderServiceDefinition.INSTANCE;
        Options options43 = module.makeOptions(false, false);
        Qualifier scopeQualifier21 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier21,
                Reflection.getOrCreateKotlinClass(RecommendationEngineService.class), null, factory21, Kind.Single,
                list1, options43, new org.koin.core.definition.Properties()));

        ApiServiceDefinition factory22 = ApiServiceDefinition.INSTANCE;
        Options options45 = module.makeOptions(false, false);
        Qualifier scopeQualifier22 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier22,
                Reflection.getOrCreateKotlinClass(RecordingService.class), null, factory22, Kind.Single,
                list1, options45, new org.koin.core.definition.Properties()));

        // VendorService single, built by RetrofitServiceDefinition.
        RetrofitServiceDefinition factory23 = RetrofitServiceDefinition.INSTANCE;
        Options options47 = module.makeOptions(false, false);
        Qualifier scopeQualifier23 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier23,
                Reflection.getOrCreateKotlinClass(VendorService.class), null, factory23, Kind.Single,
                list1, options47, new org.koin.core.definition.Properties()));

        // VodService is produced by ProgramRepositoryDefinition, despite the repository-style
        // name.
        ProgramRepositoryDefinition factory24 = ProgramRepositoryDefinition.INSTANCE;
        Options options49 = module.makeOptions(false, false);
        Qualifier scopeQualifier24 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier24,
                Reflection.getOrCreateKotlinClass(VodService.class), null, factory24, Kind.Single,
                list1, options49, new org.koin.core.definition.Properties()));

        SmsServiceFactory factory25 = SmsServiceFactory.INSTANCE;
        Options options51 = module.makeOptions(false, false);
        Qualifier scopeQualifier25 = module.getRootScope();
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeQualifier25,
                Reflection.getOrCreateKotlinClass(SmsService.class), null, factory25, Kind.Single,
                list1, options51, new org.koin.core.definition.Properties()));

        // The last registration is written inline; it performs the same steps as the blocks above,
        // with options and root scope taken directly in the call.
        TrackChangeServiceDefinition factory26 = TrackChangeServiceDefinition.INSTANCE;
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(),
                Reflection.getOrCreateKotlinClass(network.TrackChangeService.class), null, factory26, Kind.Single,
                list1, module.makeOptions(false, false), new org.koin.core.definition.Properties()));

        // Returning Unit.INSTANCE satisfies the Function1 contract of a module-building lambda.
        return Unit.INSTANCE;
    }

    /**
     * Stores the Provider without checking it for null; the this-capturing factories read it from
     * this instance.
     */
    public DataModule(Provider provider) {
        // Arity 1 matches the single Module receiver of invoke.
        super(1);
        this.provider = provider;
    }
}

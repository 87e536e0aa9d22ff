package app.di;

import app.device.RenewSessionInterceptor;
import eu.obvano.data.model.Provider;
import java.util.List;
import nc.Unit;
import oc.EmptyList;
import od.OkHttpClient;
import re.BeanDefinition;
import re.Kind;
import re.Options;
import retrofit2.Retrofit;
import ue.Module;
import vb.AccountService;
import vb.AuthService;
import vb.ChannelCategoryService;
import vb.ChannelService;
import vb.ConfigService;
import vb.CustomerService;
import vb.DeviceService;
import vb.EpgService;
import vb.FavoritesService;
import vb.HomeService;
import vb.RatingService;
import vb.RecommendationEngineService;
import vb.RecordingService;
import vb.SmsService;
import vb.SubscriptionService;
import vb.VodService;
import we.Qualifier;
import we.StringQualifier;
import wb.ProgramDataSource;
import xc.Function1;
import yc.Lambda;
import yc.Reflection;

/**
 * Koin-style module body: invoked once with the Module as receiver, it appends one singleton
 * BeanDefinition per bound type to module.definitions and returns Unit.
 */
public final class DataModule extends Lambda implements Function1 {
    /**
     * Held so the Provider definition and the Mw and Sms Retrofit definitions, which are built
     * with this, can reach the value passed to the constructor.
     */
    public final Provider provider;

    @Override
    public Object invoke(Object receiver) {
        // The receiver arrives untyped through Function1, so it is cast before use; a non-Module
        // receiver fails here with ClassCastException.
        Module module = (Module) receiver;
        q3.e_2.j(module, "$receiver");

        // Every definition below sits in the root scope, with no secondary types and Kind.Single,
        // so each factory runs at most once per container and all consumers share the result.
        CapturedValueDefinition factory1 = new CapturedValueDefinition(this);
        Options options1 = module.makeOptions(false, false);
        Qualifier scopeQualifier1 = module.rootScope;
        // One empty list is reused as the secondary-type list for every definition, so none of
        // these beans can be resolved by a supertype or interface.
        List list1 = EmptyList.INSTANCE;
        // The trailing 128 is passed with every BeanDefinition here and is kept the same for each
        // one.
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier1,
                Reflection.getOrCreateKotlinClass(Provider.class), null, factory1, Kind.Single,
                list1, options1, null, 128));

        ProgramDataSourceFactory factory2 = ProgramDataSourceFactory.INSTANCE;
        Options options2 = module.makeOptions(false, false);
        Qualifier scopeQualifier2 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier2,
                Reflection.getOrCreateKotlinClass(ProgramDataSource.class), null, factory2, Kind.Single,
                list1, options2, null, 128));

        CredentialsFactory factory3 = CredentialsFactory.INSTANCE;
        Options options3 = module.makeOptions(false, false);
        Qualifier scopeQualifier3 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier3,
                Reflection.getOrCreateKotlinClass(RenewSessionInterceptor.class), null, factory3, Kind.Single,
                list1, options3, null, 128));

        // Three OkHttpClient beans share one type, so the "Mw", "Sms" and "WidevineProxy" string
        // qualifiers are the only thing that tells them apart; a lookup with no qualifier or a
        // misspelled one finds none of them.
        StringQualifier qualifier4 = kd.n_2.g("Mw");
        HttpClientDefinition factory4 = HttpClientDefinition.INSTANCE;
        Options options6 = module.makeOptions(false, false);
        Qualifier scopeQualifier4 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier4,
                Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier4, factory4, Kind.Single,
                list1, options6, null, 128));

        StringQualifier qualifier7 = kd.n_2.g("Sms");
        HttpClientFactory factory5 = HttpClientFactory.INSTANCE;
        Options options8 = module.makeOptions(false, false);
        Qualifier scopeQualifier5 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier5,
                Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier7, factory5, Kind.Single,
                list1, options8, null, 128));

        // This factory class name differs from the other two client factories, yet it is
        // registered as the "WidevineProxy" OkHttpClient.
        StringQualifier qualifier9 = kd.n_2.g("WidevineProxy");
        ApiClientFactory factory6 = ApiClientFactory.INSTANCE;
        Options options10 = module.makeOptions(false, false);
        Qualifier scopeQualifier6 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier6,
                Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier9, factory6, Kind.Single,
                list1, options10, null, 128));

        // The Retrofit qualifiers reuse the client names, so "Mw" here must match the "Mw" that
        // ApiServiceModule and the other Mw service factories look up.
        StringQualifier qualifier11 = kd.n_2.g("Mw");
        MwRetrofitDefinition factory7 = new MwRetrofitDefinition(this);
        Options options13 = module.makeOptions(false, false);
        Qualifier scopeQualifier7 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier7,
                Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier11, factory7, Kind.Single,
                list1, options13, null, 128));

        StringQualifier qualifier14 = kd.n_2.g("Sms");
        SmsRetrofitDefinition factory8 = new SmsRetrofitDefinition(this);
        Options options16 = module.makeOptions(false, false);
        Qualifier scopeQualifier8 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier8,
                Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier14, factory8, Kind.Single,
                list1, options16, null, 128));

        // Unlike "Mw" and "Sms", the "WidevineProxy" binding is a Retrofit.Builder rather than a
        // built Retrofit, so consumers must finish building it themselves; asking for a Retrofit
        // with this qualifier resolves nothing.
        StringQualifier qualifier17 = kd.n_2.g("WidevineProxy");
        WidevineProxyRetrofitDefinition factory9 = WidevineProxyRetrofitDefinition.instance;
        Options options19 = module.makeOptions(false, false);
        Qualifier scopeQualifier9 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier9,
                Reflection.getOrCreateKotlinClass(Retrofit.Builder.class), qualifier17, factory9, Kind.Single,
                list1, options19, null, 128));

        // From here on, each API interface is bound as a root-scope singleton with no qualifier,
        // so only one implementation of each interface can be registered.
        MwApiDefinition factory10 = MwApiDefinition.instance;
        Options options12 = module.makeOptions(false, false);
        Qualifier scopeQualifier10 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier10,
                Reflection.getOrCreateKotlinClass(AccountService.class), null, factory10, Kind.Single,
                list1, options12, null, 128));

        MwSecondaryApiDefinition factory11 = MwSecondaryApiDefinition.instance;
        Options options22 = module.makeOptions(false, false);
        Qualifier scopeQualifier11 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier11,
                Reflection.getOrCreateKotlinClass(ChannelCategoryService.class), null, factory11, Kind.Single,
                list1, options22, null, 128));

        MwApiAltDefinition factory12 = MwApiAltDefinition.instance;
        Options options24 = module.makeOptions(false, false);
        Qualifier scopeQualifier12 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier12,
                Reflection.getOrCreateKotlinClass(ChannelService.class), null, factory12, Kind.Single,
                list1, options24, null, 128));

        // ApiServiceModule creates CustomerService from the "Mw" Retrofit, so that qualified
        // Retrofit must be registered for this binding to resolve.
        ApiServiceModule factory13 = ApiServiceModule.instance;
        Options options27 = module.makeOptions(false, false);
        Qualifier scopeQualifier13 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier13,
                Reflection.getOrCreateKotlinClass(CustomerService.class), null, factory13, Kind.Single,
                list1, options27, null, 128));

        DeviceServiceFactory factory14 = DeviceServiceFactory.instance;
        Options options29 = module.makeOptions(false, false);
        Qualifier scopeQualifier14 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier14,
                Reflection.getOrCreateKotlinClass(DeviceService.class), null, factory14, Kind.Single,
                list1, options29, null, 128));

        ConfigServiceFactory factory15 = ConfigServiceFactory.instance;
        Options options31 = module.makeOptions(false, false);
        Qualifier scopeQualifier15 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier15,
                Reflection.getOrCreateKotlinClass(ConfigService.class), null, factory15, Kind.Single,
                list1, options31, null, 128));

        EpgServiceFactory factory16 = EpgServiceFactory.instance;
        Options options33 = module.makeOptions(false, false);
        Qualifier scopeQualifier16 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier16,
                Reflection.getOrCreateKotlinClass(EpgService.class), null, factory16, Kind.Single,
                list1, options33, null, 128));

        FavoritesServiceDefinition factory17 = FavoritesServiceDefinition.INSTANCE;
        Options options35 = module.makeOptions(false, false);
        Qualifier scopeQualifier17 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier17,
                Reflection.getOrCreateKotlinClass(FavoritesService.class), null, factory17, Kind.Single,
                list1, options35, null, 128));

        HomeServiceDefinition factory18 = HomeServiceDefinition.INSTANCE;
        Options options37 = module.makeOptions(false, false);
        Qualifier scopeQualifier18 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier18,
                Reflection.getOrCreateKotlinClass(HomeService.class), null, factory18, Kind.Single,
                list1, options37, null, 128));

        AuthServiceDefinition factory19 = AuthServiceDefinition.INSTANCE;
        Options options39 = module.makeOptions(false, false);
        Qualifier scopeQualifier19 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier19,
                Reflection.getOrCreateKotlinClass(AuthService.class), null, factory19, Kind.Single,
                list1, options39, null, 128));

        MwServiceDefinition factory20 = MwServiceDefinition.INSTANCE;
        Options options41 = module.makeOptions(false, false);
        Qualifier scopeQualifier20 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier20,
                Reflection.getOrCreateKotlinClass(RatingService.class), null, factory20, Kind.Single,
                list1, options41, null, 128));

        ProviderServiceDefinition factory21 = ProviderServiceDefinition.INSTANCE;
        Options options43 = module.makeOptions(false, false);
        Qualifier scopeQualifier21 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier21,
                Reflection.getOrCreateKotlinClass(RecommendationEngineService.class), null, factory21, Kind.Single,
                list1, options43, null, 128));

        ApiServiceDefinition factory22 = ApiServiceDefinition.INSTANCE;
        Options options45 = module.makeOptions(false, false);
        Qualifier scopeQualifier22 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier22,
                Reflection.getOrCreateKotlinClass(RecordingService.class), null, factory22, Kind.Single,
                list1, options45, null, 128));

        RetrofitServiceDefinition factory23 = RetrofitServiceDefinition.INSTANCE;
        Options options47 = module.makeOptions(false, false);
        Qualifier scopeQualifier23 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier23,
                Reflection.getOrCreateKotlinClass(SubscriptionService.class), null, factory23, Kind.Single,
                list1, options47, null, 128));

        ProgramRepositoryDefinition factory24 = ProgramRepositoryDefinition.INSTANCE;
        Options options49 = module.makeOptions(false, false);
        Qualifier scopeQualifier24 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier24,
                Reflection.getOrCreateKotlinClass(VodService.class), null, factory24, Kind.Single,
                list1, options49, null, 128));

        // SmsService is the last service binding; its factory presumably uses the "Sms" Retrofit
        // rather than the "Mw" one.
        SmsServiceFactory factory25 = SmsServiceFactory.INSTANCE;
        Options options51 = module.makeOptions(false, false);
        Qualifier scopeQualifier25 = module.rootScope;
        hd.u1_2.c(module.definitions, new BeanDefinition(scopeQualifier25,
                Reflection.getOrCreateKotlinClass(SmsService.class), null, factory25, Kind.Single,
                list1, options51, null, 128));

        // Only the side effect on module.definitions matters; the Unit return satisfies Function1.
        return Unit.INSTANCE;
    }

    public DataModule(Provider provider) {
        super(1);
        this.provider = provider;
    }
}

/*
 * Declares the application's Koin module: the static field is built by running
 * AppModuleDefinitions against a fresh Module, and that body registers twelve definitions in the
 * root scope. Each registration pairs a type, an optional name and a factory object, so lookups
 * elsewhere, such as scope.get of Retrofit with a named qualifier, find their factory here.
 * OkHttpClient and Retrofit are each registered twice and told apart only by the "MwProvider" and
 * "Provider" names. The interceptors, services and repositories are keyed by type alone.
 */
package app.di;

import app.data.api.ProviderSearchService;
import app.data.api.ProviderService;
import app.data.repository.AccountRepository;
import app.data.repository.NetworkSourceRepository;
import retrofit2.Retrofit;

public final class AppModule {
    /**
     * Koin's module() runs the definitions lambda immediately, so the definitions exist once this
     * class is initialised; both false flags mean nothing is created at start and no definition
     * may override another with the same key.
     */
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, false, AppModuleDefinitions.INSTANCE);

    // Registers every definition of this module as a single instance
    public static final class AppModuleDefinitions extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        /**
         * The lambda holds no fields, so this one instance serves every module build.
         */
        public static final AppModuleDefinitions INSTANCE = new AppModuleDefinitions();

        public AppModuleDefinitions() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            org.koin.core.module.Module module = (org.koin.core.module.Module) obj;
            // The receiver is the Module being filled; the check fails fast if Koin ever passes
            // null.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$receiver");
            ModelAdapterFactory modelAdapterFactory = ModelAdapterFactory.INSTANCE;
            // Options are made per definition; with the module's own false flags they give lazy,
            // non-overriding options, so each single is created on its first lookup and then
            // reused.
            org.koin.core.definition.Options makeOptions = module.makeOptions(false, false);
            // Every definition is placed in the root scope qualifier, so all of them resolve from
            // the root scope.
            org.koin.core.qualifier.Qualifier scopeQualifier = module.getRootScope();
            // Keyed by JsonResponseInterceptor with no name and built by
            // ModelAdapterFactory.INSTANCE; EmptyList means no secondary types, so a lookup by a
            // supertype or interface of this class will not find it.
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(interceptor.JsonResponseInterceptor.class), null, modelAdapterFactory, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions, new org.koin.core.definition.Properties()));
            // The name does not link this client to the Retrofit registered under the same
            // "MwProvider" name; each lookup has to pass its qualifier itself.
            org.koin.core.qualifier.StringQualifier named = org.koin.core.qualifier.QualifierKt.named("MwProvider");
            OkHttpClientDefinition okHttpClientDefinition = OkHttpClientDefinition.INSTANCE;
            org.koin.core.definition.Options makeOptions2 = module.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scopeQualifier2 = module.getRootScope();
            // This and the next definition share the OkHttpClient type; Koin tells them apart only
            // by qualifier, so giving both the same name would make their keys clash, and an
            // unnamed OkHttpClient lookup finds neither.
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier2, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), named, okHttpClientDefinition, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions2, new org.koin.core.definition.Properties()));
            org.koin.core.qualifier.StringQualifier named2 = org.koin.core.qualifier.QualifierKt.named("Provider");
            HttpClientModule httpClientModule = HttpClientModule.instance;
            org.koin.core.definition.Options makeOptions3 = module.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scopeQualifier3 = module.getRootScope();
            // Second OkHttpClient, named "Provider" and built by HttpClientModule.instance.
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier3, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), named2, httpClientModule, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions3, new org.koin.core.definition.Properties()));
            org.koin.core.qualifier.StringQualifier named3 = org.koin.core.qualifier.QualifierKt.named("MwProvider");
            MwRetrofitBuilderFactory mwRetrofitBuilderFactory = MwRetrofitBuilderFactory.instance;
            org.koin.core.definition.Options makeOptions4 = module.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scopeQualifier4 = module.getRootScope();
            // Retrofit named "MwProvider", built by MwRetrofitBuilderFactory; a Retrofit lookup
            // with no name or with any other name does not reach it.
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier4, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Retrofit.class), named3, mwRetrofitBuilderFactory, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions4, new org.koin.core.definition.Properties()));
            org.koin.core.qualifier.StringQualifier named4 = org.koin.core.qualifier.QualifierKt.named("Provider");
            ProviderRetrofitBuilderFactory providerRetrofitBuilderFactory = ProviderRetrofitBuilderFactory.instance;
            org.koin.core.definition.Options makeOptions5 = module.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scopeQualifier5 = module.getRootScope();
            // Retrofit named "Provider", built by ProviderRetrofitBuilderFactory; like the
            // OkHttpClient pair, the two Retrofit entries coexist only because their names differ.
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier5, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Retrofit.class), named4, providerRetrofitBuilderFactory, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions5, new org.koin.core.definition.Properties()));
            MwProviderApiFactory mwProviderApiFactory = MwProviderApiFactory.instance;
            org.koin.core.definition.Options makeOptions6 = module.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scopeQualifier6 = module.getRootScope();
            // ProviderService and the ProviderSearchService below are unnamed, so a second unnamed
            // registration of either type in this module would collide with these.
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier6, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProviderService.class), null, mwProviderApiFactory, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions6, new org.koin.core.definition.Properties()));
            ProviderSearchServiceFactory providerApiLFactory = ProviderSearchServiceFactory.instance;
            org.koin.core.definition.Options makeOptions7 = module.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scopeQualifier7 = module.getRootScope();
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier7, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProviderSearchService.class), null, providerApiLFactory, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions7, new org.koin.core.definition.Properties()));
            DeviceRepositoryDefinition deviceRepositoryDefinition = DeviceRepositoryDefinition.INSTANCE;
            org.koin.core.definition.Options makeOptions8 = module.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scopeQualifier8 = module.getRootScope();
            // The factory class names here do not match the types they supply: AccountRepository
            // comes from DeviceRepositoryDefinition and NetworkSourceRepository from
            // PairedServicesDefinition, so trace lookups by type rather than by class name.
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier8, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountRepository.class), null, deviceRepositoryDefinition, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions8, new org.koin.core.definition.Properties()));
            PairedServicesDefinition pairedServicesDefinition = PairedServicesDefinition.INSTANCE;
            org.koin.core.definition.Options makeOptions9 = module.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scopeQualifier9 = module.getRootScope();
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier9, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkSourceRepository.class), null, pairedServicesDefinition, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions9, new org.koin.core.definition.Properties()));
            // The interceptors the OkHttp client definitions look up by type, one single each.
            HeaderInterceptorDefinition headerInterceptorDefinition = HeaderInterceptorDefinition.INSTANCE;
            org.koin.core.definition.Options makeOptions10 = module.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scopeQualifier10 = module.getRootScope();
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier10, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(interceptor.HeaderInterceptor.class), null, headerInterceptorDefinition, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions10, new org.koin.core.definition.Properties()));
            ApiInterceptorDefinition apiInterceptorDefinition = ApiInterceptorDefinition.INSTANCE;
            org.koin.core.definition.Options makeOptions11 = module.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scopeQualifier11 = module.getRootScope();
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier11, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(network.ApiInterceptor.class), null, apiInterceptorDefinition, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions11, new org.koin.core.definition.Properties()));
            JsonErrorInterceptorDefinition jsonErrorInterceptorDefinition = JsonErrorInterceptorDefinition.INSTANCE;
            org.koin.core.definition.Options makeOptions12 = module.makeOptions(false, false);
            org.koin.core.qualifier.Qualifier scopeQualifier12 = module.getRootScope();
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), new org.koin.core.definition.BeanDefinition(scopeQualifier12, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(interceptor.JsonErrorInterceptor.class), null, jsonErrorInterceptorDefinition, org.koin.core.definition.Kind.Single, kotlin.collections.EmptyList.INSTANCE, makeOptions12, new org.koin.core.definition.Properties()));
            // The module body has type Module.() -> Unit; registering the definitions is its only
            // effect.
            return kotlin.Unit.INSTANCE;
        }
    }
}

package app.di;

import app.data.api.ProviderSearchService;
import app.data.api.ProviderService;
import app.data.repository.DeviceRepository;
import app.data.repository.NetworkSourceRepository;
import retrofit2.Retrofit;

/**
 * Module built once when the class loads. It holds the network and device-level singletons.
 */
public final class AppModule {
    public static final ue.a_2 module = kd.n_2.f(false, false, AppModuleDefinitions.INSTANCE, 3);

    // Registers every definition of this module as a single instance
    public static final class AppModuleDefinitions extends yc.i_2 implements xc.l_2 {
        public static final AppModuleDefinitions INSTANCE = new AppModuleDefinitions();

        public AppModuleDefinitions() {
            super(1);
        }

        @Override
        public Object l(Object obj) {
            ue.a_2 module = (ue.a_2) obj;
            q3.e_2.j(module, "$receiver");
            ModelAdapterFactory modelAdapterFactory = ModelAdapterFactory.INSTANCE;
            re.d_2 makeOptions = module.a(false, false);
            we.a_2 scopeQualifier = module.a;
            // Moshi-style adapter factory, registered unqualified.
            hd.u1_2.c(module.d, new re.a_2(scopeQualifier, yc.o_2.a(wb.e_2.class), null, modelAdapterFactory, re.c_2.Single, oc.l_2.a, makeOptions, null, 128));
            // Two od.z_2 clients are registered, told apart only by the "MwProvider" and
            // "Provider" qualifiers. A lookup without a qualifier would not match either of them.
            we.b_2 named = kd.n_2.g("MwProvider");
            OkHttpClientDefinition okHttpClientDefinition = OkHttpClientDefinition.INSTANCE;
            re.d_2 makeOptions2 = module.a(false, false);
            we.a_2 scopeQualifier2 = module.a;
            hd.u1_2.c(module.d, new re.a_2(scopeQualifier2, yc.o_2.a(od.z_2.class), named, okHttpClientDefinition, re.c_2.Single, oc.l_2.a, makeOptions2, null, 128));
            we.b_2 named2 = kd.n_2.g("Provider");
            HttpClientModule httpClientModule = HttpClientModule.INSTANCE;
            re.d_2 makeOptions3 = module.a(false, false);
            we.a_2 scopeQualifier3 = module.a;
            hd.u1_2.c(module.d, new re.a_2(scopeQualifier3, yc.o_2.a(od.z_2.class), named2, httpClientModule, re.c_2.Single, oc.l_2.a, makeOptions3, null, 128));
            // Each Retrofit instance reuses the qualifier name of its matching client definition.
            // Renaming one side without the other breaks that pairing.
            we.b_2 named3 = kd.n_2.g("MwProvider");
            MwRetrofitBuilderFactory mwRetrofitBuilderFactory = MwRetrofitBuilderFactory.INSTANCE;
            re.d_2 makeOptions4 = module.a(false, false);
            we.a_2 scopeQualifier4 = module.a;
            hd.u1_2.c(module.d, new re.a_2(scopeQualifier4, yc.o_2.a(Retrofit.class), named3, mwRetrofitBuilderFactory, re.c_2.Single, oc.l_2.a, makeOptions4, null, 128));
            we.b_2 named4 = kd.n_2.g("Provider");
            ProviderRetrofitBuilderFactory providerRetrofitBuilderFactory = ProviderRetrofitBuilderFactory.INSTANCE;
            re.d_2 makeOptions5 = module.a(false, false);
            we.a_2 scopeQualifier5 = module.a;
            hd.u1_2.c(module.d, new re.a_2(scopeQualifier5, yc.o_2.a(Retrofit.class), named4, providerRetrofitBuilderFactory, re.c_2.Single, oc.l_2.a, makeOptions5, null, 128));
            // The service definitions below have no qualifier of their own. Which Retrofit each
            // one uses is decided inside its factory.
            MwProviderApiFactory mwProviderApiFactory = MwProviderApiFactory.INSTANCE;
            re.d_2 makeOptions6 = module.a(false, false);
            we.a_2 scopeQualifier6 = module.a;
            hd.u1_2.c(module.d, new re.a_2(scopeQualifier6, yc.o_2.a(ProviderService.class), null, mwProviderApiFactory, re.c_2.Single, oc.l_2.a, makeOptions6, null, 128));
            ProviderApiLFactory providerApiLFactory = ProviderApiLFactory.INSTANCE;
            re.d_2 makeOptions7 = module.a(false, false);
            we.a_2 scopeQualifier7 = module.a;
            hd.u1_2.c(module.d, new re.a_2(scopeQualifier7, yc.o_2.a(ProviderSearchService.class), null, providerApiLFactory, re.c_2.Single, oc.l_2.a, makeOptions7, null, 128));
            DeviceRepositoryDefinition deviceRepositoryDefinition = DeviceRepositoryDefinition.INSTANCE;
            re.d_2 makeOptions8 = module.a(false, false);
            we.a_2 scopeQualifier8 = module.a;
            hd.u1_2.c(module.d, new re.a_2(scopeQualifier8, yc.o_2.a(DeviceRepository.class), null, deviceRepositoryDefinition, re.c_2.Single, oc.l_2.a, makeOptions8, null, 128));
            PairedServicesDefinition pairedServicesDefinition = PairedServicesDefinition.INSTANCE;
            re.d_2 makeOptions9 = module.a(false, false);
            we.a_2 scopeQualifier9 = module.a;
            hd.u1_2.c(module.d, new re.a_2(scopeQualifier9, yc.o_2.a(NetworkSourceRepository.class), null, pairedServicesDefinition, re.c_2.Single, oc.l_2.a, makeOptions9, null, 128));
            // The unit value, returned as the module DSL requires.
            return nc.j_2.a;
        }
    }
}

package app.di;

import app.data.datasource.ServiceApi;
import app.data.repository.ServiceRepository;

/**
 * Builds a ServiceRepository around the resolved ServiceApi; the parameter holder is checked but
 * otherwise unused.
 */
public final class ServiceRepositoryDefinition extends yc.i_2 implements xc.p_2 {
    public static final ServiceRepositoryDefinition INSTANCE = new ServiceRepositoryDefinition();

    public ServiceRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 factory = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        q3.e_2.j(factory, "$receiver");
        q3.e_2.j(it, "it");
        ServiceRepository serviceRepository;
        // Passes hd.m0_2.b, like the other repository definitions in this package.
        serviceRepository = new ServiceRepository((ServiceApi) factory.a(yc.o_2.a(ServiceApi.class), null, null), hd.m0_2.b);
        return serviceRepository;
    }
}

package app.di;

import vb.ProfileService;
import app.data.repository.ProfileRepository;

/**
 * Despite its name, this definition builds a ProfileRepository around the resolved ProfileService.
 */
public final class ServiceRepositoryAltDefinition extends yc.i_2 implements xc.p_2 {
    public static final ServiceRepositoryAltDefinition INSTANCE = new ServiceRepositoryAltDefinition();

    public ServiceRepositoryAltDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 factory = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        q3.e_2.j(factory, "$receiver");
        q3.e_2.j(it, "it");
        ProfileRepository profileRepository;
        // Passes hd.m0_2.b, like the other repository definitions in this package.
        profileRepository = new ProfileRepository((ProfileService) factory.a(yc.o_2.a(ProfileService.class), null, null), hd.m0_2.b);
        return profileRepository;
    }
}

package app.di;

import app.data.api.AccountService;
import retrofit2.Retrofit;

/**
 * Creates MwService from the Retrofit registered under "Mw", so its calls use the Mw base URL and
 * client.
 */
public final class MwApiDefinition extends yc.i_2 implements xc.p_2 {
    public static final MwApiDefinition INSTANCE = new MwApiDefinition();

    public MwApiDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 single = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        // The qualifier must match the name used when the Mw Retrofit was registered, or the
        // lookup finds a different binding.
        final we.b_2 qualifier = QualifierFactory.createQualifier(single, "$receiver", it, "it", "Mw");
        AccountService mwService;
        mwService = (AccountService) ((Retrofit) single.a(yc.o_2.a(Retrofit.class), qualifier, null)).create(AccountService.class);
        return mwService;
    }
}

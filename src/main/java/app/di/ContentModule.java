package app.di;

import android.content.ContentResolver;
import app.data.repository.ContentRepository;
import ve.DefinitionParameters;
import xc.Function2;
import xe.Scope;
import yc.Lambda;

/**
 * Builds a ContentRepository over the application ContentResolver.
 */
public final class ContentModule extends Lambda implements Function2 {
    public static final ContentModule instance = new ContentModule();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters paramsHolder = (DefinitionParameters) params;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(paramsHolder, "it");
        // The companion reference is read and never used.
        Object companion = ContentRepository.Companion;
        ContentResolver contentResolver = kd.n_2.b(scope).getContentResolver();
        q3.e_2.i(contentResolver, "androidContext().contentResolver");
        // hd.m0_2.b is the dispatcher passed to the repository, separate from the one given to
        // SmsViewModel.
        hd.z_2 dispatcher = hd.m0_2.b;
        return new ContentRepository(contentResolver, dispatcher);
    }

    public ContentModule() {
        super(2);
    }
}

/*
 * Koin definition lambda that returns a PreviewChannelHelper built on the Android context held by
 * Koin. Before that, it fetches the context's ContentResolver and the IO dispatcher.
 */
package app.di;

import android.content.ContentResolver;
import app.preview.PreviewChannelHelper;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;

public final class ContentModule extends Lambda implements Function2 {
    public static final ContentModule instance = new ContentModule();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters paramsHolder = (DefinitionParameters) params;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramsHolder, "it");
        // The companion reference is read and never used.
        // (ContentRepository.Companion was read here; the preview-channel helper has none.)
        ContentResolver contentResolver = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope).getContentResolver();
        // Throws with this text if getContentResolver() returned null, so a missing resolver
        // aborts the definition before the helper is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentResolver, "androidContext().contentResolver");
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
        // androidContext(scope) fails when Koin was started without an Android context, and in
        // that case no helper is created.
        return new PreviewChannelHelper(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }

    public ContentModule() {
        super(2);
    }
}

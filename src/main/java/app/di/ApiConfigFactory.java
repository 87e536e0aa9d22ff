/*
 * Builds a DiagnosticViewModel from two base URLs and a set of collaborators. Each URL comes from
 * the current Provider when one is registered and has that URL, and otherwise from an app string
 * resource. The network monitor and provider holder are resolved from the same Koin scope. A
 * ChannelRepositoryProvider wrapping the scope, a new OkHttpClient and the IO and Default
 * dispatchers complete the arguments.
 */
package app.di;

import br.umtelecom.playtv.R;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import app.device.NetworkMonitor;
import app.device.ProviderHolder;
import eu.obvano.data.model.Provider;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import app.viewmodels.DiagnosticViewModel;

public final class ApiConfigFactory extends Lambda implements Function2 {
    public static final ApiConfigFactory INSTANCE = new ApiConfigFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope $receiver = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        String string;
        String string2;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // getOrNull is used instead of get, so a scope with no Provider definition yields null
        // instead of failing. In that case both URLs fall back to resources.
        Provider provider = (Provider) $receiver.getOrNull(Reflection.getOrCreateKotlinClass(Provider.class), null, null);
        // The assignment sits inside the condition, so the resource value is used when there is no
        // provider or when its SMS URL is null. For example, a provider with an SMS URL but no MW
        // URL gives one provider URL and one resource URL.
        if (provider == null || (string = provider.getSmsUrl()) == null) {
            string = ModuleExtKt.androidContext($receiver).getResources().getString(R.string.api_csms_base);
            Intrinsics.checkNotNullExpressionValue(string, "androidContext().resourc\u2026g(R.string.api_csms_base)");
        }
        if (provider == null || (string2 = provider.getMwUrl()) == null) {
            string2 = ModuleExtKt.androidContext($receiver).getResources().getString(R.string.api_mw_base);
            Intrinsics.checkNotNullExpressionValue(string2, "androidContext().resourc\u2026ing(R.string.api_mw_base)");
        }
        // A new OkHttpClient is built here on every call rather than taken from the scope. The IO
        // dispatcher precedes the Default dispatcher in the argument list.
        return new DiagnosticViewModel(string, string2, new ChannelRepositoryProvider($receiver), (NetworkMonitor) $receiver.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null), new OkHttpClient(new OkHttpClient.Builder()), (ProviderHolder) $receiver.get(Reflection.getOrCreateKotlinClass(ProviderHolder.class), null, null), Dispatchers.getIO(), Dispatchers.getDefault());
    }

    public ApiConfigFactory() {
        super(2);
    }
}

/*
 * Returns a new ChannelPresenter built around the RequestManager returned by
 * ScopeLookup.getParameter for index 0. Nothing else is resolved from the scope, so each
 * invocation yields a separate presenter instance.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import app.ui.presenters.ChannelPresenter;
import org.koin.core.scope.Scope;

public final class ChannelMapperFactory extends Lambda implements Function2 {
    public static final ChannelMapperFactory INSTANCE = new ChannelMapperFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        RequestManager requestManager = (RequestManager) ScopeLookup.getParameter((Scope) receiver, "$receiver", (DefinitionParameters) args, "<name for destructuring parameter 0>", RequestManager.class, 0);
        return new ChannelPresenter(requestManager);
    }

    public ChannelMapperFactory() {
        super(2);
    }
}

package app.di;

import functions.Function2;
import images.RequestManager;
import jvm.Lambda;
import params.ParametersHolder;
import app.ui.presenters.ChannelPresenter;
import scopes.Scope;

/**
 * Creates a ChannelPresenter from the RequestManager that must be passed as parameter 0.
 */
public final class ChannelMapperFactory extends Lambda implements Function2 {
    public static final ChannelMapperFactory INSTANCE = new ChannelMapperFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        RequestManager requestManager = (RequestManager) ScopeLookup.resolve((Scope) receiver, "$receiver", (ParametersHolder) args, "<name for destructuring parameter 0>", RequestManager.class, 0);
        return new ChannelPresenter(requestManager);
    }

    public ChannelMapperFactory() {
        super(2);
    }
}

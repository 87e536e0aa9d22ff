/*
 * Koin definition lambda that builds a PosterPresenter around a Glide RequestManager that the
 * caller supplies, instead of resolving one from the scope.
 */
package app.di;

import app.ui.presenters.PosterPresenter;

public final class PresenterDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PresenterDefinition INSTANCE = new PresenterDefinition();

    public PresenterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The request manager is passed in as the first definition parameter.
        com.bumptech.glide.RequestManager requestManager = (com.bumptech.glide.RequestManager) ScopeLookup.getParameter((org.koin.core.scope.Scope) receiver, "$receiver", (org.koin.core.parameter.DefinitionParameters) parameters, "<name for destructuring parameter 0>",
                com.bumptech.glide.RequestManager.class, 0);
        // Each resolution uses the RequestManager its caller passed, so the presenter's image
        // requests are tied to that caller's Glide manager.
        return new PosterPresenter(requestManager);
    }
}

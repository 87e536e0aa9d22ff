/*
 * Koin definition that builds a GridPresenter and installs a RecordingsRowPresenter as its hover
 * card selector. The Glide RequestManager read from the caller's first parameter is forwarded to
 * the RecordingsRowPresenter definition named "HoverCard".
 */
package app.di;

import app.ui.presenters.GridPresenter;
import app.ui.presenters.RecordingsRowPresenter;

public final class HoverCardDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final HoverCardDefinition INSTANCE = new HoverCardDefinition();

    public HoverCardDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        // Callers must pass the RequestManager as parameter 0; any other type or a missing
        // parameter fails here.
        com.bumptech.glide.RequestManager component1 = (com.bumptech.glide.RequestManager) ScopeLookup.getParameter(scope, "$receiver", (org.koin.core.parameter.DefinitionParameters) obj2, "<name for destructuring parameter 0>", com.bumptech.glide.RequestManager.class, 0);
        org.koin.core.qualifier.StringQualifier named = org.koin.core.qualifier.QualifierKt.named("HoverCard");
        // HoverCardParams wraps the RequestManager in a lambda that Koin calls to produce the
        // parameters for this named lookup.
        RecordingsRowPresenter recordingsRowPresenter = (RecordingsRowPresenter) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecordingsRowPresenter.class), named, new HoverCardParams(component1));
        GridPresenter gridPresenter = new GridPresenter(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recordingsRowPresenter, "selector");
        // The selector is set before the presenter is returned, so callers never receive a
        // GridPresenter without one.
        gridPresenter.setHoverCardPresenterSelector(recordingsRowPresenter);
        return gridPresenter;
    }
}

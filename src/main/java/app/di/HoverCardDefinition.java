package app.di;

import app.ui.presenters.GridPresenter;
import app.ui.presenters.RecordingsRowPresenter;

/**
 * GridPresenter whose row selector is the "HoverCard"-qualified RecordingsRowPresenter.
 */
public final class HoverCardDefinition extends yc.i_2 implements xc.p_2 {
    public static final HoverCardDefinition INSTANCE = new HoverCardDefinition();

    public HoverCardDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        a3.f_2 component1 = (a3.f_2) DefinitionParams.checkedGet(scope, "$receiver", (ve.a_2) obj2, "<name for destructuring parameter 0>", a3.f_2.class, 0);
        we.b_2 named = kd.n_2.g("HoverCard");
        // The named lookup needs a RecordingsRowPresenter registered under "HoverCard". The same
        // a3.f_2 is passed through as parameter 0.
        RecordingsRowPresenter recordingsRowPresenter = (RecordingsRowPresenter) scope.a(yc.o_2.a(RecordingsRowPresenter.class), named, new HoverCardParams(component1));
        GridPresenter gridPresenter = new GridPresenter(kd.n_2.b(scope));
        q3.e_2.j(recordingsRowPresenter, "selector");
        // The selector is set after construction, so the presenter has no selector until this line
        // runs.
        gridPresenter.f = recordingsRowPresenter;
        return gridPresenter;
    }
}

package app.di;

import app.ui.presenters.PosterPresenter;

/**
 * Builds a PosterPresenter from a value supplied by the caller at resolution time.
 */
public final class PresenterDefinition extends yc.i_2 implements xc.p_2 {
    public static final PresenterDefinition INSTANCE = new PresenterDefinition();

    public PresenterDefinition() {
        super(2);
    }

    @Override
    public Object j(Object receiver, Object parameters) {
        // The request manager is passed in as the first definition parameter.
        a3.f_2 requestManager = (a3.f_2) DefinitionParameterHelper.getParameter((xe.a_2) receiver, "$receiver", (ve.a_2) parameters, "<name for destructuring parameter 0>",
                a3.f_2.class, 0);
        return new PosterPresenter(requestManager);
    }
}

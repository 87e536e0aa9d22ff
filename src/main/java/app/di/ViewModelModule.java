package app.di;

/**
 * The view model module that MainApp loads with the others: every view model a screen resolves with
 * viewModel(), getViewModel() or the view model providers is registered by ModuleDefinitions, with the
 * parameters those screens pass (parametersOf(eventId), parametersOf(vodId) ...). It is the module
 * AppModule2 builds from ModuleDefinitions, so the registrations exist once.
 */
public final class ViewModelModule {
    public static final org.koin.core.module.Module module = AppModule2.module;
}

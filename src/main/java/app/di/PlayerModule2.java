package app.di;

public final class PlayerModule2 {
    /**
     * Module built from PlayerModuleDefinition's registrations, applied when the module loads.
     */
    public static final modules.Module playerModule = koinext.AndroidExt.module(false, false, PlayerModuleDefinition.instance, 3);
}

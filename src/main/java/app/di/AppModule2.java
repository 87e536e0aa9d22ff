/*
 * Exposes one Koin module, built once at class load from ModuleDefinitions.
 */
package app.di;

public final class AppModule2 {
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, false, ModuleDefinitions.INSTANCE);
}

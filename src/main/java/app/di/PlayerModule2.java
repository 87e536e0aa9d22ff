/*
 * Holds the player Koin module, declared by PlayerModuleDefinition with eager creation and
 * override both off.
 */
package app.di;

public final class PlayerModule2 {
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, false, PlayerModuleDefinition.instance);
}

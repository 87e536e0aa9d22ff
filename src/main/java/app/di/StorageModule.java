/*
 * Holds the Koin module built from StorageDefinitions, with module-level created-at-start and
 * override both turned off.
 */
package app.di;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;

public final class StorageModule {
   public static final Module module = org.koin.dsl.ModuleKt.module(false, false, StorageDefinitions.INSTANCE);
}

package app.di;

import ext.AndroidExt;
import module.Module;

public final class StorageModule {
   /**
    * Declares the storage module from the definitions registered by StorageDefinitions.
    */
   public static final Module module = AndroidExt.module$default(false, false, StorageDefinitions.INSTANCE, 3);
}

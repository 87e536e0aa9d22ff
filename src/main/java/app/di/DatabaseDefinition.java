/*
 * Koin definition that creates the Room database for AppDatabase. It uses the file name "database"
 * and the Context resolved from the scope, and registers the migration chain before build.
 */
package app.di;

import android.content.Context;
import database.Migrations;
import eu.obvano.data.database.AppDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import org.koin.core.scope.Scope;

public final class DatabaseDefinition extends Lambda implements Function2 {
   public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      RoomDatabase.Builder builder = Room.databaseBuilder(
         (Context)$receiver.get(JvmClassMappingKt.getKotlinClass(Context.class), null, null), AppDatabase.class, "database"
      );
      // Each migration covers one version step, and Room chains them. A database found at version
      // 3 runs 3_4, then 4_5 and the later steps in sequence up to the schema version. If no path
      // exists for the stored version, Room fails when it opens the database instead of upgrading
      // it.
      builder.addMigrations(
         Migrations.MIGRATION_1_2,
         Migrations.MIGRATION_2_3,
         Migrations.MIGRATION_3_4,
         Migrations.MIGRATION_4_5,
         Migrations.MIGRATION_5_6,
         Migrations.MIGRATION_6_7,
         Migrations.MIGRATION_7_8,
         Migrations.MIGRATION_8_9
      );
      return (AppDatabase)builder.build();
   }

   public DatabaseDefinition() {
      super(2);
   }
}

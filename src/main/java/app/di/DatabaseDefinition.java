package app.di;

import android.content.Context;
import database.Migrations;
import eu.obvano.data.database.AppDatabase;
import functions.Function2;
import intrinsics.Intrinsics;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import room.Room;
import room.RoomDatabase;
import scope.Scope;

/**
 * Builds the Room database file "database" with its migration chain.
 */
public final class DatabaseDefinition extends Definition implements Function2 {
   public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      RoomDatabase.Builder builder = Room.databaseBuilder(
         (Context)$receiver.get(JvmClassMapping.toKClass(Context.class), null, null), AppDatabase.class, "database"
      );
      // Migrations cover each step from version 1 to 9; a new schema version needs another step
      // appended here, or Room cannot open existing databases.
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

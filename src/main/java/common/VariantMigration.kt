package common

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import migrations.hasColumn

/**
 * 34 to 35: Contacts gains user_type, the kind of user, set to [defaultType] for every stored
 * contact (the schema's default is 1).
 */
class VariantMigration(private val defaultType: Int) : Migration(34, 35) {
  override fun migrate(db: SupportSQLiteDatabase) {
    if (!db.hasColumn("Contacts", "user_type")) {
      db.execSQL("ALTER TABLE `Contacts` ADD COLUMN `user_type` INTEGER NOT NULL DEFAULT $defaultType")
    }
  }
}

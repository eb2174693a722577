package migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Steps shared by the auto-migrations between versions 25 and 36. Which of those versions made
 * which change is not known, so every step first checks that the change is still to be made.
 */
fun SupportSQLiteDatabase.hasColumn(table: String, column: String): Boolean =
  query("PRAGMA table_info(`$table`)").use { cursor ->
    val name = cursor.getColumnIndexOrThrow("name")
    generateSequence { if (cursor.moveToNext()) cursor.getString(name) else null }.any { it == column }
  }

/**
 * Rebuilds [table] from [createSql], which creates `<table>_new`, copying [columns] over; the
 * indexes in [indexSql] are made after the rename.
 */
fun SupportSQLiteDatabase.rebuild(table: String, createSql: String, columns: String, vararg indexSql: String) {
  execSQL(createSql)
  execSQL("INSERT INTO `${table}_new` ($columns) SELECT $columns FROM `$table`")
  execSQL("DROP TABLE `$table`")
  execSQL("ALTER TABLE `${table}_new` RENAME TO `$table`")
  indexSql.forEach { execSQL(it) }
}

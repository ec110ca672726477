/*
 * SQLite open helper for og_data.db at schema version 1. Its create and upgrade hooks do nothing,
 * so the file starts without tables.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app database; TableManager creates the tables as it needs them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper() {
		// Takes its Context from TableManager.context at construction time.
		super(TableManager.context, "og_data.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

/*
 * Opens the SQLite file that backs the alert numbers and builds its one table from the SQL that
 * TackleDbOpener supplies.
 */
package com.syrinex.antitheftalarm.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the database that holds the MiscTackleList table.
 */
class TackleDbHelper extends SQLiteOpenHelper {

	TackleDbHelper(Context context) {
		// Schema version 1 with no cursor factory; onUpgrade is empty, so any later version number
		// would leave the existing table unchanged.
		super(context, "antitheftalarm.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls onCreate only when the file does not exist yet, so the table is
		// built once per install.
		db.execSQL(TackleDbOpener.createTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

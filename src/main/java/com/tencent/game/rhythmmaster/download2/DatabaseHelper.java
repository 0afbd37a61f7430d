/*
 * Manages the version-1 SQLite database whose name comes from StringTable. onCreate builds two
 * tables with the same column list from StringTable fragments: one named by text97, the other
 * named "f" followed by the same suffix. onUpgrade runs the text128 statement on the text97 table
 * and then runs onCreate again.
 */
package com.tencent.game.rhythmmaster.download2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.game.rhythmmaster.text.StringTable;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// There is no cursor factory. Raising the version argument above 1 is what makes
		// SQLiteOpenHelper call onUpgrade.
		super(context, StringTable.text96, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(StringTable.text124 + " " + StringTable.text97 + 
				StringTable.text125 + StringTable.text99 + " " + 
				StringTable.text126 + StringTable.text100 + " " + 
				StringTable.text126 + StringTable.text98 + " " + 
				StringTable.text126 + StringTable.text101 + " " + 
				StringTable.text127 + "," + StringTable.text102 + " " + 
				StringTable.text127 + "," + StringTable.text103 + " " + 
				StringTable.text127 + ")");
		// Second table with the same columns, named "f" plus the shared suffix
		db.execSQL(StringTable.text124 + " f" + StringTable.text125 + 
				StringTable.text99 + " " + 
				StringTable.text126 + StringTable.text100 + " " + 
				StringTable.text126 + StringTable.text98 + " " + 
				StringTable.text126 + StringTable.text101 + " " + 
				StringTable.text127 + "," + StringTable.text102 + " " + 
				StringTable.text127 + "," + StringTable.text103 + " " + 
				StringTable.text127 + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(StringTable.text128 + " " + StringTable.text97);
		// Both create statements run again after the text128 statement, so their outcome depends
		// on what that statement left in place.
		onCreate(db);
	}
}

/*
 * Wraps TackleDbHelper: openDatabase asks it for a writable database, closeDatabase closes the
 * helper, and createTableSql builds the schema.
 */
package com.syrinex.antitheftalarm.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class TackleDbOpener {
	private Context context=null;
	private SQLiteDatabase database=null;
	private TackleDbHelper opener;
	
	public TackleDbOpener(Context context) {
		this.context=context;
		opener = new TackleDbHelper(context);
	}
	
	public SQLiteDatabase openDatabase(){
		database=opener.getWritableDatabase();		
		return database;
	}
	
	public void closeDatabase(){opener.close();}
	
	/**
	 * Returns "create table MiscTackleList(tackleID INTEGER Primary key
	 * autoincrement,componentName text ,componentValue text);"; autoincrement ids start at 1,
	 * which keeps them apart from the id 0 of unsaved rows.
	 */
	static String createTableSql(){
		StringBuilder sb=new StringBuilder();
		sb.append("create table ");
		sb.append("MiscTackleList");
		sb.append("(");
		sb.append("tackleID INTEGER Primary key autoincrement,");
		sb.append("componentName text ,");
		sb.append("componentValue text");		
		sb.append(");");
		return sb.toString();		
	}

}

/*
 * Base for data access objects: each getDatabase call reopens the database through TackleDbOpener,
 * and close shuts both the opener and the handle.
 */
package com.syrinex.antitheftalarm.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseAccess {
	private TackleDbOpener dbOpener;
	private SQLiteDatabase database;
	private Context context;
	
	public DatabaseAccess(Context context){
		this.context=context;
		dbOpener=new TackleDbOpener(context);		
	}
	
	public SQLiteDatabase getDatabase() {
		try {			
			database=dbOpener.openDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return database;
	}
	
	public void close(){
		if(dbOpener!=null)		
			dbOpener.closeDatabase();		
		if(database!=null)		
			database.close();		
	}

}

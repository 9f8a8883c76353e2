/*
 * Reads and writes rows of the MiscTackleList table, each a TackleItem with id, name (the row
 * type) and value. Each of the four database methods opens the database through getDatabase and
 * closes it before returning, so no handle stays open between calls. saveItems turns a list's
 * in-memory state into inserts, updates and deletes.
 */
package com.syrinex.antitheftalarm.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class TackleDao extends DatabaseAccess {
	
	public TackleDao(Context context){
		super(context);
	}

    public ArrayList loadItems(String type) {    	
    	String loadItemQuery="select * from MiscTackleList where componentName=?";
    	Cursor cursor=getDatabase().rawQuery(loadItemQuery, new String[]{type});
    	ArrayList<TackleItem> itemList=new ArrayList<TackleItem>();
    	if(cursor!=null){
    	     while (cursor.moveToNext()) {
    	    	  TackleItem item=new TackleItem();
    	    	  long id=cursor.getLong(cursor.getColumnIndex("tackleID"));
    	    	  item.setId(id);    	    	  
    	    	  String name=cursor.getString(cursor.getColumnIndex("componentName"));
    	    	  item.setName(name);
    	    	  String value=cursor.getString(cursor.getColumnIndex("componentValue"));
    	    	  item.setValue(value);    	    	  
    	    	  // Inserting at index 0 reverses the cursor order.
    	    	  itemList.add(0, item);    	    	    	     
    	     }
    	     
    	}
    	// Cursor and database are both closed before returning, so callers get no open cursor.
    	cursor.close();
    	close();
    	return itemList;
    }
    
    private void deleteById(long id) {
    	String deleteByIdQuery="delete from MiscTackleList where tackleID='"+id+"'";
    	getDatabase().execSQL(deleteByIdQuery);
    	close();
    }
    
    private void updateItem(TackleItem item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("componentName", item.getName());
        contentValues.put("componentValue", item.getValue());         
        String[] whereArgs = {item.getId()+""};
        getDatabase().update("MiscTackleList", contentValues, "tackleID = ?", whereArgs);
        close();
    }
    private void insertItem(TackleItem item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("componentName", item.getName());
        contentValues.put("componentValue", item.getValue());
        getDatabase().insert("MiscTackleList", null, contentValues); 
        close();
    }
    
    public void saveItems(ArrayList items) {
        // Walking from the end keeps inserts in the order rows were added, since AddClickListener
        // puts each new one at index 0.
        for (int i = items.size() - 1; i >= 0; i--) {
            TackleItem item = (TackleItem) items.get(i);
            // Items that were added and deleted again were never stored, so they are skipped.
            if (item.getId() == 0 && item.isDeleted()) {
                continue;
            }
            // Null or whitespace-only counts as empty; for example, "  " is empty.
            boolean isEmpty = item.getValue() == null || item.getValue().trim().length() == 0;
            if (item.isDeleted()) {
                // A deleted stored row is removed whatever its value.
                deleteById(item.getId());
            } else if (item.getId() == 0 && !isEmpty) {
                insertItem(item);
            } else if (item.getId() > 0 && !isEmpty) {
                updateItem(item);
            }
        }
    }
}

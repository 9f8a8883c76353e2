/*
 * One editable row: id 0 means not yet stored, a positive id is the table's tackleID, and deleted
 * marks a row to remove on save.
 */
package com.syrinex.antitheftalarm.adapter;

public class TackleItem {
    private long id = 0;
    private String name;
    private String value;
    private boolean deleted = false;
        
    public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
		
	}
	public String getName() {
		return name;
	}
	
	public void setValue(String value) {
        this.value = value;
    }
	
	public boolean isDeleted(){
		return deleted;
	}
	public String getValue() {
        return value;
    }   
}

/*
 * Handles the add button: below two rows it puts a new empty row at the top; with two or more it
 * offers the store page instead.
 */
package com.syrinex.antitheftalarm.adapter;

import android.app.AlertDialog;
import android.view.View;

class AddClickListener implements View.OnClickListener {
final TackleBoxSetting settings;

AddClickListener(TackleBoxSetting settings){
	this.settings=settings;
}

@Override
public void onClick(View v) {
	// Loaded and unsaved rows count alike; sizes 0 and 1 add a row, size 2 shows the dialog.
	if(settings.items.size()<2){
	    TackleItem item = new TackleItem();
	    item.setId(0);
	    item.setName(settings.contactType);        
	    settings.items.add(0, item);
	    settings.adapter.notifyDataSetChanged();   
	    }else{
	    	AlertDialog.Builder builder=new AlertDialog.Builder(settings);
	    	builder.setMessage("Download pro version for adding more numbers")
	    	.setCancelable(true)
	    	.setNegativeButton("No", new NoClickListener(this))
	    	.setPositiveButton("Yes", new YesClickListener(this));
	    	builder.create().show();
	    }	    
   }
}

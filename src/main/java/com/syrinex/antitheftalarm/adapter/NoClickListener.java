/*
 * Negative button of the add-limit dialog; it only dismisses the dialog, leaving the list
 * unchanged.
 */
package com.syrinex.antitheftalarm.adapter;

import android.content.DialogInterface;

class NoClickListener implements DialogInterface.OnClickListener{
	final AddClickListener parent;
	NoClickListener(AddClickListener parent){
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}

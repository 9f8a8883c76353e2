/*
 * Positive button of the add-limit dialog: opens the store page for the pro package, using the
 * settings Activity as the context for startActivity.
 */
package com.syrinex.antitheftalarm.adapter;

import android.content.DialogInterface;

import com.syrinex.antitheftalarm.AppConstants;
import com.syrinex.antitheftalarm.util.AlarmController;

class YesClickListener implements DialogInterface.OnClickListener{
	final AddClickListener parent;
	
	YesClickListener(AddClickListener parent){
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AlarmController.openMarket(parent.settings,AppConstants.proPackageName);		
	}
	
}

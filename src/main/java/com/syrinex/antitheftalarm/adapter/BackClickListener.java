/*
 * Closes the settings screen without saving, so edits and removals made there are dropped.
 */
package com.syrinex.antitheftalarm.adapter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
final TackleBoxSetting settings;

BackClickListener(TackleBoxSetting settings){
	this.settings=settings;
}
@Override
public void onClick(View v) {
	settings.finish();    
}
}

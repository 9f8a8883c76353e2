/*
 * Writes inserts and updates from the visible rows, then deletions from the removed rows, and
 * closes the screen.
 */
package com.syrinex.antitheftalarm.adapter;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
final TackleBoxSetting settings;

SaveClickListener(TackleBoxSetting settings){
	this.settings=settings;
}
@Override
public void onClick(View v) {
    settings.dao.saveItems(settings.items);
    settings.dao.saveItems(settings.removedItems);
    settings.finish();    
}
}

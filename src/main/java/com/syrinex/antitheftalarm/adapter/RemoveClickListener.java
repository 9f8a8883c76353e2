/*
 * Deletes the row whose TackleItem is tagged on the pressed button.
 */
package com.syrinex.antitheftalarm.adapter;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
final TackleAdapter adapter;

RemoveClickListener(TackleAdapter adapter){
	this.adapter=adapter;
}

@Override
public void onClick(View v) {
    TackleItem tackleItem = (TackleItem)v.getTag();
    tackleItem.setDeleted(true);
    // Only stored rows (id above 0) are queued, so saving deletes them from the table.
    if (tackleItem.getId() > 0) {
        adapter.removedItems.add(tackleItem);
    }
    adapter.remove(tackleItem);
    adapter.notifyDataSetChanged();
   }
}

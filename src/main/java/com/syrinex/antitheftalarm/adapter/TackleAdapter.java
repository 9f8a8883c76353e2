/*
 * List adapter showing each TackleItem as an editable field and a delete button, reusing row views
 * through TackleViewHolder; removedItems collects deleted rows for the later save.
 */
package com.syrinex.antitheftalarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.syrinex.antitheftalarm.R;

import java.util.List;

public class TackleAdapter extends ArrayAdapter {
	List removedItems;
	public TackleAdapter(Context context, int textViewResourceId, List objects,List removedItems) {
        super(context, textViewResourceId, objects);
        this.removedItems = removedItems;        
    }
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TackleItem tackleItem = (TackleItem) this.getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dynamictackle, null);
            TackleViewHolder holder = new TackleViewHolder();
            holder.editText = (EditText)convertView.findViewById(R.id.dynamictacklerow_edt);
            holder.deleteButton = (Button)convertView.findViewById(R.id.dynamictacklerow_delete);
            // Added once per inflated row; the watcher reads the tag at each change, so it follows
            // whichever item the row now shows.
            holder.editText.addTextChangedListener(new TackleTextWatcher(this, holder.editText));
            convertView.setTag(holder);
        }
        TackleViewHolder holder = (TackleViewHolder)convertView.getTag();

        // The tag must change before setText: the watcher fires on setText and would otherwise
        // copy the new text into the previously bound item. A null value shows as empty and is
        // stored back as an empty string.
        holder.editText.setTag(tackleItem);
        holder.editText.setText(tackleItem.getValue());  
        holder.deleteButton.setTag(tackleItem);
        holder.deleteButton.setOnClickListener(new RemoveClickListener(this));

        return convertView;
    }

}

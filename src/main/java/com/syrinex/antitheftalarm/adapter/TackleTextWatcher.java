/*
 * Copies each edit of a row's field into the TackleItem currently tagged on that field; only
 * afterTextChanged does anything.
 */
package com.syrinex.antitheftalarm.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TackleTextWatcher implements TextWatcher {
	final TackleAdapter adapter;
	private EditText editText;
	
	public TackleTextWatcher(TackleAdapter adapter, EditText editText){
		this.adapter=adapter;	
		this.editText = editText;
	}	
@Override
public void afterTextChanged(Editable editable) {
    // TackleAdapter.getView sets the tag before the text, so after view reuse this writes to the
    // newly bound item.
    TackleItem tackleItem = (TackleItem)editText.getTag();
    if(editText.getText()!=null)
    	tackleItem.setValue(editText.getText().toString());
   }

@Override
public void beforeTextChanged(CharSequence s, int start, int count,
        int after) {
}

@Override
public void onTextChanged(CharSequence s, int start, int before,
        int count) {
   }
}

/*
 * Title-less dialog showing the help layout; it registers itself as its close button's listener
 * and dismisses on that click.
 */
package com.syrinex.antitheftalarm.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.syrinex.antitheftalarm.R;

public class HelpDialog extends Dialog implements OnClickListener {
	Button closeButton;
	public HelpDialog(Context context) {
		super(context);
		// Must come before setContentView, since window features cannot be requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_page);
		closeButton=(Button) findViewById(R.id.btn_help_close);
		closeButton.setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) {
		if(v==closeButton)		
			this.dismiss();		
	}
}

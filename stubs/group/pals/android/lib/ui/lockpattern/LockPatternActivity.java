/*
 * Stand-in for the lock pattern library's screen (the library is not served by any registry): a
 * 3 x 3 grid of dots, numbered 1 to 9, that the user taps in order, then Done. The mode comes in
 * extra c_3. CreatePattern returns RESULT_OK with the tapped numbers in extra f; ComparePattern
 * returns RESULT_OK when they equal extra f, RESULT_CANCELED otherwise.
 */
package group.pals.android.lib.ui.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

public class LockPatternActivity extends Activity implements View.OnClickListener {

	public static final String c_3 = "lockpattern.mode";
	public static final String f = "lockpattern.pattern";

	private final StringBuilder pattern = new StringBuilder();
	private Button doneButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		GridLayout grid = new GridLayout(this);
		grid.setColumnCount(3);
		for (int i = 1; i <= 9; i++) {
			Button dot = new Button(this);
			dot.setText(String.valueOf(i));
			dot.setOnClickListener(this);
			grid.addView(dot);
		}
		root.addView(grid);
		doneButton = new Button(this);
		doneButton.setText("Done");
		doneButton.setOnClickListener(this);
		root.addView(doneButton);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		if (v != doneButton) {
			// A dot counts once; it is disabled after its tap.
			pattern.append(((Button) v).getText());
			v.setEnabled(false);
			return;
		}
		if (getIntent().getSerializableExtra(c_3) == e.CreatePattern) {
			setResult(RESULT_OK, new Intent().putExtra(f, pattern.toString()));
		} else {
			setResult(pattern.toString().equals(getIntent().getStringExtra(f)) ? RESULT_OK : RESULT_CANCELED);
		}
		finish();
	}
}

/*
 * Keeps a row's two views, found once, stored as the row view's tag.
 */
package com.syrinex.antitheftalarm.adapter;

import android.widget.Button;
import android.widget.EditText;

class TackleViewHolder {
    protected EditText editText;
    protected Button deleteButton;
}

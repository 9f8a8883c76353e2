/*
 * Screen for editing the numbers that SMS alerts go to: it loads rows of type "Number" into items,
 * shows them through TackleAdapter, and wires the add, save and back buttons. Its package fields
 * are read by those listeners, so they are all set before the listeners are attached.
 */
package com.syrinex.antitheftalarm.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrinex.antitheftalarm.R;

import java.util.ArrayList;

public class TackleBoxSetting extends Activity {
	 private Button saveButton;
	 private Button backButton;
     private ListView listView;
     private ImageView addButton;	 
     private TextView messageView;
     private Button headerButton; 
     ArrayList items;
     ArrayList removedItems;
     String contactType;
	 TackleAdapter adapter;
	 TackleDao dao;
	 
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.tackleboxsettings);        
          contactType="Number";
          saveButton=(Button) findViewById(R.id.TackleBoxSetting_save);
          backButton=(Button) findViewById(R.id.TackleBoxSetting_back);          
          listView=(ListView) findViewById(R.id.TackleBoxSetting_lv);          
          addButton=(ImageView) findViewById(R.id.TackleBoxSetting_add);
          messageView=(TextView)findViewById(R.id.TackleBoxSetting_txt);
          headerButton=(Button)findViewById(R.id.TackleBoxSetting_button);         
          dao = new TackleDao(this);          
          // Rows come back in reverse of cursor order, since loadItems puts each one first.
          items = dao.loadItems(contactType);
          if (items == null) {
              items = new ArrayList();
          }
          // Starts empty on each visit; only rows that are deleted here and were already stored
          // end up in it.
          removedItems = new ArrayList();
          // The adapter is backed by items itself, so AddClickListener can add to items directly
          // and RemoveClickListener's adapter.remove takes rows out of items.
          adapter = new TackleAdapter(this,R.layout.dynamictackle, items, removedItems);                    
          listView.setAdapter(adapter);          
          addButton.setOnClickListener(new AddClickListener(this));
          saveButton.setOnClickListener(new SaveClickListener(this));                     
          backButton.setOnClickListener(new BackClickListener(this));
     }      
 }

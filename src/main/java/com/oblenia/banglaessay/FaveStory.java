/*
 * Shows one essay on the pageritem layout, taking the body from the "desc" extra and the title
 * from the "value" extra of the starting intent. Preference handles are opened, but the screen's
 * text comes only from the intent.
 */
package com.oblenia.banglaessay;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

public class FaveStory extends Activity {
    String desc,title;
    TextView titleitem,pageritem;
    SharedPreferences descshared,shared;
    SharedPreferences.Editor edit_desc,shared_edit;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shared = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        shared_edit = shared.edit();
        descshared = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        edit_desc = descshared.edit();
        setContentView(R.layout.pageritem);

        // Requires an intent with extras, since getExtras returns null otherwise and the getString
        // calls would then fail.
        Bundle b=getIntent().getExtras();
        desc= b.getString("desc");
        title=b.getString("value");

        titleitem= findViewById(R.id.titleitem);
        pageritem = findViewById(R.id.pageritem);

        titleitem.setText(title);
        pageritem.setText(desc);
    }
}

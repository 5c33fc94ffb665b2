/*
 * Builds the favourites list from the default preferences, where each key is a page position as
 * text and each value is a title. The titles are sorted by position and go to the adapter, while
 * the positions go to a parallel list. A tapped row therefore maps back to its key, which also
 * fetches the story text saved under that key in "Sahitya".
 */
package com.oblenia.banglaessay;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists the favourite titles that Story_Descrptn stores under each page's position, in page
 * order; a tap shows the story with the text stored under the same key in "Sahitya".
 */
public class FaveList extends Activity {
    ListView list;
    SharedPreferences shared,pref_story;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storylist);
        shared = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        pref_story = getSharedPreferences("Sahitya",MODE_PRIVATE);

        // A TreeMap orders the keys numerically, so keys "10", "2" and "7" list as 2, 7, 10 rather
        // than in string order.
        TreeMap<Integer,String> faves = new TreeMap<>();
        // Every key in the default preferences must parse as an integer and every value must be a
        // String, or this loop throws.
        for (Map.Entry<String,?> entry : shared.getAll().entrySet()) {
            faves.put(Integer.valueOf(entry.getKey()), (String) entry.getValue());
        }
        final ArrayList<Integer> keys = new ArrayList<>(faves.keySet());

        list = findViewById(R.id.list);
        list.setAdapter(new CustomAdapter(this, new ArrayList<>(faves.values())));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String key = String.valueOf(keys.get(position));
                Intent intent = new Intent(FaveList.this, FaveStory.class);
                intent.putExtra("value", shared.getString(key, null));
                intent.putExtra("desc", pref_story.getString(key, null));
                startActivity(intent);
            }
        });
    }
}

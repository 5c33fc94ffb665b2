/*
 * Shows the essay titles read through DatabaseHelper in a list and, on a tap, starts
 * Story_Descrptn with the row position as the "index" extra. Its options menu opens the favourites
 * list or the information screen.
 */
package com.oblenia.banglaessay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The start screen: every essay title, numbered; a tap opens the reader at that essay.
 */
public class MainActivity extends Activity {
    ListView list;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storylist);

        list = findViewById(R.id.list);
        // The list follows row id order, so a tapped position is also the essay's array index. The
        // adapter numbers the rows, putting "1. " before the first title.
        list.setAdapter(new CustomAdapter(this, new DatabaseHelper(getApplication()).getlist()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, Story_Descrptn.class);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorites) {
            startActivity(new Intent(this, FaveList.class));
            return true;
        }
        if (item.getItemId() == R.id.information) {
            startActivity(new Intent(this, Information.class));
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}

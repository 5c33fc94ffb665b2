/*
 * Backs a list with one row per string, inflating a fresh listrow layout on every getView call and
 * writing a 1-based number before each title. The list given to the constructor is both handed to
 * ArrayAdapter and kept for getView lookups.
 */
package com.oblenia.banglaessay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class CustomAdapter extends ArrayAdapter<String> {
        Context context;
        ArrayList<String> title;

        CustomAdapter(Context c, ArrayList<String> title) {
            super(c, R.layout.listrow, title);
            this.context = c;
            this.title = title;
        }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.listrow, parent, false);

        TextView titleView = row.findViewById(R.id.row);
        // Integer addition runs before string joining, so position 0 with "Intro" shows "1.
        // Intro".
        titleView.setText(1+position+". "+title.get(position));
        return row;
    }
}

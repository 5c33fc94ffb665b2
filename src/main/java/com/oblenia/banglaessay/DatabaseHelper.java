/*
 * Copies the titles and essays string arrays into an SQLite table once, when the database file is
 * first created, then returns either column as a list ordered by row id. Row id i holds titles[i]
 * and essays[i], so a list position, a row id and an array index all name the same essay.
 */
package com.oblenia.banglaessay;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the essays shipped in the titles and essays arrays in one table, in their given order.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    Context context;

    public DatabaseHelper(Context context) {
        super(context, "essay.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE essay (_id INTEGER PRIMARY KEY, title TEXT, descptn TEXT)");
        Resources res = context.getResources();
        String[] titles = res.getStringArray(R.array.titles);
        String[] essays = res.getStringArray(R.array.essays);
        // This runs only on first creation, and essays needs at least as many entries as titles,
        // or essays[i] throws.
        for (int i = 0; i < titles.length; i++) {
            db.execSQL("INSERT INTO essay (_id, title, descptn) VALUES (?, ?, ?)",
                    new Object[]{i, titles[i], essays[i]});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<String> getlist() {
        return column("title");
    }

    public ArrayList<String> getdescptn() {
        return column("descptn");
    }

    private ArrayList<String> column(String name) {
        ArrayList<String> list = new ArrayList<>();
        // Ordering by _id returns the rows in array order.
        Cursor cursor = getReadableDatabase().query("essay", new String[]{name}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        // Because the helper is closed after each read, the next call reopens the database.
        close();
        return list;
    }
}

/*
 * Starts activities from the intents the app itself produces, beginning with the launcher intent.
 * This checks the path from the start screen to the reader, the two menu targets, and the
 * favourites flow end to end. start turns any intent with a component into a built, resumed
 * activity of that class, so an intent started by one screen can be opened as the next.
 */
package com.oblenia.banglaessay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as a launcher does, from the manifest's MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Context app = RuntimeEnvironment.getApplication();
    String[] titles = app.getResources().getStringArray(R.array.titles);
    String[] essays = app.getResources().getStringArray(R.array.essays);

    static <T extends Activity> T start(Intent intent) throws Exception {
        // The cast is unchecked, so the class named by the intent's component must be an Activity
        // of the type the caller expects.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    Activity launch() throws Exception {
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so this fails if
        // none is declared.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void startScreenListsNumberedTitlesAndOpensTheReader() throws Exception {
        Activity main = launch();
        ListView list = main.findViewById(R.id.list);
        assertEquals(titles.length, list.getAdapter().getCount());
        assertEquals("1. " + titles[0], ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        // Clicking position 1 must send index 1, which is the essay's array index.
        list.performItemClick(null, 1, 1);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(Story_Descrptn.class.getName(), reader.getComponent().getClassName());
        assertEquals(1, reader.getIntExtra("index", -1));
    }

    @Test
    public void menuOpensFavoritesAndInformation() throws Exception {
        ShadowActivity main = shadowOf(launch());
        main.clickMenuItem(R.id.favorites);
        assertEquals(FaveList.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
        main.clickMenuItem(R.id.information);
        assertEquals(Information.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favoriteMarkedInTheReaderIsListedAndOpens() throws Exception {
        ShadowActivity main = shadowOf(launch());
        main.clickMenuItem(R.id.favorites);
        // Preferences start empty in each test, so the list has no rows before any favourite is
        // marked.
        ListView empty = start(main.getNextStartedActivity()).findViewById(R.id.list);
        assertEquals(0, empty.getAdapter().getCount());

        // Checking the box on essay 2 saves it under key "2", which FaveList reads back.
        Story_Descrptn reader = start(new Intent(app, Story_Descrptn.class).putExtra("index", 2));
        ((CheckBox) reader.findViewById(R.id.checkBox)).performClick();

        main.clickMenuItem(R.id.favorites);
        Activity faves = start(main.getNextStartedActivity());
        ListView list = faves.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // The row number comes from the list position, so the only favourite reads "1. " even
        // though it is essay 2.
        assertEquals("1. " + titles[2], ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        list.performItemClick(null, 0, 0);
        Intent story = shadowOf(faves).getNextStartedActivity();
        assertEquals(FaveStory.class.getName(), story.getComponent().getClassName());
        assertEquals(titles[2], story.getStringExtra("value"));
        assertEquals(essays[2], story.getStringExtra("desc"));
    }
}

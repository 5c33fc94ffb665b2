/*
 * Checks three screens outside the reader. FaveStory must show the title and text handed in
 * through its "value" and "desc" extras, and the information screen must carry its two links.
 * DatabaseHelper must return both columns exactly as in the shipped string arrays. The text and
 * link helpers read a view by id from an activity that is already set up.
 */
package com.oblenia.banglaessay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    Context app = RuntimeEnvironment.getApplication();

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String link(Activity activity, int id) {
        Spanned text = (Spanned) ((TextView) activity.findViewById(id)).getText();
        // Takes the first URLSpan over the whole text, so the view's text must be a Spanned
        // holding at least one link, or the cast or the index fails.
        return text.getSpans(0, text.length(), URLSpan.class)[0].getURL();
    }

    @Test
    public void faveStoryShowsTheTitleAndTextHandedIn() {
        Intent intent = new Intent(app, FaveStory.class).putExtra("value", "শিরোনাম").putExtra("desc", "লেখা");
        Activity story = Robolectric.buildActivity(FaveStory.class, intent).setup().get();
        assertEquals("শিরোনাম", text(story, R.id.titleitem));
        assertEquals("লেখা", text(story, R.id.pageritem));
    }

    @Test
    public void informationLinksToTheDeveloperPageAndTheCompanySite() {
        Activity info = Robolectric.buildActivity(Information.class).setup().get();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", link(info, R.id.applink));
        assertEquals("http://www.company-site.example/", link(info, R.id.weblink));
    }

    @Test
    public void essaysComeFromTheShippedDataInOrder() {
        DatabaseHelper db = new DatabaseHelper(app);
        String[] titles = app.getResources().getStringArray(R.array.titles);
        String[] essays = app.getResources().getStringArray(R.array.essays);
        // Equal lengths are checked first, because DatabaseHelper pairs titles[i] with essays[i]
        // and each list comes back in row id order.
        assertEquals(essays.length, titles.length);
        assertArrayEquals(titles, db.getlist().toArray());
        assertArrayEquals(essays, db.getdescptn().toArray());
    }
}

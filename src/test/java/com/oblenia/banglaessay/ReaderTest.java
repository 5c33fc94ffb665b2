/*
 * Drives Story_Descrptn under Robolectric, opening it with an "index" extra and checking the
 * pager, the position counter, the page buttons, sharing, the favourites checkbox and the
 * interstitial ad. Each test builds fresh activities through open and reads their state back
 * through the counter and page helpers. Expected titles and texts come from the same string arrays
 * that DatabaseHelper copies.
 */
package com.oblenia.banglaessay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    Context app = RuntimeEnvironment.getApplication();
    String[] titles = app.getResources().getStringArray(R.array.titles);
    String[] essays = app.getResources().getStringArray(R.array.essays);
    int n = titles.length;

    Story_Descrptn open(int index) {
        Intent intent = new Intent(app, Story_Descrptn.class).putExtra("index", index);
        // setup() carries the activity through create, start and resume, so its views and pager
        // adapter are ready on return.
        return Robolectric.buildActivity(Story_Descrptn.class, intent).setup().get();
    }

    void click(Story_Descrptn reader, int id) {
        reader.findViewById(id).performClick();
    }

    String counter(Story_Descrptn reader) {
        return ((TextView) reader.findViewById(R.id.txtcitem)).getText().toString();
    }

    int page(Story_Descrptn reader) {
        return ((ViewPager) reader.findViewById(R.id.strypager)).getCurrentItem();
    }

    @Test
    public void opensAtTheGivenEssayWithItsTitleTextAndCounter() {
        Story_Descrptn reader = open(1);
        ViewPager pager = reader.findViewById(R.id.strypager);
        assertEquals(n, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/" + n, counter(reader));
        // The pager keeps only some pages as child views, so the loop searches them for the
        // matching title rather than assuming a child index.
        boolean shown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (titles[1].equals(((TextView) child.findViewById(R.id.titleitem)).getText().toString())) {
                assertEquals(essays[1], ((TextView) child.findViewById(R.id.pageritem)).getText().toString());
                shown = true;
            }
        }
        assertTrue(shown);
    }

    @Test
    public void buttonsPageAndStopAtTheEnds() {
        Story_Descrptn reader = open(1);
        click(reader, R.id.btnnext);
        assertEquals(2, page(reader));
        assertEquals("3 / " + n, counter(reader));

        // Opening at n - 1 and at 0 checks both ends: the page stays within 0 to n - 1 however the
        // buttons are pressed.
        Story_Descrptn last = open(n - 1);
        click(last, R.id.btnnext);
        assertEquals(n - 1, page(last));

        Story_Descrptn first = open(0);
        click(first, R.id.btnpre);
        assertEquals(0, page(first));
        click(first, R.id.btnnext);
        click(first, R.id.btnpre);
        assertEquals(0, page(first));
        assertEquals("1 / " + n, counter(first));
    }

    @Test
    public void shareSendsTheStoreLink() {
        Story_Descrptn reader = open(0);
        click(reader, R.id.share);
        Intent sent = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // Only the ending of the shared text is checked, so the wording before it may change
        // freely.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.oblenia.banglaessay"));
    }

    @Test
    public void checkBoxAddsAndRemovesThePageAndFollowsEachPage() {
        // A favourite is stored under its page position as text, here "1". The title goes in the
        // default preferences and the essay in "Sahitya", and FaveList reads both by that key.
        SharedPreferences titlePrefs = PreferenceManager.getDefaultSharedPreferences(app);
        SharedPreferences textPrefs = app.getSharedPreferences("Sahitya", 0);
        Story_Descrptn reader = open(1);
        CheckBox check = reader.findViewById(R.id.checkBox);
        assertFalse(check.isChecked());

        check.performClick();
        assertEquals(titles[1], titlePrefs.getString("1", null));
        assertEquals(essays[1], textPrefs.getString("1", null));
        assertEquals("Added To Favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isChecked());

        // Moving to page 2 and back shows that the checkbox follows each page's saved state.
        click(reader, R.id.btnnext);
        assertFalse(check.isChecked());
        click(reader, R.id.btnpre);
        assertTrue(check.isChecked());

        check.performClick();
        assertNull(titlePrefs.getString("1", null));
        assertNull(textPrefs.getString("1", null));
        assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isChecked());
    }

    @Test
    public void pageAtATenthShowsTheInterstitialAndRequestsAnotherWhenClosed() {
        Story_Descrptn reader = open(1);
        // The field is read by name, so renaming it in Story_Descrptn breaks this test.
        InterstitialAd ad = ReflectionHelpers.getField(reader, "interstitialAd");
        assertTrue(ad.isLoaded());

        // Going back to page 0 shows the ad, and show() clears the loaded flag. Idling the main
        // looper runs the posted close callback, after which the ad is loaded again.
        click(reader, R.id.btnpre);
        assertFalse(ad.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
        assertEquals("1 / " + n, counter(reader));

        Story_Descrptn first = open(0);
        InterstitialAd firstAd = ReflectionHelpers.getField(first, "interstitialAd");
        // Toggling the checkbox twice on page 0 changes no page, so the ad stays loaded.
        click(first, R.id.checkBox);
        click(first, R.id.checkBox);
        assertTrue(firstAd.isLoaded());
    }
}

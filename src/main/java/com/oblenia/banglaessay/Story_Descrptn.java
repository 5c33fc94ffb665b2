/*
 * Shows every essay from DatabaseHelper in a swipeable pager that starts at the "index" extra,
 * with a page counter, previous and next buttons, a share button, a favourites checkbox, a banner
 * ad and an interstitial ad. A favourite is stored twice, keyed by its page position as a string:
 * the title in the default preferences and the body in the "Sahitya" file. onCheckFavourites reads
 * only the default-preference keys to set the checkbox. addFavorites and removeFave then bind the
 * checkbox click to the opposite action, so every page change has to pass through that check to
 * keep tick and listener in step.
 */
package com.oblenia.banglaessay;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Map;

public class Story_Descrptn extends Activity{
    Button btnleft,btnright,share;
    /**
     * Both start from the "index" extra; cnt is only used for the first counter text.
     */
    int currentIndex,cnt;
    ViewPager viewpager;
    PagerAdapter padapter;
    TextView count;
    ArrayList<String> values,titlelist,keylist,sahityaList;
    CheckBox check;
    SharedPreferences.Editor editor,edit_story;
    SharedPreferences shared,pref_story;
    String namekey;
    private InterstitialAd interstitialAd;
    /**
     * pageNumber is 1-based; length is the number of titles.
     */
    private int pageNumber,length;
    AdRequest adRequest;
    private AdView mAdView;
    ViewPager.OnPageChangeListener pageChangeListener;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stry_descrptn);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
        // Loading now lets isLoaded be true by the time a tenth page is reached.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Bundle i = getIntent().getExtras();
        // Bundle.getInt gives 0 when "index" is absent, so the pager then opens on the first
        // essay.
        currentIndex = i.getInt("index");
        cnt = i.getInt("index");
        viewpager = findViewById(R.id.strypager);
        btnleft = findViewById(R.id.btnpre);
        btnright = findViewById(R.id.btnnext);
        share = findViewById(R.id.share);
        count = findViewById(R.id.txtcitem);
        check = findViewById(R.id.checkBox);

        shared = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        editor = shared.edit();
        // Private file that holds essay bodies under the same position keys as the titles.
        pref_story = getSharedPreferences("Sahitya",MODE_PRIVATE);
        edit_story = pref_story.edit();

        DatabaseHelper db = new DatabaseHelper(getApplication());
        // Bodies and titles are matched by index, so both lists must list the essays in the same
        // order.
        values = db.getdescptn();
        titlelist = db.getlist();
        length = db.getlist().size();

        padapter = new ViewPagerAdapter(Story_Descrptn.this, values, titlelist);
        viewpager.setAdapter(padapter);
        // This runs before the page listener below is attached, so no onPageSelected fires for the
        // opening page, and the counter and checkbox are set by hand further down.
        viewpager.setCurrentItem(currentIndex);
        viewpager.setPageTransformer(true, new CubeOutTransformer());
        // Integer addition comes before string joining: index 4 with 30 titles gives "5/30".
        count.setText(cnt+1+"/"+String.valueOf(length));

        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i=viewpager.getCurrentItem();
                if(view==btnleft)
                    i--;
                // Clamps at the first page: from page 0, i drops to -1 and returns to 0, so the
                // pager stays put.
                if(i<0) {
                    i++;
                }
                viewpager.setCurrentItem(i);

            }
        });

        btnright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i=viewpager.getCurrentItem();
                if(view==btnright){i++;}
                // Clamps at the last page: with 30 pages and page 29 showing, i reaches 30 and
                // falls back to 29.
                if(i>=viewpager.getAdapter().getCount()){
                    i--;
                }
                viewpager.setCurrentItem(i);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"Hey check out Bangla Essay app at: https://play.google.com/store/apps/details?id=com.oblenia.banglaessay");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // A stored favourite shows ticked and gets the remove action on click; otherwise the box
        // is clear and gets the add action.
        if(onCheckFavourites(currentIndex)) {
            check.setChecked(true);
            removeFave(currentIndex);
        }else{
            check.setChecked(false);
            addFavorites(currentIndex);
        }

        // Kept in a field but attached to nothing: the pager gets its own listener below, and the
        // add and remove click handlers rebind the checkbox themselves, so a toggle shows no ad.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(final int position) {
                if(position%10==0) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        count.setText(Integer.toString(position + 1) + " / " + Integer.toString(values.size()));

                        if (onCheckFavourites(position)) {
                            check.setChecked(true);
                            removeFave(position);
                        } else {
                            check.setChecked(false);
                            addFavorites(position);
                        }
                    }

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            count.setText(Integer.toString(position + 1) + " / " + Integer.toString(values.size()));

                            if (onCheckFavourites(position)) {
                                check.setChecked(true);
                                removeFave(position);
                            } else {
                                check.setChecked(false);
                                addFavorites(position);
                            }
                            interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
                        }
                    });
                }
                count.setText(Integer.toString(position + 1) + " / " + Integer.toString(values.size()));
                if(onCheckFavourites(position)) {
                    check.setChecked(true);
                    removeFave(position);
                }else{
                    check.setChecked(false);
                    addFavorites(position);
                }
            }
        };
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float v, int i2) {
            }

            @Override
            public void onPageSelected(final int position) {

                // Pages 0, 10, 20 and so on offer the interstitial. Whether or not it shows, the
                // counter and checkbox lines after this block still run.
                if(position%10==0) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        count.setText(Integer.toString(position + 1) + " / " + Integer.toString(values.size()));

                        if (onCheckFavourites(position)) {
                            check.setChecked(true);
                            removeFave(position);
                        } else {
                            check.setChecked(false);
                            addFavorites(position);
                        }
                    }

                    // The listener is set again on each tenth page. When the ad closes, it
                    // refreshes the counter and checkbox for that page and requests the next ad,
                    // so a later tenth page can show one.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            count.setText(Integer.toString(position + 1) + " / " + Integer.toString(values.size()));

                            if (onCheckFavourites(position)) {
                                check.setChecked(true);
                                removeFave(position);
                            } else {
                                check.setChecked(false);
                                addFavorites(position);
                            }
                            interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
                        }
                    });
                }
                pageNumber = position +1;
                // From here on the total comes from the body count, not the title count.
                count.setText(Integer.toString(position + 1) + " / " + Integer.toString(values.size()));

                // The same check as for the opening page: stored favourites get the remove action,
                // others the add action.
                if(onCheckFavourites(position)) {
                    check.setChecked(true);
                    removeFave(position);
                }else{
                    check.setChecked(false);
                    addFavorites(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Returns true when the default preferences hold a key equal to the position as text. For
     * example, position 7 matches key "7". Both lists are rebuilt from scratch on every call, so
     * nothing carries over between pages.
     */
    public boolean onCheckFavourites(int position){
        boolean found = false;
        keylist= new ArrayList<>();
        sahityaList = new ArrayList<>();
        Map<String,?> keys = shared.getAll();
        for (Map.Entry<String,?> entry : keys.entrySet()){
            namekey=entry.getKey();
            keylist.add(namekey);
        }

        Map<String,?> sitem = pref_story.getAll();
        for (Map.Entry<String,?> entry : sitem.entrySet()){
            sahityaList.add(entry.getKey());
        }

        for (String s:keylist){
            if(s.equals(String.valueOf(position))){
                found=true;
                break;
            }
        }
        return found;
    }

    /**
     * Binds the checkbox to storing this page as a favourite. titlelist and values must both hold
     * an entry at position, or get throws.
     */
    public void addFavorites(final int position){
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.setChecked(true);
                // The key is the position as text, the same form onCheckFavourites compares
                // against.
                editor.putString(String.valueOf(position),titlelist.get(position));
                // commit writes synchronously, so onCheckFavourites sees the new key on the next page
                // change.
                editor.commit();
                edit_story.putString(String.valueOf(position),values.get(position));
                edit_story.commit();
                Toast.makeText(getApplicationContext(),"Added To Favorites",Toast.LENGTH_SHORT).show();
                // Rebinds the checkbox to the remove action for this page.
                removeFave(position);
            }
        });
    }

    /**
     * Binds the checkbox to deleting this page's entries from both preference files. Removing a
     * key that is absent leaves the files unchanged.
     */
    public void removeFave(final int position){
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.setChecked(false);
                editor.remove(String.valueOf(position));
                editor.commit();
                edit_story.remove(String.valueOf(position));
                edit_story.commit();
                Toast.makeText(getApplicationContext(),"Removed from Favorites",Toast.LENGTH_SHORT).show();
                // Rebinds the checkbox to the add action for this page.
                addFavorites(position);
            }
        });
    }

    @Override
    public void onPause() {
        // Banner ads are paused before the activity pauses and resumed after it resumes, so no ad
        // loading runs while the screen is hidden.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // Destroying the banner before super releases its resources while the activity still
            // exists.
            mAdView.destroy();
        }
        super.onDestroy();
    }
}

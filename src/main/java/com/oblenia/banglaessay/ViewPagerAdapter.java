/*
 * Supplies ViewPager pages, each built from the pageritem layout with the body and the title at
 * the same index. The page count comes from the body list alone, so the title list must be at
 * least as long. instantiateItem adds the inflated view to the container and returns that same
 * view as the page key. isViewFromObject therefore compares by identity, and destroyItem removes
 * that view again.
 */
package com.oblenia.banglaessay;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter{
    Context context;
    LayoutInflater inflater;
    ArrayList<String> value,title;

    public ViewPagerAdapter(Context ctx,ArrayList<String> value, ArrayList<String> title){
        context = ctx;
        this.value=value;
        this.title=title;
    }
    @Override
    public int getCount() {
        return value.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the pageritem root to be a ScrollView; any other root type makes this,
        // and destroyItem, throw ClassCastException.
        return view==(ScrollView) object;
    }

    public Object instantiateItem(ViewGroup container, int position){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false leaves attaching to the addView call below; without
        // that call the page would stay blank.
        View txtview = inflater.inflate(R.layout.pageritem,container,false);
        TextView txtitem = txtview.findViewById(R.id.pageritem);
        TextView titleitem = txtview.findViewById(R.id.titleitem);
        txtitem.setText(value.get(position));
        titleitem.setText(title.get(position));
        container.addView(txtview);
        return txtview;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // Called for pages the pager drops, usually ones beyond its offscreen limit;
        // instantiateItem rebuilds them when they come back.
        container.removeView((ScrollView) obj);
    }
}

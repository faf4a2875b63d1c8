/*
 * PagerAdapter over a fixed list of ready-made page views; each view is its own key, added to the
 * pager when instantiated and removed when destroyed.
 */
package com.daldavan.lib_core.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

    public List<View> items;

    public MyViewPagerAdapter(List<View> items) {
        this.items = items;
    }


    @Override
    public int getCount() {

        // The list is read on each call, so changes to items need notifyDataSetChanged on the
        // adapter.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returning the view itself lets isViewFromObject match by identity; the view must not
        // already have a parent when it is added.
        container.addView(items.get(position),0);
        return items.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(items.get(position));
    }

}

/*
 * Feeds a ViewPager from a fixed list of fragments, returning the fragment at each position and
 * the list size as the page count. Ids come from each fragment's hash code, and every item reports
 * POSITION_NONE. So on a data-set change the pager drops all pages and asks for them again.
 */
package com.drarerix.lovelydoctor.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drarerix.lovelydoctor.ui.base.BaseFragment;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private Context context;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Each fragment gets its own id, so a replaced fragment is not found again under its position.
     */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

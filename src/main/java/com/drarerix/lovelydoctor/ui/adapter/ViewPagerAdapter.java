/*
 * Shows a list of prebuilt views as pager pages, using each view itself as the page key, which
 * isViewFromObject checks by identity. A null list counts as zero pages.
 */
package com.drarerix.lovelydoctor.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context context;

    public ViewPagerAdapter(Context context, List<View> views) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        views.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consume clicks on the page
            }
        });
        // A view can have only one parent, so a view still attached elsewhere is detached before
        // being added; otherwise addView would throw.
        ViewGroup parent = (ViewGroup) views.get(position).getParent();
        if (parent != null) {
            parent.removeView(views.get(position));
        }
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view keeps it in the list, so instantiateItem can add it again later.
        container.removeView(views.get(position));
    }
}

/*
 * Fragment pager adapter that serves pages from a list supplied by the caller. The page count is
 * the list size, and page i is element i cast to Fragment.
 */
package com.lanlador.intelbus.ui.attent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class AttentPagerAdapter extends FragmentPagerAdapter {

    final AttentActivity activity;
    /**
     * Holds the caller's list reference, not a copy.
     */
    private List         fragments;// 每个Fragment对应一个Page

    @SuppressWarnings("unchecked")
    public AttentPagerAdapter(AttentActivity activity, FragmentManager fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();// 返回Page的个数
    }

    @Override
    public final Fragment getItem(final int arg0) {
        // An element that is not a Fragment throws ClassCastException here.
        return (Fragment) this.fragments.get(arg0);// 返回第arg0个Page
    }
}

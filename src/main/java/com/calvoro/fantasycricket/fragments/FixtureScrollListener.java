/*
 * Re-evaluates on every scroll callback whether the fixture list fragment's refreshLayout may be
 * enabled. Scroll-state changes are ignored.
 */
package com.calvoro.fantasycricket.fragments;

import android.widget.AbsListView;

/**
 * Pull-to-refresh is enabled only while the list is scrolled to its top.
 */
class FixtureScrollListener implements AbsListView.OnScrollListener {

    final FixtureListFragment fragment;

    FixtureScrollListener(FixtureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Row 0 can be visible but partly scrolled off, with a negative top. A list with no
        // children counts as being at the top.
        fragment.refreshLayout.setEnabled(firstVisibleItem == 0 && (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= 0));
    }
}

/*
 * Turns a grid's scroll stops into load-more requests. The first child gets this layout as its
 * scroll listener. A stop at the last item calls the listener, and the loading flag blocks repeat
 * calls until finishLoading.
 */
package com.elteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import unnamed.LoadMoreListener;

/**
 * Holds a grid; a pull that ends with the grid at its last item asks the listener for more, once
 * until finishLoading.
 */
public class CustomLinearLayout extends LinearLayout implements AbsListView.OnScrollListener {
	private LoadMoreListener listener;
	private boolean loading;

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The first child must be an AbsListView, or the cast fails when inflation ends.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		((AbsListView) getChildAt(0)).setOnScrollListener(this);
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		this.listener = listener;
	}

	public void finishLoading() {
		loading = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// This fires only at rest, with a listener set, a non-empty grid and the last item
		// visible. Loading then stays true until finishLoading, so further stops at the end ask
		// for nothing.
		if (state == SCROLL_STATE_IDLE && !loading && listener != null && view.getCount() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			loading = true;
			listener.onLoadMore(this);
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}

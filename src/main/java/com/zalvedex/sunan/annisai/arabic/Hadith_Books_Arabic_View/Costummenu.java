/*
 * Builds a pop-up menu from a list of items and shows it at the bottom of a parent view,
 * rebuilding the layout on every show() so the current orientation decides how many items share a
 * row. Each item becomes a text view with its icon above its caption, and a tap dismisses the
 * window if hide-on-select is set, then passes the item to the listener. The item list can only be
 * replaced while the window is not showing.
 */
package com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The pop-up icon menu that the screens open with the Menu key: a window at the bottom of the
 * given view, its items in rows of the count set for the current orientation, each showing its
 * icon above its caption. A tap hands the item to the listener.
 */
public class Costummenu {

	public interface OnMenuItemSelectedListener {
		void MenuItemSelectedEvent(custummenuitem selection);
	}

	private final Context mContext;
	private final OnMenuItemSelectedListener mListener;
	/**
	 * Starts empty, so show() before setMenuItems() opens a window with no rows.
	 */
	private ArrayList<custummenuitem> mMenuItems = new ArrayList<custummenuitem>();
	private PopupWindow mPopupWindow;
	private boolean mHideOnSelect = true;
	private int mItemsPerLineInPortraitOrientation = 3;
	private int mItemsPerLineInLandscapeOrientation = 6;

	public Costummenu(Context context, OnMenuItemSelectedListener listener,
			LayoutInflater inflater) {
		mContext = context;
		mListener = listener;
	}

	public void setHideOnSelect(boolean hideOnSelect) {
		mHideOnSelect = hideOnSelect;
	}

	public void setItemsPerLineInPortraitOrientation(int count) {
		mItemsPerLineInPortraitOrientation = count;
	}

	public void setItemsPerLineInLandscapeOrientation(int count) {
		mItemsPerLineInLandscapeOrientation = count;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it appear on the next show(); throws
	 * while the window is showing.
	 */
	public void setMenuItems(ArrayList<custummenuitem> items) throws Exception {
		if (isShowing())
			throw new Exception("Menu items can't be changed while the menu is showing.");
		mMenuItems = items;
	}

	/**
	 * False before the first show() as well as after a dismissal.
	 */
	public boolean isShowing() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	public void hide() {
		if (mPopupWindow != null)
			mPopupWindow.dismiss();
	}

	public void show(View parent) {
		boolean landscape = mContext.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
		int perLine = landscape ? mItemsPerLineInLandscapeOrientation
				: mItemsPerLineInPortraitOrientation;
		LinearLayout rows = new LinearLayout(mContext);
		rows.setOrientation(LinearLayout.VERTICAL);
		rows.setBackgroundColor(Color.parseColor("#321405"));
		LinearLayout row = null;
		for (int i = 0; i < mMenuItems.size(); i++) {
			// A new row starts at every multiple of the per-line count: with 3 per line, items 0,
			// 3 and 6 open rows, so seven items make rows of 3, 3 and 1.
			if (i % perLine == 0) {
				row = new LinearLayout(mContext);
				rows.addView(row);
			}
			final custummenuitem item = mMenuItems.get(i);
			TextView view = new TextView(mContext);
			view.setText(item.getCaption());
			view.setTextColor(Color.parseColor("#FFF6B1"));
			view.setGravity(Gravity.CENTER);
			view.setPadding(4, 8, 4, 8);
			view.setCompoundDrawablesWithIntrinsicBounds(0, item.getImageResourceId(), 0, 0);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mHideOnSelect)
						hide();
					mListener.MenuItemSelectedEvent(item);
				}
			});
			// Zero width with weight 1 shares each row's width equally among its items.
			row.addView(view, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		// A fresh window replaces the stored one on every show(), and isShowing() and hide() act
		// only on the latest one.
		mPopupWindow = new PopupWindow(rows, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}

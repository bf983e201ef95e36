/*
 * BaseAdapter for a drawer option list, where each row is a DuoOptionView bound to the label and
 * the drawable at the same index, so both lists need an entry for every position. Every view that
 * getView returns is appended to mOptionViews, and setViewSelected walks that list.
 */
package com.i.love.india.songvideostatus.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import nl.psdcompany.duonavigationdrawer.views.DuoOptionView;

public class MenuAdp extends BaseAdapter {
    private ArrayList<String> mOptions;
    private ArrayList<Drawable> drawables;
    private ArrayList<DuoOptionView> mOptionViews = new ArrayList<>();

    public MenuAdp(ArrayList<String> mOptions, ArrayList<Drawable> drawables) {
        this.mOptions = mOptions;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return mOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setViewSelected(int position, boolean selected) {
        // Sets the view at position to selected and every other view to its opposite. With three
        // views, (1, true) gives false, true, false, and (1, false) gives true, false, true.
        for (int i = 0; i < mOptionViews.size(); i++) {
            if (i == position) {
                mOptionViews.get(i).setSelected(selected);
            } else {
                mOptionViews.get(i).setSelected(!selected);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DuoOptionView optionView;
        String option = mOptions.get(position);
        Drawable drawable = drawables.get(position);

        // A recycled convertView is reused and rebound, which assumes every view this list
        // recycles is a DuoOptionView.
        if (convertView == null) {
            optionView = new DuoOptionView(parent.getContext());
        } else {
            optionView = (DuoOptionView) convertView;
        }
        // Binds the label and icon to the view, passing null as the third argument.
        optionView.bind(option, drawable, null);
        mOptionViews.add(optionView);
        return optionView;
    }
}

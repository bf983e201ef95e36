package com.i.love.india.songvideostatus.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.i.love.india.songvideostatus.fragment.DownFragment;
import com.i.love.india.songvideostatus.fragment.FavFragment;
import com.i.love.india.songvideostatus.fragment.HomFragment;
import com.i.love.india.songvideostatus.fragment.TrendsFragment;

import java.lang.ref.WeakReference;

/**
 * FragmentPagerAdapter with four fixed pages: HomFragment, TrendsFragment, FavFragment and
 * DownFragment, in that order. It records each fragment that instantiateItem returns in a
 * SparseArray of weak references. getFragment can then reach a live page by position without
 * keeping it from being garbage collected.
 */
public class PagerAdpater extends FragmentPagerAdapter {
    private final SparseArray<WeakReference<Fragment>> instantiatedFragments = new SparseArray<>();

    public PagerAdpater(Context mcontext, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getCount is 4, so only positions 0 to 3 are requested; any other position returns null.
        if (position == 0) {
            return new HomFragment();
        } else if (position == 1) {
            return new TrendsFragment();
        } else if (position == 2) {
            return new FavFragment();
        } else if (position == 3) {
            return new DownFragment();
        }
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // The superclass may return a fragment that the FragmentManager already holds instead of
        // calling getItem, so recording it here covers both new and restored pages.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        instantiatedFragments.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Nullable
    public Fragment getFragment(final int position) {
        // Returns null when the page was never instantiated or its fragment has been collected.
        final WeakReference<Fragment> wr = instantiatedFragments.get(position);
        if (wr != null) {
            return wr.get();
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

}

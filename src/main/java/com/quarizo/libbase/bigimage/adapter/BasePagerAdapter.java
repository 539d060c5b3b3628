package com.quarizo.libbase.bigimage.adapter;

import android.support.v4.view.PagerAdapter;

/**
 * Empty abstract PagerAdapter that GenericPagerAdapter, and through it PhotoPagerAdapter, extend.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

}

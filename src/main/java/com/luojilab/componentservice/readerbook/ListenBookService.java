/*
 * Contract that returns two support-library Fragments through separate getters, one for a list
 * view and one for a detail view.
 */
package com.luojilab.componentservice.readerbook;

import android.support.v4.app.Fragment;

public interface ListenBookService {

    public Fragment getListenBookListFragment();

    public Fragment getListenBookDetailFragment();
}

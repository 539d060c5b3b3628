/*
 * Returns one framework android.app.Fragment, unlike the support-library Fragments that
 * ListenBookService returns.
 */
package com.luojilab.componentservice.readerbook;

import android.app.Fragment;

/**
 * 在组件之间通信的接口，暴露组件提供的服务
 */
public interface ReadBookService {

     public Fragment getReadBookFragment();
}

/*
 * Declares one method through which an implementation supplies a support-library Fragment.
 */
package com.quarizo.componentservice.chineseclass;

import android.support.v4.app.Fragment;

public interface IChineseClassService {

    Fragment getChineseClassFragment();
}

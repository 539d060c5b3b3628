/*
 * Declares one method through which implementers supply a support-library Fragment.
 */
package com.quarizo.componentservice.find;

import android.support.v4.app.Fragment;

public interface IHomeFindService {

    Fragment getHomeFragment();
}

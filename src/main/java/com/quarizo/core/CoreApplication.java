/*
 * Android Application subclass that, on creation, points the view-tag slot Glide's ViewTarget uses
 * at R.id.tag_extra_id and publishes itself through the static getCoreApp. Each method first asks
 * the static $ddIncementalChange whether to hand the call to accessDispatch. Its own body runs
 * only when that field is null or isNeedPatch returns false.
 */
package com.quarizo.core;

import android.support.multidex.MultiDexApplication;

import com.bumptech.glide.request.target.ViewTarget;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CoreApplication extends MultiDexApplication {
  static DDIncementalChange $ddIncementalChange;
  public static final String USER_AGENT_WEB_VIEW = "drasazo";
  private static CoreApplication coreAppInstance;
  public static String mChannelName = "DD_DEBUG";

  @Override
  public void onCreate() {
    // When the call is diverted, this body skips super.onCreate, the Glide tag setup and the
    // instance assignment.
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 413640386, new Object[0])) {
      $ddIncementalChange.accessDispatch(this, 413640386);
    } else {
      super.onCreate();
      //修改glide使用的tag key
      ViewTarget.setTagId(R.id.tag_extra_id);

      // This is assigned last, so getCoreApp returns null until onCreate has run on the plain
      // path.
      coreAppInstance = this;
    }
  }


  public static CoreApplication getCoreApp() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(null, 1152065957, new Object[0])) {
      return (CoreApplication) $ddIncementalChange.accessDispatch(null, 1152065957);
    }
    return coreAppInstance;
  }

  public String getServer() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -346052000, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, -346052000);
    }
    return "";
  }

  public String getFlavor() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 770569701, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, 770569701);
    }
    return "";
  }
}

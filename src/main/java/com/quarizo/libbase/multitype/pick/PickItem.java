/*
 * Card bean carrying a single string value, str, with a plain getter and setter.
 */
package com.quarizo.libbase.multitype.pick;

import com.quarizo.libbase.multitype.base.BaseCardBean;

/**
 * @describe: - pick item -
 */
public class PickItem extends BaseCardBean {
  String str;

  public String getStr() {
    return str;
  }

  public void setStr(String str) {
    this.str = str;
  }
}

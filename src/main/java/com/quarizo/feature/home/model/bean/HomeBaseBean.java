/*
 * Parent of the home section beans, giving each one the homeModuleItemBean descriptor field.
 */
package com.quarizo.feature.home.model.bean;

import com.quarizo.libbase.BaseBean;

public class HomeBaseBean extends BaseBean {

    public HomeModuleItemBean homeModuleItemBean;

}

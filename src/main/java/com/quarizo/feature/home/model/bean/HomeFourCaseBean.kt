/*
 * Subclasses FourCaseBean without adding members, giving the home feature its own type.
 */
package com.quarizo.feature.home.model.bean

import com.quarizo.feature.bean.FourCaseBean

class HomeFourCaseBean : FourCaseBean()

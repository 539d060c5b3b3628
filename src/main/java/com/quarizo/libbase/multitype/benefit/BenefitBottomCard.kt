/*
 * Card bean carrying a single text value shown by its view binder.
 */
package com.quarizo.libbase.multitype.benefit

import com.quarizo.libbase.multitype.base.BaseCardBean

class BenefitBottomCard(val text: String) : BaseCardBean() {

}

/*
 * Click handler of the select-all box on the favorites page. It rebuilds the activity's
 * checkedItems from the page list, checking every favorite when the box is on and unchecking all
 * of them when it is off. It then updates the count label and the delete button.
 */
package com.quarizo.juvenile.business.me.myfavorites

import android.view.View
import android.widget.CheckBox
import com.quarizo.biz.course.bean.MyFavoritesBean
import com.quarizo.juvenile.R
import com.quarizo.libwidget.textview.IGCTextView

class SelectAllFavoritesClickListener internal constructor(private val activity: MyFavoritesActivity) : View.OnClickListener {
    /**
     * The checked set is cleared first and then rebuilt from the list, so it never keeps entries
     * from an earlier selection.
     */
    override fun onClick(v: View?) {
        activity.checkedItems.clear()
        // Reads the state the click just toggled; writing it back leaves the box unchanged.
        val checked = activity.findViewById<CheckBox>(R.id.cbSelectAll).isChecked
        activity.findViewById<CheckBox>(R.id.cbSelectAll).isChecked = checked
        if (checked) {
            // The callback marks and collects each MyFavoritesBean and returns the same page, so
            // other item types stay unchecked and uncounted.
            activity.listManager.updatePageList { data ->
                data?.forEach {
                    if (it is MyFavoritesBean) {
                        it.isChecked = true
                        activity.checkedItems.add(it)
                    }
                }
                data
            }
        } else {
            // Deselecting leaves checkedItems empty, so the count shown below is zero.
            activity.listManager.updatePageList { data ->
                data?.forEach {
                    if (it is MyFavoritesBean) {
                        it.isChecked = false
                    }
                }
                data
            }
        }
        // Updated after the filter runs, so the label and delete button match the new checked set.
        activity.findViewById<IGCTextView>(R.id.tvCheckNum).text = "已选${activity.checkedItems.size}条"
        activity.updateBottomDeleteButton()
    }
}

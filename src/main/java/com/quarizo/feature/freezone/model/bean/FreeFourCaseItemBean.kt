/*
 * Extends SubjectBean with a nullable configImg; generated equals and hashCode compare only
 * configImg, not inherited fields.
 */
package com.quarizo.feature.freezone.model.bean

import com.quarizo.feature.viewbinder.subject.SubjectBean
import io.realm.internal.Keep

@Keep
data class FreeFourCaseItemBean(val configImg: String?) :
        SubjectBean()

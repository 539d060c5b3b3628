/*
 * Response payload for a topic, holding only its SubjectBean products.
 */
package com.quarizo.feature.secondary.subject.model

import com.quarizo.feature.viewbinder.subject.SubjectBean
import io.realm.internal.Keep

@Keep
data class TopicBean(val products: List<SubjectBean>)

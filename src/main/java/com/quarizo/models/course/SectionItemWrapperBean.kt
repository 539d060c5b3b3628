/*
 * Pairs a nullable title with a nullable sectionPid; equality compares both.
 */
package com.quarizo.models.course

data class SectionItemWrapperBean(val title: String?, val sectionPid: Long?)

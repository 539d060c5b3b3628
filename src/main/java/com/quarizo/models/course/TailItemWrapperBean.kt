/*
 * Carries only a nullable title, so data-class equality compares that title alone.
 */
package com.quarizo.models.course

data class TailItemWrapperBean(val title: String?)

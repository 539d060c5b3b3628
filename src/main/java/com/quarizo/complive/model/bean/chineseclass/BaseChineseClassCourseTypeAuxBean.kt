/*
 * Empty open parent shared by the doing and done wrapper beans.
 */
package com.quarizo.complive.model.bean.chineseclass

open class BaseChineseClassCourseTypeAuxBean {

}

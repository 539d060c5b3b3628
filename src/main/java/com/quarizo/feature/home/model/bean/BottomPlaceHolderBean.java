/*
 * Section bean with no data of its own, only the inherited module descriptor.
 */
package com.quarizo.feature.home.model.bean;

public class BottomPlaceHolderBean extends HomeBaseBean {
}

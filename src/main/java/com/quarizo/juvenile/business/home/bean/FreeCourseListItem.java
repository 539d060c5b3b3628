/*
 * Course entries of the free block, sharing every field of FreeStoryListItem unchanged.
 */
package com.quarizo.juvenile.business.home.bean;

public class FreeCourseListItem extends FreeStoryListItem {
}

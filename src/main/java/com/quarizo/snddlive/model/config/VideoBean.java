/*
 * Adds no members, inheriting every field and method from BaseStateBean.
 */
package com.quarizo.snddlive.model.config;

public class VideoBean extends BaseStateBean {
}

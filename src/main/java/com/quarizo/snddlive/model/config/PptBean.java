/*
 * Has no members of its own; everything comes from BaseStateBean.
 */
package com.quarizo.snddlive.model.config;

public class PptBean extends BaseStateBean {
}

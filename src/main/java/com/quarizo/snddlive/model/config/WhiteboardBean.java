/*
 * Only a distinct type over BaseStateBean, declaring nothing itself.
 */
package com.quarizo.snddlive.model.config;

public class WhiteboardBean extends BaseStateBean {
}

/*
 * Empty BaseStateBean subclass; all state and behavior are inherited from it.
 */
package com.quarizo.snddlive.model.config;

public class LianmaiBean extends BaseStateBean {
}

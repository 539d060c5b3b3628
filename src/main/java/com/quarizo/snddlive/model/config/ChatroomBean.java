/*
 * Adds nothing to BaseStateBean; every field and method comes from that base.
 */
package com.quarizo.snddlive.model.config;

public class ChatroomBean extends BaseStateBean {
}

/*
 * Declares no members, so it behaves exactly as BaseStateBean does.
 */
package com.quarizo.snddlive.model.config;

public class AnswerQuestionBean extends BaseStateBean {
}

/*
 * One no-argument callback, so implementers must read the current selection themselves.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.inductive;

/**
 * 监听题目选择事件的接口
 */
public interface IOnQuestionSelectEvent {

    void onQuestionOptionSelectedChange();
}

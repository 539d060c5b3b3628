/*
 * Abstract LiveRoomRouterListener that answers as a student's room in which nothing happens. The
 * two role checks and both permission checks return false, getDenifitionName returns the type it
 * is given, and every other member written here does nothing. Panel tests extend it and write only
 * the interface members it leaves abstract. A member added to LiveRoomRouterListener therefore has
 * to be written here or in each subclass.
 */
package com.quarizo.livepanel.ui.watchlive.activity;

import com.baijiahulian.livecore.models.imodels.IMediaControlModel;
import com.baijiahulian.livecore.models.imodels.ISurveyReceiveModel;
import com.quarizo.libanswer.beans.QuestionBean;

/**
 * The panel tests' stand-in screen: a student's room that shows nothing of the class, the teacher
 * or the speaking (each panel test writes only the members its panel calls).
 */
public abstract class QuietRoomRouter implements LiveRoomRouterListener {
    /**
     * Both role checks say no, so a panel under test follows its student path.
     */
    @Override public boolean isCurrentUserTeacher() { return false; }
    @Override public boolean isTeacherOrAssistant() { return false; }
    /**
     * Class start and end, chat bans and teacher audio, video and presence notices are all
     * ignored.
     */
    @Override public void showMessageClassStart() { }
    @Override public void showMessageClassEnd() { }
    @Override public void enableStudentSpeakMode() { }
    @Override public void showMessageForbidAllChat(boolean forbidden, int count) { }
    @Override public void showMessageTeacherOpenAV() { }
    @Override public void showMessageTeacherCloseAV() { }
    @Override public void showMessageTeacherOpenAudio() { }
    @Override public void showMessageTeacherCloseAudio() { }
    @Override public void showMessageTeacherOpenVideo() { }
    @Override public void showMessageTeacherCloseVideo() { }
    @Override public void showMessageTeacherEnterRoom() { }
    @Override public void showMessageTeacherExitRoom() { }
    @Override public void navigateToAnnouncement(String content) { }
    @Override public void setSurveyModel(ISurveyReceiveModel surveyModel) { }
    @Override public void startCustomQuiz(QuestionBean question) { }
    @Override public void finishCustomQuiz() { }
    @Override public void showAndHideForbidRaise(boolean forbid) { }
    /**
     * Every step of the speak request and forced speak flow is ignored, so a panel can make these
     * calls without effect.
     */
    @Override public void showSpeakWaiting() { }
    @Override public void showSpeakApplyCanceled() { }
    @Override public void showSpeakApplyAgreed() { }
    @Override public void showSpeakApplyDisagreed() { }
    @Override public void showSpeakClosedByServer() { }
    @Override public void showSpeakClosedByTeacher() { }
    @Override public void showForceSpeakDenyByServer() { }
    @Override public void showForceSpeak() { }
    @Override public void showForceSpeakDlg(IMediaControlModel mediaControl) { }
    @Override public void showSpeakInviteDlg(int invite) { }
    @Override public void enableSpeakerMode() { }
    @Override public void disableSpeakerMode() { }
    @Override public void attachLocalAudio() { }
    @Override public void attachLocalVideo() { }
    @Override public void detachLocalVideo() { }
    @Override public void detchVideoView(boolean closeCamera) { }
    /**
     * Neither the mic nor the camera permission is reported as granted, whatever request code is
     * passed.
     */
    @Override public boolean checkMicPermission(int requestCode) { return false; }
    @Override public boolean checkCameraPermission(int requestCode) { return false; }
    /**
     * Returns the type unchanged, so a definition's display name equals its type string in tests.
     */
    @Override public String getDenifitionName(String type) { return type; }
    @Override public void setDenifitionListVisable(boolean visible) { }
    @Override public void selectDefinition(String type) { }
}

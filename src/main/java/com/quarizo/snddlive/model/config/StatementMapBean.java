package com.quarizo.snddlive.model.config;

/**
 * One field per live-room feature state, all public; any feature absent from the data stays null,
 * so readers must check each one.
 */
public class StatementMapBean {


    public CommonJsStateBean common;//公共状态

    public ClassModeStateBean class_mode;//授课模式

    public PptBean ppt;//ppt翻页

    public AudioStateBean audio;//音频状态

    public VideoBean video;//视频状态

    public NoticeStateBean notice;//穿透通知状态

    public LianmaiBean lianmai;//连麦状态

    public WhiteboardBean whiteboard;//白板状态

    public ChatroomBean chatroom;//聊天室状态

    public ForbidTalkStateBean roomuser;//禁言状态

    public AnswerQuestionBean answer_question;//答疑板状态

    public LiveAdStateBean ad_alert;//广告弹窗
}

package com.quarizo.feature.home.model.bean;

/**
 * 专题模式----用户数横向展示
 */
public class TopicHorizontalWithNumBean extends TopicBean {
}

package com.quarizo.feature.home.model.bean;

/**
 * 专题模式----图书列表垂直展示
 */
public class TopicVerticalBean extends TopicBean {
}

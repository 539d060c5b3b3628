package com.quarizo.feature.home.model.bean;

/**
 * 专题模式----图书横向展示，支持图书标语展示
 */
public class TopicVerticalWithSlogonBean extends TopicBean {
}

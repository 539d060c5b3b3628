package com.quarizo.feature.home.model.bean;

/**
 * 专题模式----榜单横向展示
 */
public class TopicHorizontalBean extends TopicBean {
}

package com.quarizo.feature.home.model.bean;

/**
 * 专题模式----图片和名人横向排列
 */
public class TopicImgBean extends TopicBean {
}

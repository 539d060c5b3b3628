package com.quarizo.feature.home.model.bean;

/**
 * 专题模式--------图片展示以及学习人数
 */
public class TopicImgWithNumBean extends TopicBean {


}

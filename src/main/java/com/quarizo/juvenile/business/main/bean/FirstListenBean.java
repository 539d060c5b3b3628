/*
 * Plain data holder for a section's score result whose public fields carry no Gson annotations.
 */
package com.quarizo.juvenile.business.main.bean;

import com.quarizo.libbase.BaseBean;

public class FirstListenBean  extends BaseBean {
    public int score; //该章节分数
    public boolean isDone; //该章节是否完成
    public int overMaximal; //超过最大满分数
    public String tips;
    public String totalScore; //累计分数
}

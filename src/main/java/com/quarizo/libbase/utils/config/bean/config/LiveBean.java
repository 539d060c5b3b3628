/*
 * Holds text and values from the config's "live" section. No field has @SerializedName, so under
 * Gson's default naming each key must match the snake_case field name exactly. Each getter or
 * setter touches only its own field.
 */
package com.quarizo.libbase.utils.config.bean.config;

import com.quarizo.libbase.BaseBean;

/**
 * livetext.
 *
 */

public class LiveBean extends BaseBean {

    /**
     * All six fields start null, and any key missing from the JSON leaves its field null.
     */
    private String qr_code_img_b;
    private String buy_teacher_wx;
    private String success_text;
    /**
     * buy_max_num and buy_last_time are stored as strings; nothing here parses them.
     */
    private String buy_max_num;
    private String buy_last_time;
    private String qr_code_img;


    public String getQr_code_img_b() {
        return qr_code_img_b;
    }

    public void setQr_code_img_b(String qr_code_img_b) {
        this.qr_code_img_b = qr_code_img_b;
    }

    public String getBuy_teacher_wx() {
        return buy_teacher_wx;
    }

    public void setBuy_teacher_wx(String buy_teacher_wx) {
        this.buy_teacher_wx = buy_teacher_wx;
    }

    public String getSuccess_text() {
        return success_text;
    }

    public void setSuccess_text(String success_text) {
        this.success_text = success_text;
    }

    public String getBuy_max_num() {
        return buy_max_num;
    }

    public void setBuy_max_num(String buy_max_num) {
        this.buy_max_num = buy_max_num;
    }

    public String getBuy_last_time() {
        return buy_last_time;
    }

    public void setBuy_last_time(String buy_last_time) {
        this.buy_last_time = buy_last_time;
    }

    public String getQr_code_img() {
        return qr_code_img;
    }

    public void setQr_code_img(String qr_code_img) {
        this.qr_code_img = qr_code_img;
    }

}

/*
 * Plain holder for a room's MQTT connection settings: broker host, client id, user name, password,
 * topic and QoS level. Each field has a getter and setter with no checks, and @Keep keeps the
 * names intact under code shrinking.
 */
package com.quarizo.snddlive.model.config;

import android.support.annotation.Keep;

/**
 * 阿里云 MQTT 信令连接配置（房间资源 resource.aliConfig）
 */
@Keep
public class ALIConfigBean {
    private String host;
    private String clientId;
    private String userName;
    private String password;
    private String topic;
    /**
     * Reads 0 when never set; MQTT defines QoS levels 0, 1 and 2.
     */
    private int qosLevel;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getQosLevel() {
        return qosLevel;
    }

    public void setQosLevel(int qosLevel) {
        this.qosLevel = qosLevel;
    }
}

// Stand-in for the BaiJia live SDK's broadcast message (com.baijiahulian.livecore.models.LPKVModel): a key
// with a value that a teacher's page broadcast to the room (the app's custom quiz sends JSON in it).
package com.baijiahulian.livecore.models;

public class LPKVModel {

    public String key;
    public Object value;

    public LPKVModel(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}

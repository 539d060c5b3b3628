// Stand-in for the BaiJia live SDK's short server answer (com.baijiahulian.livecore.models.LPShortResult):
// code, message and the raw data.
package com.baijiahulian.livecore.models;

import com.google.gson.JsonElement;

public class LPShortResult {

    public int errNo;
    public String message;
    public JsonElement data;
}

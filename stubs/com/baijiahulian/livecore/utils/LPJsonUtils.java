// Stand-in for the BaiJia live SDK's JSON helper (com.baijiahulian.livecore.utils.LPJsonUtils): the shared Gson.
package com.baijiahulian.livecore.utils;

import com.google.gson.Gson;

public class LPJsonUtils {

    public static final Gson gson = new Gson();
}

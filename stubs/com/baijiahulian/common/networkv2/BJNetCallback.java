// Stand-in for the BaiJia common network client's callback (com.baijiahulian.common.networkv2.BJNetCallback).
package com.baijiahulian.common.networkv2;

public interface BJNetCallback {

    void onFailure(HttpException e);

    void onResponse(BJResponse response);
}

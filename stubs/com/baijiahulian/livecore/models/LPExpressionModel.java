// Stand-in for the BaiJia live SDK's chat expression (emoji) model
// (com.baijiahulian.livecore.models.LPExpressionModel): its key, name and picture url as in expression.json.
package com.baijiahulian.livecore.models;

public class LPExpressionModel {

    public String key;
    public String name;
    public String url;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}

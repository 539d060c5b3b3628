// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: the parts of a Weibo post.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
}

/*
 * Gson envelope holding a code, a message and a nested token string.
 */
package com.baijiahulian.player.bean;

public class TokenData {

    public int code;
    public Token data;
    public String msg;

    public static class Token {
        public String token;
    }
}

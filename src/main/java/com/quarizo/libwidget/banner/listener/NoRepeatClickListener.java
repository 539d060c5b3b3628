package com.quarizo.libwidget.banner.listener;

/**
 * 防重复点击 for buttons that start a request (send code, voice code): same guard as
 * {@link RepeatClickListener}, so a double tap sends once.
 */
public abstract class NoRepeatClickListener extends RepeatClickListener {
}

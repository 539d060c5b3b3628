package com.quarizo.libwidget.banner.listener;

/**
 * Same guard as {@link RepeatClickListener}: only the first of several quick taps reaches
 * onRepeatClick.
 */
public abstract class OnRepeatClickListener extends RepeatClickListener {
}

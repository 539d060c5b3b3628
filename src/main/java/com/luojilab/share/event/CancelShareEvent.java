package com.luojilab.share.event;

/**
 * Posted on the default EventBus when the user leaves a share dialog without sharing.
 */
public class CancelShareEvent {
}

package com.drasazo.creator;

/**
 * A startup step that a launcher runs once on the application.
 */
public abstract class AppCreator extends BaseCreator {
}

/*
 * Receives download progress as total size and downloaded size in ints.
 */
package com.quarizo.juvenile.upgrade.ui;

public interface OnProgressBarListener {

    void onProgressChange(int fileSize, int downLoadFileSize);
}

/*
 * Subclasses the support-library FileProvider without adding any behaviour.
 */
package com.quarizo.juvenile.upgrade.utils;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}

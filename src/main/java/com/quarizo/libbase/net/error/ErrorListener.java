package com.quarizo.libbase.net.error;

/**
 * Error listener whose callbacks all do nothing; override the codes of interest.
 * See {@link CommonErrorListener}.
 */
public class ErrorListener extends CommonErrorListener {
}

package com.quarizo.libbase.net;

/**
 * Response wrapper of the newer services; same fields as ApiResponse (code, msg, data,
 * friendlyMsg), code 10000 is success.
 */
public class DDResponse<T> extends ApiResponse<T> {
}

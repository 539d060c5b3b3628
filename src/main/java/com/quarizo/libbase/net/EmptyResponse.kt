package com.quarizo.libbase.net

/**
 * <p>
 * Placeholder type for response data that is never used
 */
class EmptyResponse

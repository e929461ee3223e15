package com.dordenia.common.http.exception

/**
 * Where a request failure came from: the app's own checks or a failed server result, an HTTP
 * error status, or anything else.
 */
enum class HttpExceptionType {
    EX_INTERNAL_TYPE,
    EX_STD_HTTP_TYPE,
    EX_UNKNOWN_TYPE
}

package com.dordenia.common.http.exception

/**
 * A failed request. code and message are the HTTP status and message (or -1 and a reason for the
 * app's own checks); errorCode and errorMessage are the server's "code" and "msg" from the error
 * body, and default to code and message when there is no body.
 */
open class BaseHttpException @JvmOverloads constructor(
    val code: Int,
    override val message: String?,
    val errorCode: Int = code,
    val errorMessage: String? = message
) : RuntimeException(message)

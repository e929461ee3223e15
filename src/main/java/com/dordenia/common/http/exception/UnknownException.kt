package com.dordenia.common.http.exception

/**
 * A failure that is neither an HTTP error nor a BaseHttpException (I/O, parsing, ...).
 */
class UnknownException(message: String?) : BaseHttpException(-1, message)

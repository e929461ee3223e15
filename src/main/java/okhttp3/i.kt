/*
 * Declares accessors for a Protocol, an e0, an optional Handshake and a Socket.
 */
package okhttp3

import java.net.Socket

interface i {
    fun a(): Protocol

    fun b(): e0

    fun c(): Handshake?

    fun d(): Socket
}

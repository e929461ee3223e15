/*
 * Callback interface for idle state; one variant takes two Ints and returns a Boolean.
 */
package app.idle

/**
 * 监听闲置状态
 * */
interface IdleListener {
    fun onIdle()

    fun onIdle2(pre: Int, after: Int): Boolean

}

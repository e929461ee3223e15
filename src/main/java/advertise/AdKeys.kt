/*
 * String keys naming each ad slot, used to look up unit ids.
 */
package advertise

object AdKeys {

    // 广告名称
    const val KAIPING_SCREEN = "kaiping"

    // 广告名称
    const val KAIPING_SCREEN_2 = "kaiping_2"

    // 插屏
    const val INTERACTION_NEW = "interaction_new"

    // 激励
    const val REWARD = "reward"

}

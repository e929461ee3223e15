/*
 * Holds a changeable scene key that sets both the ad type this AdvertiseInsertProc reports and its
 * scene prefix.
 */
package app.ad.interaction

import advertise.AdvertiseInsertProc
import android.app.Activity

class SceneInteractionAd(
    activity: Activity
) : AdvertiseInsertProc(activity) {

    private var sceneKey = "interaction_new"

    override fun getAdType(): String {
        return sceneKey
    }

    override fun getAdUnitId(): String? {
        return "csj"
    }

    /**
     * Only the key "reward" gives "reward_"; any other key, including the default, gives "bp_".
     */
    override fun getSceneKey(): String {
        return if (sceneKey == "reward") {
            return "reward_"
        } else if (sceneKey == "interaction_new") {
            return "bp_"
        } else {
            return "bp_"
        }
    }

    fun setSceneKey(sceneKey: String) {
        this.sceneKey = sceneKey
    }

}

package app.guide

/**
 * Start-up state of the novice guide and first screens. requestStartTime is when this start of
 * the app began (set by the start flow; until then, when this store was first used): ads wait a
 * remote-configured time after it.
 */
class NoviceGuideStore private constructor() {

    var requestStartTime: Long = System.currentTimeMillis()

    companion object {
        val instance: NoviceGuideStore by lazy { NoviceGuideStore() }
    }
}

package app.bus

import io.reactivex.disposables.a_2
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import qg.g_2

/**
 * Events go through a PublishSubject, so a subscriber only receives events posted after it
 * registers. Earlier events are not replayed.
 */
object RxBus {

    private val busSubject: PublishSubject<Any> = PublishSubject.create()

    // Subscriptions grouped by their owner, so they can be disposed together
    private val subscriptions: ConcurrentHashMap<Any, MutableList<a_2?>> =
        ConcurrentHashMap()

    fun <T> register(lifecycle: Any?, eventClass: Class<T>, action: g_2<T>) {
        // A null owner registers nothing, so unregister never has a key to clean up for it.
        if (lifecycle == null) return
        // Any failure while subscribing is swallowed, and the action is then not stored.
        runCatching {
            val disposable = busSubject
                .ofType(eventClass)
                .J5(yg.b_2.d())
                .b4(ng.a_2.c())
                .subscribe(action)
            val actualSubscribe = a_2(disposable)
            var list = subscriptions[lifecycle]
            if (list == null) {
                list = mutableListOf()
            }
            list.add(actualSubscribe)
            subscriptions[lifecycle] = list
        }
    }

    fun unregister(lifecycle: Any?) {
        if (lifecycle == null) return
        runCatching {
            // Removing the owner's list first means a repeated unregister for the same owner finds
            // nothing.
            val list: List<a_2?>? = subscriptions.remove(lifecycle)
            if (list != null && list.isNotEmpty()) {
                for (subscription in list) {
                    subscription?.e()
                }
            }
        }
    }

    fun post(event: Any?) {
        // Null events are dropped silently.
        if (event == null) return
        runCatching {
            busSubject.onNext(event)
        }
    }
}

/*
 * A process-wide event bus in which post pushes any non-null event into one shared PublishSubject,
 * and register subscribes a Consumer to one event class, with delivery on the Android main thread.
 * Each subscription is stored under its owner object, so unregister can remove and dispose all of
 * that owner's subscriptions at once. A PublishSubject does not replay, so events posted before
 * register are never delivered to that subscriber. runCatching swallows any exception in all three
 * calls.
 */
package app.bus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object RxBus {

    private val busSubject: PublishSubject<Any> = PublishSubject.create()

    // Subscriptions grouped by their owner, so they can be disposed together
    private val subscriptions: ConcurrentHashMap<Any, MutableList<CompositeDisposable?>> =
        ConcurrentHashMap()

    fun <T> register(lifecycle: Any?, eventClass: Class<T>, action: Consumer<T>) {
        if (lifecycle == null) return
        runCatching {
            // ofType passes instances of eventClass and of its subclasses.
            val disposable = busSubject
                .ofType(eventClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action)
            val actualSubscribe = CompositeDisposable(disposable)
            var list = subscriptions[lifecycle]
            if (list == null) {
                list = mutableListOf()
            }
            list.add(actualSubscribe)
            // Writing the list back is what adds a newly created list to the map.
            subscriptions[lifecycle] = list
        }
    }

    fun unregister(lifecycle: Any?) {
        if (lifecycle == null) return
        runCatching {
            // The owner's entry is removed before disposing, so a second unregister finds nothing
            // to do.
            val list: List<CompositeDisposable?>? = subscriptions.remove(lifecycle)
            if (list != null && list.isNotEmpty()) {
                for (subscription in list) {
                    subscription?.dispose()
                }
            }
        }
    }

    fun post(event: Any?) {
        if (event == null) return
        runCatching {
            busSubject.onNext(event)
        }
    }
}

/*
 * Routes named events to registered objects. register gets a per-class call table from
 * callTableOf, which merges the generated accessors of the class and its superclasses, then adds
 * one subscriber to the synchronous, main-thread and worker lists of the queue for each event name
 * in that table. dispatch gets or creates the queue with getEvent, invokes the callback each live
 * synchronous subscriber holds under that name on the calling thread, then schedules either the
 * main-thread or the worker tasks. dispatchLock guards registeredNames and listeners, mapLock
 * guards eventsByName, and the companion's globalLock guards the table cache.
 */
package ly.img.android.lannovo.backend.model.state.manager

import androidx.annotation.Keep
import app.state.events.EventDispatchQueue
import app.state.events.StateSubscriber
import generated.EventAccessors
import app.playback.PlaybackCallbacks
import app.playback.StateManager
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.concurrent.write

internal class ImglyEventDispatcher @Keep constructor(
    val stateHandler: StateHandler) {

    /**
     * Fair lock, so waiting threads acquire it in arrival order. It covers register, unregister
     * and recording the name in dispatch, but not the callbacks that dispatch runs.
     */
    private val dispatchLock = ReentrantLock(true)
    /**
     * Every event name dispatched so far. A new subscriber gets a copy, so names dispatched later
     * do not change the set it was given.
     */
    private val registeredNames = HashSet<String>()
    /**
     * One queue per event name, created on first use and never removed in this class. It is only
     * touched under mapLock.
     */
    private val eventsByName = HashMap<String, EventDispatchQueue>()
    private val mapLock = ReentrantReadWriteLock()
    /**
     * Maps each registered object to its subscriber. The keys are weak, so an entry goes away once
     * its object is otherwise unreachable.
     */
    @Suppress("UNUSED")
    private val listeners = WeakHashMap<Any, StateSubscriber>()

    /**
     * Double-checked lookup: a hit needs only the read lock. On a miss the write lock is taken and
     * the map is checked again, so two threads racing on a new name both get the same queue.
     */
    fun getEvent(name: String): EventDispatchQueue {
        @Suppress("NAME_SHADOWING")
        var event = mapLock.read {
            eventsByName[name]
        }

        if (event == null) {
            event = mapLock.write {
                eventsByName[name] ?: EventDispatchQueue(name).also {
                    eventsByName[name] = it
                }
            }
        }

        return event
    }

    /**
     * Subscribes [obj] to every event that its class has a call for. The subscriber keeps [obj]
     * weakly; registering the same object twice adds nothing.
     */
    fun register(obj: Any) {
        dispatchLock.withLock {
            if (listeners.containsKey(obj)) return
            // Tables are cached per class, so registering many instances of one class builds its
            // table once.
            val table = callTableOf(obj.javaClass)
            val subscriber = StateSubscriber(obj, table, HashSet(registeredNames), stateHandler)
            listeners[obj] = subscriber
            // Lock order here and in unregister is dispatchLock, then mapLock through getEvent. A
            // subscriber joins only the lists whose call map names the event; an object with just
            // a worker call for "X" sits only in X's workerListeners.
            table.synchronyCalls.keys.forEach { getEvent(it).listeners.add(subscriber) }
            table.mainThreadCalls.keys.forEach { getEvent(it).mainListeners.add(subscriber) }
            table.workerThreadCalls.keys.forEach { getEvent(it).workerListeners.add(subscriber) }
        }
    }

    /**
     * If the object was never registered, or its weak entry is already gone, this returns at once.
     * Only the read lock is taken because the map itself is not changed, only the lists inside
     * each queue.
     */
    fun unregister(obj: Any) {
        dispatchLock.withLock {
            val subscriber = listeners.remove(obj) ?: return
            mapLock.read {
                eventsByName.values.forEach {
                    it.listeners.remove(subscriber)
                    it.mainListeners.remove(subscriber)
                    it.workerListeners.remove(subscriber)
                }
            }
        }
    }

    /**
     * Sends [name]: synchronous calls run now, main-thread calls are posted to the main thread and
     * worker calls to the worker, each at most once while one is pending. [async] tells that the
     * event comes from the worker.
     */
    fun dispatch(name: String, async: Boolean) {
        // Only recording the name holds dispatchLock; the callbacks below run without it.
        dispatchLock.withLock { registeredNames.add(name) }
        val event = getEvent(name)
        event.listeners.apply {
            // Walks the list by index until c returns null and skips subscribers whose object is
            // gone. e() runs in finally even if a callback throws, but only when d() returned
            // true.
            if (d()) {
                try {
                    var i = 0
                    while (true) {
                        val it = c(i++) ?: break
                        val state = it.getObject() ?: continue
                        it.initCallbacks[name]?.invoke(it, state, async)
                    }
                } finally {
                    e()
                }
            }
        }
        // Each flag flips from false to true atomically, so only the first caller schedules while
        // the flag stays true. For example, two quick non-async dispatches of one name post
        // dispatchMainTask once.
        if (async) {
            if (event.workerScheduled.compareAndSet(false, true)) event.dispatchWorkerTask.a()
            if (event.workerDispatchScheduled.compareAndSet(false, true)) event.dispatchWorkerListeners.b()
        } else {
            if (event.mainScheduled.compareAndSet(false, true)) event.dispatchMainTask.a()
            if (event.mainDispatchScheduled.compareAndSet(false, true)) event.dispatchMainListeners.b()
        }
    }

    /**
     * Call table for one class, built from the generated accessors of the class and every
     * superclass up the chain.
     */
    private class EventCallTable(eventClass: Class<*>) : PlaybackCallbacks {

        @Suppress("UNCHECKED_CAST")
        override lateinit var initCall: PlaybackCallbacks.PlaybackCallback
        override val synchronyCalls: MutableMap<String, PlaybackCallbacks.PlaybackCallback> = HashMap()
        override val mainThreadCalls: MutableMap<String, PlaybackCallbacks.PlaybackCallback> = HashMap()
        override val workerThreadCalls: MutableMap<String, PlaybackCallbacks.PlaybackCallback> = HashMap()

        class EmptyInitCall : PlaybackCallbacks.PlaybackCallback {
            override fun invoke(caller: StateManager, changed: Any?, firstTime: Boolean) { }
        }

        init {
            var clazz: Class<*> = eventClass
            var initIsDone = false

            // Climbs the superclass chain and stops before reaching a class named Object or Any.
            while (clazz.simpleName != "Object" && clazz.simpleName != "Any") {
                val mapper = ImglyEventDispatcher.accessors[clazz]
                if (mapper != null) {
                    // The init call comes from the most derived class that has accessors; those
                    // higher up are ignored.
                    if (!initIsDone) {
                        initCall = mapper.initCall
                        initIsDone = true
                    }

                    // Keys already present are kept. Because the subclass is visited first, its
                    // call wins: if B and its parent A both map "X", B's call stays.
                    mapper.synchronyCalls.forEach { (key, value) ->
                        synchronyCalls[key] ?: run {
                            synchronyCalls[key] = value
                        }
                    }
                    mapper.mainThreadCalls.forEach { (key, value) ->
                        mainThreadCalls[key] ?: run {
                            mainThreadCalls[key] = value
                        }
                    }
                    mapper.workerThreadCalls.forEach { (key, value) ->
                        workerThreadCalls[key] ?: run {
                            workerThreadCalls[key] = value
                        }
                    }
                }
                clazz = clazz.superclass
            }
            // No class in the chain had accessors, so a no-op init call is used to fill the
            // lateinit property.
            if (!initIsDone) {
                @Suppress("UNCHECKED_CAST")
                initCall = EmptyInitCall() as PlaybackCallbacks.PlaybackCallback
            }
        }
    }

    companion object {

        /** The merged call table of [clazz] and its superclasses, built once per class. */
        fun callTableOf(clazz: Class<*>): PlaybackCallbacks {
            // Fast path under the read lock. getOrPut under the write lock checks again, so
            // concurrent first calls build only one table.
            globalLock.read { tableCache[clazz]?.let { return it } }
            return globalLock.write { tableCache.getOrPut(clazz) { EventCallTable(clazz) } }
        }

        private val globalLock = ReentrantReadWriteLock()
        private val tableCache = HashMap<Class<*>, EventCallTable>()

        /**
         * Loaded once with the companion. If the generated class is missing at runtime, the
         * NoClassDefFoundError becomes a RuntimeException with setup instructions, so the first
         * access to the companion fails.
         */
        @Suppress("UNCHECKED_CAST")
        val accessors: HashMap<Class<*>, PlaybackCallbacks> =
            try {
                EventAccessors.accessors as HashMap<Class<*>, PlaybackCallbacks>
            } catch (e: NoClassDefFoundError) {
                throw RuntimeException("┌───────────────────────────────────────────────────────────────────────┐\n" +
                        "│ Unable to find autogenerated SDK classes!                             │ \n" +
                        "│ This might be due to some Gradle mis-configuration.                   │\n" +
                        "│ Please follow our Getting Started guide to properly setup the SDK.    │\n" +
                        "│ If this issue persists,                                               │\n" +
                        "│ please contact Support with information about your project structure. │\n" +
                        "└───────────────────────────────────────────────────────────────────────┘")
            }

    }
}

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
import kotlin.concurrent.write

internal class ImglyEventDispatcher @Keep constructor(
    val stateHandler: StateHandler) {

    private val dispatchLock = ReentrantLock(true)
    private val registeredNames = HashSet<String>()
    private val eventsByName = HashMap<String, EventDispatchQueue>()
    private val mapLock = ReentrantReadWriteLock()
    @Suppress("UNUSED")
    private val listeners = WeakHashMap<Any, StateSubscriber>()

    /**
     * Looks up the queue for a name and creates it on first use, so each name maps to a single
     * queue.
     */
    fun getEvent(name: String): EventDispatchQueue {
        @Suppress("NAME_SHADOWING")
        var event = mapLock.read {
            eventsByName[name]
        }

        // The read lock cannot be upgraded, so it is released first. Another thread may insert the
        // same name before the write lock is taken, which is why the map is checked again inside
        // it.
        if (event == null) {
            event = mapLock.write {
                eventsByName[name] ?: EventDispatchQueue(name).also {
                    eventsByName[name] = it
                }
            }
        }

        return event
    }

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
            // Walks from the event class up through its superclasses and merges the callbacks
            // registered for each class that has accessors.
            var clazz: Class<*> = eventClass
            var initIsDone = false

            while (clazz.simpleName != "Object" && clazz.simpleName != "Any") {
                val mapper = ImglyEventDispatcher.accessors[clazz]
                if (mapper != null) {
                    // The most derived class with accessors supplies initCall. Superclasses never
                    // replace it.
                    if (!initIsDone) {
                        initCall = mapper.initCall
                        initIsDone = true
                    }

                    // A key already set by a subclass is kept, so subclass callbacks override
                    // superclass ones with the same key.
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
            // If no class in the chain has accessors, a no-op callback is used, so the lateinit
            // initCall is always assigned.
            if (!initIsDone) {
                @Suppress("UNCHECKED_CAST")
                initCall = EmptyInitCall() as PlaybackCallbacks.PlaybackCallback
            }
        }
    }

    companion object {

        private val globalLock = ReentrantReadWriteLock()
        private val tableCache = HashMap<Class<*>, EventCallTable>()

        @Suppress("UNCHECKED_CAST")
        val accessors: HashMap<Class<*>, PlaybackCallbacks> =
            try {
                // The accessor map comes from a generated class. If that class is absent, loading
                // it throws NoClassDefFoundError, which is rethrown with a setup hint.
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

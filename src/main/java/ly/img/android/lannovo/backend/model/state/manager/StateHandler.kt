package ly.img.android.lannovo.backend.model.state.manager

import android.content.Context
import android.content.ContextWrapper
import app.state.events.SettingsList
import app.state.events.StateHandlerProvider
import ly.img.android.Feature
import ly.img.android.Product
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

/**
 * Holds every state of one editor session, keyed by class name, and routes their events to the
 * objects registered for them. The states of [settingsList] are taken over; any other state is
 * created on first request.
 */
class StateHandler(context: Context?, val product: Product, settingsList: SettingsList) {

    class StateHandlerNotFoundException(message: String) : Exception(message)

    private val boundContext = context

    /** The editor's context; the handler a settings list binds its settings to has none. */
    val context: Context get() = checkNotNull(boundContext) { "A settings list's state handler has no context" }

    /** The states by class name. */
    val a = HashMap<String, StateObservable<*>>()

    val id: Int? = nextId.getAndIncrement()

    /** Names of the resources registered for this session, released with it. */
    val registeredNames = HashSet<String>()

    /** The activities that use this handler; the last one to finish releases it. */
    val usageCount = AtomicInteger(1)

    @Volatile
    var released = false

    private val dispatcher = ImglyEventDispatcher(this)

    init {
        for (settings in settingsList.getSettings()) {
            a[m(settings.javaClass)] = settings
        }
        // The listed states, taken before any of them asks for another (those are set up as they are made).
        val listed = a.values.toList()
        listed.forEach { it.attachStateHandler(this) }
        listed.forEach { (it as? Settings<*>)?.updateLocks() }
        listed.forEach { it.onCreate(this) }
        // Each state takes the events its class has calls for (the adapter tables); its init call
        // catches up on the events sent before it was taken in.
        listed.forEach { register(it) }
    }

    init {
        // A listed subclass (PhotoEditorSaveSettings) also answers for the settings classes it
        // extends (SaveSettings), as the editor asks for those; a listed base class keeps its place.
        for (settings in settingsList.getSettings()) {
            var base: Class<*>? = settings.javaClass.superclass
            while (base != null && !java.lang.reflect.Modifier.isAbstract(base.modifiers)) {
                a.putIfAbsent(m(base), settings)
                base = base.superclass
            }
        }
    }

    /** The state of [stateClass], created, attached and set up on first request. */
    @Suppress("UNCHECKED_CAST")
    fun <T : StateObservable<*>> getStateModel(stateClass: Class<T>): T {
        val key = m(stateClass)
        synchronized(a) {
            a[key]?.let { return it as T }
            val state = newState(stateClass)
            a[key] = state
            state.attachStateHandler(this)
            (state as? Settings<*>)?.updateLocks()
            state.onCreate(this)
            register(state)
            return state
        }
    }

    fun <T : StateObservable<*>> getStateModel(stateClass: KClass<T>): T = getStateModel(stateClass.java)

    operator fun <T : StateObservable<*>> get(stateClass: KClass<T>): T = getStateModel(stateClass.java)

    operator fun <T : StateObservable<*>> get(stateClass: Class<T>): T = getStateModel(stateClass)

    /** Whether the settings of the class named [className] differ from their start. */
    fun hasChanges(className: String): Boolean = (synchronized(a) { a[className] } as? Settings<*>)?.hasChanges() ?: false

    /** The video tools exist only in the video editor; the others in both. */
    fun hasFeature(feature: Feature): Boolean = when (feature) {
        Feature.TRIM, Feature.COMPOSITION, Feature.VIDEO_LIBRARY, Feature.AUDIO -> product == Product.VESDK
        else -> true
    }

    /** Registers [obj] for the events that its class has calls for. */
    fun register(obj: Any) = dispatcher.register(obj)

    fun unregister(obj: Any) = dispatcher.unregister(obj)

    fun dispatch(event: String, async: Boolean) = dispatcher.dispatch(event, async)

    /** A settings list of the session's current settings, to be parcelled into a result or saved state. */
    val fileIndex: SettingsList
        get() = createSettingsListDump()

    fun createSettingsListDump(): SettingsList = SettingsList(product).also { list ->
        synchronized(a) {
            a.values.filterIsInstance<Settings<*>>()
                .filter { it.shouldPersist() && it.isExportable() }
                .forEach { list.put(it) }
        }
    }

    companion object {
        private val nextId = AtomicInteger(1)

        /** The key under which the state of [stateClass] is held. */
        @JvmStatic
        fun m(stateClass: Class<*>): String = stateClass.name

        /**
         * A new state of [stateClass] with its defaults: through its no-argument constructor, or
         * through its parcel constructor given no parcel.
         */
        @JvmStatic
        fun <T> newState(stateClass: Class<T>): T = try {
            try {
                stateClass.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
            } catch (e: NoSuchMethodException) {
                stateClass.getDeclaredConstructor(android.os.Parcel::class.java)
                    .also { it.isAccessible = true }.newInstance(null)
            }
        } catch (e: ReflectiveOperationException) {
            throw RuntimeException("StateHandler: cannot create ${stateClass.name}", e)
        }

        /** The handler of the editor that [context] belongs to. */
        @JvmStatic
        @Throws(StateHandlerNotFoundException::class)
        fun findInViewContext(context: Context): StateHandler {
            var current: Context? = context
            while (current != null) {
                if (current is StateHandlerProvider) return current.getStateHandler()
                current = (current as? ContextWrapper)?.baseContext
            }
            throw StateHandlerNotFoundException("No StateHandler in the context chain of $context")
        }
    }

    /** The ui config model of [stateClass]; configs are states of the session like any other. */
    fun <T : StateObservable<*>> getConfigModel(stateClass: Class<T>): T = getStateModel(stateClass)

    /** The settings model of [stateClass]. */
    fun <T : StateObservable<*>> getSettingsModel(stateClass: Class<T>): T = getStateModel(stateClass)

    /** Binds an editor screen to the session: it gets the events it has calls for. */
    fun attachStateHandler(obj: Any) = register(obj)

    fun detachStateHandler(obj: Any) = unregister(obj)

    /** Registers [obj] for the events it has calls for ([register]). */
    operator fun plusAssign(obj: Any) {
        register(obj)
    }

    /** Unregisters [obj] ([unregister]). */
    operator fun minusAssign(obj: Any) {
        unregister(obj)
    }
}

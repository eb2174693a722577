package ly.img.android.lannovo.backend.model.state.manager

import ly.img.android.Feature
import ly.img.android.Product
import kotlin.reflect.KClass

/**
 * A state of the editor, held by one [StateHandler]. It reaches the other states through its
 * handler and announces its changes there as named events.
 */
abstract class StateObservable<E> {
    @Volatile
    private var handler: StateHandler? = null

    /** Binds this state to [stateHandler]; the handler does this when it takes the state in. */
    open fun attachStateHandler(stateHandler: StateHandler) {
        handler = stateHandler
    }

    /** Called once after the handler has taken this state in. */
    open fun onCreate(stateHandler: StateHandler) {}

    fun hasStateHandler(): Boolean = handler != null

    fun getStateHandler(): StateHandler =
        handler ?: throw StateHandler.StateHandlerNotFoundException("${javaClass.name} is not attached to a StateHandler")

    fun <T : StateObservable<*>> getStateModel(stateClass: Class<T>): T = getStateHandler().getStateModel(stateClass)

    fun <T : StateObservable<*>> getStateModel(stateClass: KClass<T>): T = getStateModel(stateClass.java)

    operator fun <T : StateObservable<*>> get(stateClass: KClass<T>): T = getStateModel(stateClass.java)

    fun hasFeature(feature: Feature): Boolean = getStateHandler().hasFeature(feature)

    fun getProduct(): Product = getStateHandler().product

    /** Announces [event] to the handler's listeners; before the state is attached nobody listens. */
    @JvmOverloads
    fun dispatchEvent(event: String, async: Boolean = false) {
        handler?.dispatch(event, async)
    }

    /** The bound handler, read without throwing: empty while the state is unbound. */
    val a_5: java.lang.ref.Reference<StateHandler>
        get() = java.lang.ref.WeakReference(handler)

    /** Whether the state may be read while it is bound to no handler. */
    @JvmField
    var b_5 = false

    /** Thrown when a state that needs its handler is read while it is bound to none. */
    class StateUnboundedException : IllegalStateException("The state is not bound to a StateHandler")

    /** Announces a change of this state under [event] (as [dispatchEvent]). */
    fun notifyChange(event: String, async: Boolean) = dispatchEvent(event, async)
}

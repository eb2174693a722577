/*
 * Binds one weakly held object to the callback tables of a PlaybackCallbacks and to a
 * StateHandler. The constructor copies the synchrony, main-thread and worker-thread call maps.
 * EventDispatchQueue later looks up mainThreadCallbacks and workerCallbacks by event name. State
 * models come straight from the StateHandler, and setState defers a StateCallback through one j0_2
 * kept per callback.
 */
package app.state.events

import app.playback.PlaybackCallbacks
import app.playback.PlaybackCallbacks.PlaybackCallback
import app.playback.StateManager
import app.playback.StateManager.StateCallback
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.model.state.manager.StateObservable
import ly.img.android.lannovo.utils.j0_2
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet

class StateSubscriber(
  obj: Any,
  callTable: PlaybackCallbacks,
  initStates: HashSet<String>,
  stateHandler: StateHandler
) : StateManager, j0_2.b_2 {
  private val objectRef: WeakReference<Any>
  private val pendingEvents: HashMap<StateCallback?, j0_2<StateCallback?>> = HashMap()

  val stateHandler: StateHandler
  val initStates: HashSet<String>

  val initCallbacks: Map<String, PlaybackCallback>
  val mainThreadCallbacks: Map<String, PlaybackCallback>
  val workerCallbacks: Map<String, PlaybackCallback>

  init {
    objectRef = WeakReference(obj)

    initCallbacks = callTable.synchronyCalls
    mainThreadCallbacks = callTable.mainThreadCalls
    workerCallbacks = callTable.workerThreadCalls

    this.initStates = initStates
    this.stateHandler = stateHandler

    // initCall gets false as its third argument and is skipped when the object has already been
    // collected.
    getObject()?.let { callTable.initCall.invoke(this, it, false) }
  }

  override fun setState(delay: Int, rawObject: Any?, callback: StateCallback?) {
    // One delayed call per callback, created on first use and owned by this subscriber
    val stateCallback =
      pendingEvents[callback]
        ?: j0_2<StateCallback?>().also {
          it.c = this
          pendingEvents[callback] = it
        }

    // The stored value is now plus delay in milliseconds: a delay of 250 at 1000 ms stores 1250. A
    // later call for the same callback overwrites it rather than adding a second entry.
    stateCallback.b = System.currentTimeMillis() + delay
    stateCallback.e.r(callback, false)
    // c_2() is called and its result started only while a is null, so repeated setState calls
    // reuse the one already held.
    if (stateCallback.a == null) {
      stateCallback.c_2().also {
        stateCallback.a = it
        it.start()
      }
    }
  }

  override fun hasState(name: String): Boolean {
    // Only names passed in as initStates count; the StateHandler is not consulted.
    return initStates.contains(name)
  }

  override fun c(rawCallback: Any) {
    // Any argument that is not a StateCallback throws ClassCastException here; the callback runs
    // only while the object is still reachable.
    rawCallback as StateCallback
    getObject()?.let { rawCallback(this, it) }
  }

  override fun <StateClass : StateObservable<*>> getState(kClass: Class<StateClass>): StateClass {
    return stateHandler.getStateModel(kClass)
  }

  fun getObject(): Any? = objectRef.get()
}

package app.playback

import ly.img.android.lannovo.backend.model.state.manager.StateObservable

interface StateManager {

    /**
     * Takes an Int path, while hasState checks a String path.
     */
    fun setState(statePath: Int, data: Any?, callback: StateCallback?)

    fun hasState(statePath: String): Boolean

    /**
     * Returns the state object for the requested class.
     */
    fun <StateClass : StateObservable<*>> getState(stateClass: Class<StateClass>): StateClass

    interface StateCallback {
        operator fun invoke(stateManager: StateManager, optData: Any?)
    }

    /** Runs [callback] with [data] after [delayInMillis] ([setState] under the name the event calls use). */
    fun scheduleCallback(delayInMillis: Int, data: Any?, callback: StateCallback?) = setState(delayInMillis, data, callback)

    /** [scheduleCallback] under the name other event calls use. */
    fun postCall(delayInMillis: Int, data: Any?, callback: StateCallback?) = setState(delayInMillis, data, callback)

    /** [getState] under the name other event calls use. */
    fun <StateClass : StateObservable<*>> getStateModel(stateClass: Class<StateClass>): StateClass = getState(stateClass)
}

package ly.img.android.lannovo.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable

/**
 * A state that the user changes and that travels with the editor's settings list: it can be
 * parcelled, copied, saved into the history and restored from there.
 */
abstract class Settings<E> : StateObservable<E>, Parcelable, Cloneable {

    constructor() : super()

    /** For states that are never parcelled (event trackers); [flags] carries nothing yet. */
    @Suppress("UNUSED_PARAMETER")
    constructor(flags: Int) : super()

    /** A null parcel gives the initial values. */
    @Suppress("UNUSED_PARAMETER")
    constructor(parcel: Parcel?) : super()

    /** The saved values of one settings object, in the order its properties were registered. */
    class SaveState(val settingsClass: Class<*>) {
        val values = ArrayList<Any?>()
    }

    fun createSaveState(): SaveState = SaveState(javaClass).also { saveState(it) }

    open fun saveState(saveState: SaveState) {}

    open fun restore(saveState: SaveState) {
        onStateRestored()
    }

    open fun onStateRestored() {}

    /** Called after the state has been attached to its handler, to fill in defaults. */
    open fun onCreate() {}

    override fun onCreate(stateHandler: StateHandler) {
        onCreate()
    }

    open fun hasChanges(): Boolean = false

    open fun updateLocks() {}

    /** Whether the state goes into the settings list that the editor hands back. */
    open fun isExportable(): Boolean = true

    /** Whether the state is kept across a restart of the editor. */
    open fun shouldPersist(): Boolean = true

    fun markChanged(event: String, async: Boolean) = dispatchEvent(event, async)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    public override fun clone(): Any = super.clone()
}

package ly.img.android.lannovo.backend.model.state.manager

import app.state.events.FileUploader
import ly.img.android.lannovo.backend.model.constant.RevertStrategy

/** Snapshots of settings values for the history. */
object Helper {

    /** A settings object of a list together with its own saved state. */
    class ListItem(val layerSettings: Settings<*>, val snapshot: Settings.SaveState?)

    /** The value to keep for [strategy]: a copy where the value may change in place. */
    fun snapshotValue(value: Any?, strategy: RevertStrategy): Any? = when (strategy) {
        RevertStrategy.NONE -> null
        RevertStrategy.PRIMITIVE -> value
        // A memento value (a paint session) is kept as its copy; a Revertible keeps itself.
        RevertStrategy.REVERTIBLE_INTERFACE -> (value as? FileUploader)?.copy() ?: value
        RevertStrategy.CLONE_REVERT -> cloneValue(value)
        RevertStrategy.SETTINGS_LIST_REVERT ->
            (value as List<*>).filterIsInstance<Settings<*>>().map { ListItem(it, it.createSaveState()) }
    }

    /** A copy of [value] where it can be copied (settings, lists, arrays, Cloneable), else itself. */
    fun cloneValue(value: Any?): Any? = when (value) {
        null -> null
        is Settings<*> -> value.clone()
        is ArrayList<*> -> ArrayList(value)
        is List<*> -> value.toList()
        is Set<*> -> value.toMutableSet()
        is FloatArray -> value.copyOf()
        is IntArray -> value.copyOf()
        is Array<*> -> value.copyOf()
        is Cloneable -> value.javaClass.getMethod("clone").invoke(value)
        else -> value
    }
}

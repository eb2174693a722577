package app.selection

import androidx.recyclerview.selection.SelectionTracker

/** The selection of a list under the names the chat room's selection tasks use. */
object SelectionModel {
    /** Told of each change of the selection, as SelectionTracker's observers are. */
    abstract class Observer<K> : SelectionTracker.SelectionObserver<K>()
}

/*
 * An Rx Action whose run() picks a branch by kind. Kind 0 hands value to the view model's
 * mentionCount through k. Every other kind stores value as a push task id in preferences.
 */
package app.lifestyle.wiring

import androidx.lifecycle.k
import app.mapper.PushTaskDataSourceImpl
import app.support.GsonHolder
import com.google.gson.reflect.TypeToken
import id.co.velrotro.app.extension.toJson2
import io.reactivex.functions.Action

class DispatchRunnable(
    val value: Int,
    val kind: Int,
    val target: Any
) : Action {

    override fun run() {
        // target is cast inside each branch, so a target whose type does not match its kind throws
        // ClassCastException.
        when (kind) {
            0 -> {
                (target as EditLifeStylePostViewModel).mentionCount.k(value)
            }

            else -> {
                // The stored push task ids are kept as a JSON set; add this id and write it back
                val preferences = (target as PushTaskDataSourceImpl).preferences
                val taskIds: MutableSet<Int> = GsonHolder.get()
                    .fromJson(preferences.pushTaskSet, object : TypeToken<MutableSet<Int>>() {}.type)
                // The set is read and written back whole. Adding an id that is already present
                // leaves the stored JSON unchanged, because a set ignores duplicates.
                taskIds.add(value)
                preferences.pushTaskSet = taskIds.toJson2()
            }
        }
    }
}

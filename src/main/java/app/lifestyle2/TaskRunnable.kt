/*
 * Runs one action picked by kind. Kind 0 sets a view model's selected post, kind 1 removes value
 * from a JSON-stored set of push task ids, and any other kind emits value with a positive rating.
 * target must be the type that its kind casts to.
 */
package app.lifestyle2

import app.mapper.PushTaskDataSourceImpl
import app.model.Rating
import app.support.GsonHolder
import com.google.gson.reflect.TypeToken
import id.co.velrotro.app.extension.toJson
import id.co.velrotro.app.service.StickerService
import functions.Task

class TaskRunnable(
    val value: Int,
    val kind: Int,
    val target: Any)
    : Task {
    override fun run() {
        when (kind) {
            0 -> (target as PostFeedViewModel).selectedPostLiveData.value = value
            1 -> (target as PushTaskDataSourceImpl).apply {
                localData.apply {
                    // The set is read, changed and written back; for example, a stored {3, 5} with
                    // value 5 is saved as {3}.
                    val taskIds: MutableSet<Int> = GsonHolder.gson().fromJson(pushTaskSet, object : TypeToken<MutableSet<Int>>() {}.type)
                    taskIds.remove(value)
                    pushTaskSet = taskIds.toJson()
                }
            }
            else -> (target as StickerService).resultSubject.onNext(Pair(value, Rating.Positive))
        }
    }
}

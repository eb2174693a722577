/*
 * On each call it ignores its argument and looks up the item whose code equals the selected user's
 * religionId, taking the first match in list order. If the list is null, the user or id is null,
 * or no code matches, null is passed to result.k.
 */
package app.profile2

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.b0_2
import app.model.ApiError
import app.model.User

internal class MatchingItemSelector2(
    private val result: MediatorLiveData<ApiError?>,
    private val selected: b0_2<User?>,
    private val items: b0_2<MutableList<ApiError>?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        var current: ApiError? = null
        val user = selected.value
        val list = items.value
        val id = user?.religionId
        if (list != null) {
            val itr = list.iterator()
            var item: ApiError? = null
            while (itr.hasNext()) {
                val e = itr.next()
                // A null id never matches, so every item is skipped and the result is null.
                if (id != null && e.code == id) {
                    item = e
                    break
                }
            }
            current = item
        }

        result.k(current)
    }
}

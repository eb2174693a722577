/*
 * Ignores its argument and reassigns userIdLiveData its own current value. As a LiveData setValue,
 * this must run on the main thread.
 */
package app.profile

import androidx.lifecycle.d
import androidx.lifecycle.i
import androidx.lifecycle.k

// Force the observers to re-execute
class LiveDataRefresher(
    private val viewModel: UserProfileViewModel
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        viewModel.userIdLiveData.apply {
            this.value = this.value
        }
    }
}

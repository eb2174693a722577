/*
 * Assigns the received Int? to userIdLiveData only when targetValue is -1. Unlike postValue, this
 * updates synchronously and must run on the main thread.
 */
package app.profile

import androidx.lifecycle.d
import androidx.lifecycle.i
import androidx.lifecycle.k

class ViewModelIntSetter(
    private val targetValue: Int,
    private val viewModel: UserProfileViewModel
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val int = value as Int?

        if (targetValue == -1) {
            viewModel.userIdLiveData.value = int
        }
    }
}

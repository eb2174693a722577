/*
 * Posts the received Int? to userIdLiveData, but only when the targetValue it was built with is
 * -1. Using postValue lets the call come from any thread.
 */
package app.profile

import androidx.lifecycle.d
import androidx.lifecycle.i
import androidx.lifecycle.k

class ViewModelIntCallback(
    private val targetValue: Int,
    private val viewModel: UserProfileViewModel
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val int = value as Int?

        if (targetValue == -1) {
            viewModel.userIdLiveData.postValue(int)
        }
    }
}

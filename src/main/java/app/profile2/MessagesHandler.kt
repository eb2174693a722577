package app.profile2

import androidx.lifecycle.i
import app.model.ApiError

/**
 * Passes each emitted list of religions on to the religion list.
 */
internal class MessagesHandler(private val owner: SettingProfileViewModel) : (List<Any?>) -> Unit {
    override fun invoke(value: List<Any?>) {
        owner.religionsLiveData.i(value.filterIsInstance<ApiError>().toMutableList())
    }
}

package app.profile2

/**
 * Passes each emitted list through unchanged, without copying or filtering it.
 */
internal class MessagesHandler(private val owner: SettingProfileViewModel) : (List<Any?>) -> Unit {
    override fun invoke(value: List<Any?>) {
        owner.messagesLiveData.i(value)
    }
}

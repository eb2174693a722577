package app.session

/** Session state that push handling reads: the chat channel the user has open, if any. */
object ViewModelResolver {
    /** The id of the channel whose chat screen is open, or null while none is. */
    @JvmStatic
    @Volatile
    var currentChannelId: Int? = null
}

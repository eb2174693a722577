package app.chat2

import app.model.User

class ListDelegateMapper(private val owner: ChatInteractor) : (List<User>) -> Any {
    /**
     * Passes the whole user list to mapList in a single call.
     */
    public override operator fun invoke(it: List<User>) =
		owner.userRepository.observeUsers(it)
}

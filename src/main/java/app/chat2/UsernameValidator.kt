package app.chat2

import app.repository.UserService

/**
 * The search of users by Velrotro id: the rule an id follows, and the services the search and its
 * steps use.
 */
class UsernameValidator(val contactService: UserService, val invitationUseCase: ContactInfoUseCase) {

    val contactInfoUseCase: ContactInfoUseCase get() = invitationUseCase

    /** The signed-in user's id, read on first use (a search never finds oneself). */
    val lazyUser: Lazy<String> = lazy { contactService.getUserId().toString() }

    companion object {
        /** One character of a Velrotro id: a letter, a digit, '.' or '_'. */
        const val USERNAME_PATTERN = "[A-Za-z0-9._]"
    }
}

package app.lifestyle.post

import app.chat2.PostUseCase
import app.repository.UserService

// The names under which the composer's helpers reach the use case.

val PostUseCase.contactRepository get() = userRepository

fun UserService.getContactsByIds(userIds: List<Int>) = fetchUsers(userIds)

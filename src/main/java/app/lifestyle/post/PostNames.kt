package app.lifestyle.post

import app.chat2.PostUseCase
import app.repository.ExploreService
import app.repository.UserService

// The names under which the composer's helpers reach the use case.

val PostUseCase.contactRepository get() = userRepository

fun UserService.getContactsByIds(userIds: List<Int>) = fetchUsers(userIds)

val PostUseCase.repository get() = lifeStyleRepository

/** Drops the saved draft and its files, once the post has been handed to the upload service. */
fun ExploreService.reset() = clearExplore()

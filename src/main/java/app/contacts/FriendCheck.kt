package app.contacts

import app.chat2.ContactInfoUseCase
import io.reactivex.Single

/** True when the user [userId] is a stored contact whose friend request is approved. */
fun ContactInfoUseCase.isMyFriend(userId: Int): Single<Boolean> =
    userRepository.getContactsByUserId(userId).map { contacts -> contacts.any { it.isApproved() } }

package id.co.velrotro.app.page.main.contact

import app.chat2.ChatInteractor
import app.model.User
import io.reactivex.Single

/** The signed-in user's profile from the server. */
fun ChatInteractor.loadProfile(): Single<User> = userRepository.fetchMyProfile()

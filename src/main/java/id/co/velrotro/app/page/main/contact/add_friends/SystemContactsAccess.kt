package id.co.velrotro.app.page.main.contact.add_friends

import app.chat2.ChatInteractor
import app.repository.SessionApi
import io.reactivex.Scheduler
import io.reactivex.Single

/** The device's contacts, as the add-friends screen reads them. */
val ChatInteractor.contactRepository: SessionApi get() = systemRepository

/** Single's observeOn under the shrunk name the screen calls. */
internal fun <T : Any> Single<T>.h(scheduler: Scheduler): Single<T> = observeOn(scheduler)

package id.co.velrotro.app.page.main.contact

import app.call.ui.getAll
import app.model.Channel
import app.model.Contact
import app.repository.ChatService
import app.repository.UserService
import io.reactivex.Flowable
import io.reactivex.Single
import org.koin.java.KoinJavaComponent

/** The approved friends with their channels and status, as the contact tab lists them. */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
internal fun UserService.observeAll(): Flowable<List<Contact>> =
    KoinJavaComponent.get<ChatService>(ChatService::class.java).observeContacts() as Flowable<List<Contact>>

/** The stored group channels. */
internal fun ChatService.loadAll(): Single<List<Channel>> = getAll()

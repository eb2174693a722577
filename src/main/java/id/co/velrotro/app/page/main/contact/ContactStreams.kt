package id.co.velrotro.app.page.main.contact

import app.mapper.GroupChannelsMapper
import id.co.velrotro.app.data.database.VelroTroDatabase
import app.model.Channel
import app.model.Contact
import app.repository.ChatService
import app.repository.UserService
import io.reactivex.Flowable
import org.koin.java.KoinJavaComponent

/** The approved friends with their channels and status, as the contact tab lists them. */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
internal fun UserService.observeAll(): Flowable<List<Contact>> =
    KoinJavaComponent.get<ChatService>(ChatService::class.java).observeContacts() as Flowable<List<Contact>>

/** The stored group channels, again each time the store changes (the tab's own fetch saves them after it opened). */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
internal fun ChatService.loadAll(): Flowable<List<Channel>> =
    KoinJavaComponent.get<VelroTroDatabase>(VelroTroDatabase::class.java).getChannelDao()
        .observeChannelsOfType(app.model.ChannelType.GroupType.value).map { GroupChannelsMapper(it) as List<Channel> }
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())

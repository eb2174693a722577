package app.blockedlist

import app.model.BlockedUser
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.response.ApiBlockedUsers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** What the blocked-list screen loads through: the server's blocked users (RxJava 3, on io) and their mapping. */
class BlockedUsersRepository : KoinComponent {
    private val api: Api by inject()

    val apiService get() = this

    fun fetchBlockedUsers(): Single<ApiBlockedUsers> =
        Single.fromCallable { api.fetchBlockedUsers().blockingGet() }.subscribeOn(Schedulers.io())

    fun mapBlockedUsers(response: ApiBlockedUsers): List<BlockedUser> = response.users.map { it.toBlockedUser() }
}

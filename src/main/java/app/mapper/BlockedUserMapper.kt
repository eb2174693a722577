/*
 * Turns an ApiBlockedUsers response into a list with one toBlockedUser() result per user, in the
 * same order.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiBlockedUsers

object BlockedUserMapper : Function1<ApiBlockedUsers, Any?> {
    override fun invoke(bean: ApiBlockedUsers): Any? {
        return bean.users.map { user -> user.toBlockedUser() }
    }
}

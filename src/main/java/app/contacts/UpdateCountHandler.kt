/*
 * On a success, wraps the contact's nickname and avatar URL, an empty list, the Int value and the
 * distinct channel type in a CreateChannelRequest2 for stateLiveData's k; on failure calls
 * handleThrowable.
 */
package app.contacts

import androidx.lifecycle.k
import app.model.ChannelType
import app.model.Contact
import app.model.CreateChannelRequest2

class UpdateCountHandler(private val owner: SearchContactNetworkViewModel, private val modelClass: Contact) : Function1<Result<*>, Unit> {
    override fun invoke(p: Result<*>) {
        // A null value skips the update; a non-Int success throws ClassCastException.
        val value = p.getOrNull() as Int?
        if (value != null) {
            owner.stateLiveData.k(
                CreateChannelRequest2(
                    modelClass.nickname,
                    modelClass.avatarUrl,
                    emptyList(),
                    value,
                    ChannelType.DistinctChannelType
                )
            )
        }
        val e = p.exceptionOrNull()
        if (e != null) {
            owner.handleThrowable(e)
        }
    }
}

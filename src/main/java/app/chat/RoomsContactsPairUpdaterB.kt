/*
 * The view model registers this as the source callback for contacts. It sets combinedState to a
 * new Pair of channelDetails.d() and contacts.d().
 */
package app.chat

import androidx.lifecycle.k
import androidx.lifecycle.d
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.model.ChannelDetail
import app.model.Contact

class RoomsContactsPairUpdaterB(
    val combinedState: MediatorLiveData<Pair<List<ChannelDetail>?, List<Contact>?>>,
    val channelDetails: LiveData<List<ChannelDetail>>,
    val contacts: LiveData<List<Contact>>
) : (Any?) -> Unit {

    /**
     * The argument is ignored. Its body matches RoomsContactsPairUpdaterA, so the pair is built
     * the same way whichever source fires.
     */
    override fun invoke(it: Any?) {
        combinedState.k(
            Pair(
                first = channelDetails.d(),
                second = contacts.d()
            )
        )
    }
}

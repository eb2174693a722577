/*
 * One search result row; isFriend is mutable so an add result updates it in place.
 */
package app.contacts

import app.domain.ContactDomain
import io.reactivex.Single

data class VoSearchContactNetwork(
    val domain: ContactDomain,
    var isFriend: Boolean,
    val onAddClick: Single<Boolean>,
    val onChatClick: (() -> Unit)
)

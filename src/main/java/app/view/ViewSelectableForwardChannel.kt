/*
 * A row in the forward-target picker that may carry a contact, a recent channel, a group or a
 * header resource. All four are null by default, and the row adds a mutable selection flag.
 */
package app.view

import app.model.Channel
import app.model.ChannelDetail
import app.model.Contact

class ViewSelectableForwardChannel(
    val contact: Contact? = null,
    val recentChannel: ChannelDetail? = null,
    val group: Channel? = null,
    val headerRes: Int? = null,
) {
    /**
     * Because isSelected feeds equals and hashCode, flipping it changes the hash, so it must not
     * change while the row is a key in a hashed set or map.
     */
    var isSelected = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewSelectableForwardChannel) return false
        if (contact != other.contact) return false
        if (recentChannel != other.recentChannel) return false
        if (group != other.group) return false
        if (headerRes != other.headerRes) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, so an all-null row that is not selected hashes to 0.
        var result = contact?.hashCode() ?: 0
        result = 31 * result + (recentChannel?.hashCode() ?: 0)
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + (headerRes?.hashCode() ?: 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ViewSelectableForwardChannel(contact=$contact, recentChannel=$recentChannel, group=$group, headerRes=$headerRes, isSelected=$isSelected)"
    }
}

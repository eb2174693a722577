package app.address

import app.map.MapAction

/** Where the address picker (FetchAddressActivity) is opened from, as its key_entrance extra. */
object Entrance {
    /** From a chat room: the picked place is sent as a location message (the send row). */
    val Chat: MapAction = MapAction.MapActionPrimary
}

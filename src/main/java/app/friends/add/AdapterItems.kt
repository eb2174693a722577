package app.friends.add

import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsAdapter
import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsItem

/** The item list as the screen's untyped list handler passes it. */
internal fun AddFriendsAdapter.submitList(list: ArrayList<*>) = submitList(list.filterIsInstance<AddFriendsItem>())

/*
 * Declares two calls returning mv.j_2: one takes an Int and a CollectionFilter, the other five
 * nullable values.
 */
package app.repository

import app.model.User
import filter.CollectionFilter

interface PlaylistApi {
    fun getCollectedList(from: Int, limit: CollectionFilter): mv.j_2<*>
    fun playlistRenameMessage(ds: String?, country: String?, timeSpent: String?, review: String?, user: User?): mv.j_2<*>
}

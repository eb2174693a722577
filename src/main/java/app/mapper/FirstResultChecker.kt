/*
 * Tells whether isDirectFlagged holds for the first channel detail; an empty list gives false.
 */
package app.mapper

import app.model.ChannelDetail

object FirstResultChecker : Function1<List<ChannelDetail>, Boolean> {
    override fun invoke(p1: List<ChannelDetail>): Boolean {
        return p1.firstOrNull()?.isDirectFlagged() ?: false
    }
}

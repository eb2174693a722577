package app.mapper

import app.entity.EntityBlockedUser

/**
 * Collects the blocked users' ids into a set, so duplicate ids collapse to one entry.
 */
object IdListMapper2 : Function1<List<EntityBlockedUser>, Set<Int>> {
    override fun invoke(list: List<EntityBlockedUser>): Set<Int> {
        val arrayList = ArrayList<Int>(list.size)
        for (it in list) arrayList.add(it.userId)
        // toSet keeps first-seen order of the ids.
        return arrayList.toSet()
    }
}

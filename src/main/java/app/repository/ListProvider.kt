/*
 * Declares two lookups that return untyped ArrayLists, one by a text filter and one by a list of
 * ids.
 */
package app.repository

import java.util.ArrayList

interface ListProvider {
    fun getAllROApps(filter: String): ArrayList<Any>
    fun getRelevantUserList(fromId: List<Any>): ArrayList<Any>
}

/*
 * Converts API cities to domain cities one by one, keeping input order, into a list presized to
 * the input.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.location.ApiCity

object CityListMapper : Function1<List<ApiCity>, List<Any>> {
    override fun invoke(list: List<ApiCity>): List<Any> {
        val arrayList = ArrayList<Any>(list.size)
        for (it in list) arrayList.add(it.toCity())
        return arrayList
    }
}

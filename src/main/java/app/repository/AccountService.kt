/*
 * Declares health-card work: list pages fetched from a nullable cursor, a detail fetch by a Long
 * id, saving and clearing stored cards, and a Flowable of the stored list.
 */
package app.repository

import healthcard.HealthCard
import healthcard.PageResult
import io.reactivex.Flowable

/** Health cards: fetched from the server, kept in the local database. */
interface AccountService {
    fun loadHealthCards(): rv.w_2<*>
    fun saveHealthCards(healthCards: List<HealthCard>): mv.o_2
    fun clearHealthCards(): mv.o_2
    fun fetchHealthCardDetail(licensePlateId: Long): rv.w_2<PageResult>
    fun observeHealthCards(): Flowable<List<HealthCard>>
    fun fetchHealthCardList(cursor: Long?): rv.w_2<Pair<Boolean, List<HealthCard>>>
    fun getHealthCardFilePath(healthCardId: Long): String
}

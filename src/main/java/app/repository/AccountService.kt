package app.repository

import healthcard.HealthCard

/** Health cards: fetched from the server, kept in the local database. */
interface AccountService {
    fun loadHealthCards(): rv.w_2<*>
    fun saveHealthCards(healthCards: List<HealthCard>): mv.o_2
    fun clearHealthCards(): mv.o_2
    fun fetchHealthCardDetail(licensePlateId: Long): rv.s_2<*, *>
    fun observeHealthCards(): nv.q0_2<*>
    fun fetchHealthCardList(cursor: Long?): rv.w_2<*>
    fun getHealthCardFilePath(healthCardId: Long): String
}

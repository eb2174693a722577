package app.mapper

import android.content.Context
import app.data.dao.UnreadDao
import app.repository.AccountService
import app.repository.UserService
import id.co.velrotro.app.data.remote.api.HealthCardApi
import id.co.velrotro.domain.model.exception.NoUserMeException
import mv.b_2
import mv.o_2
import nv.f0_2
import nv.q0_2
import rv.s_2
import rv.w_2

class HealthCardRepositoryImpl(
    private val context: Context,
    private val userRepository: UserService,
    private val healthCardApi: HealthCardApi,
    private val healthCardDao: UnreadDao
) : AccountService {

    /**
     * Collected into a Set, so equal cards collapse into one entry.
     */
    override fun loadHealthCards(): w_2 {
        return s_2(
            healthCardDao
                .get(),
            { list -> list.map { it.toHealthCard() }.toSet() }
        ).k(bw.a_2.c)
    }

    override fun saveHealthCards(healthCards: List<HealthCard3>): o_2 {
        return b_2 { healthCardDao.insertAll(healthCards.map(HealthCard3::toEntity)) }
            .o(bw.a_2.c)
    }

    override fun clearHealthCards(): o_2 {
        return healthCardDao
            .deleteAll()
            .o(bw.a_2.c)
    }

    @Throws(NoUserMeException::class)
    override fun fetchHealthCardDetail(licensePlateId: Long): s_2 {
        // With no current user this throws before any request is built.
        val me = userRepository.getCurrentAddress() ?: throw NoUserMeException()

        return s_2(
            healthCardApi
                .fetchHealthCardDetail(me.id, licensePlateId)
                .k(bw.a_2.c),
            HealthCardDetailMapper
        )
    }

    override fun observeHealthCards(): q0_2 {
        return f0_2(
            healthCardDao
                .observeAll()
                .f(),
            HealthCardEntitiesMapper
        ).u(bw.a_2.c)
    }

    /**
     * A null cursor is forwarded to the API unchanged.
     */
    override fun fetchHealthCardList(cursor: Long?): w_2 {
        // Same precondition as the detail fetch: a current user must exist.
        val me = userRepository.getCurrentAddress() ?: throw NoUserMeException()

        return s_2(
            healthCardApi
                .fetchHealthCardList(me.id, cursor)
                .k(bw.a_2.c),
            HealthCardListMapper
        ).k(bw.a_2.b)
    }

    /**
     * Example: id 42 gives "<filesDir>/health_card/42.pdf". This only builds the path and never
     * checks for the file.
     */
    override fun getHealthCardFilePath(healthCardId: Long): String = "${context.filesDir}/health_card/$healthCardId.pdf"
}

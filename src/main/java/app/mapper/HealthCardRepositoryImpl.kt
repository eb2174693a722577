/*
 * Implements AccountService over a local health card DAO and the remote HealthCardApi. Load, save,
 * clear and observe work on the DAO and run on the IO scheduler. The two fetch methods need the
 * current user from userRepository.getCurrentAddress(); they send its id with each request and map
 * the responses through their mapper objects.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import android.content.Context
import app.data.dao.UnreadDao
import app.repository.AccountService
import healthcard.HealthCard
import healthcard.PageResult
import id.co.velrotro.app.data.remote.response.ApiHealthCardDetail
import app.repository.UserService
import id.co.velrotro.app.data.remote.api.HealthCardApi
import id.co.velrotro.domain.model.exception.NoUserMeException
import io.reactivex.internal.operators.completable.CompletableCreate
import mv.o_2
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.Flowable
import rv.s_2
import rv.w_2

class HealthCardRepositoryImpl(
    private val context: Context,
    private val userRepository: UserService,
    private val healthCardApi: HealthCardApi,
    private val healthCardDao: UnreadDao
) : AccountService {

    override fun loadHealthCards(): w_2<Set<HealthCard>> {
        return s_2(
            healthCardDao
                .get(),
            { list -> list.map { it.toHealthCard() }.toSet() }
        ).subscribeOn(Schedulers.io())
    }

    override fun saveHealthCards(healthCards: List<HealthCard>): o_2 {
        // The mapping to entities and insertAll run only when the stream is subscribed. An
        // exception from insertAll reaches subscribers as an error instead of onComplete.
        return CompletableCreate { healthCardDao.insertAll(ArrayList(healthCards.map(HealthCard::toEntity))); it.onComplete() }
            .subscribeOn(Schedulers.io())
    }

    override fun clearHealthCards(): o_2 {
        return healthCardDao
            .deleteAll()
            .subscribeOn(Schedulers.io())
    }

    @Throws(NoUserMeException::class)
    override fun fetchHealthCardDetail(licensePlateId: Long): s_2<ApiHealthCardDetail, PageResult> {
        // A missing user throws here, when the method is called and before any stream exists, so
        // callers must catch it rather than wait for onError. fetchHealthCardList does the same.
        val me = userRepository.getCurrentAddress() ?: throw NoUserMeException()

        return s_2(
            healthCardApi
                .fetchHealthCardDetail(me.id, licensePlateId)
                .subscribeOn(Schedulers.io()),
            HealthCardDetailMapper
        )
    }

    override fun observeHealthCards(): Flowable<List<HealthCard>> {
        return FlowableMap(
            healthCardDao
                .observeAll()
                .distinctUntilChanged(),
            HealthCardEntitiesMapper
        ).subscribeOn(Schedulers.io())
    }

    override fun fetchHealthCardList(cursor: Long?): w_2<Pair<Boolean, List<HealthCard>>> {
        val me = userRepository.getCurrentAddress() ?: throw NoUserMeException()

        return s_2(
            healthCardApi
                .fetchHealthCardList(me.id, cursor)
                .subscribeOn(Schedulers.io()),
            HealthCardListMapper
        ).subscribeOn(Schedulers.computation())
    }

    /**
     * Only builds the path: for example, id 42 gives "<filesDir>/health_card/42.pdf". It neither
     * checks that the file exists nor creates the folder.
     */
    override fun getHealthCardFilePath(healthCardId: Long): String = "${context.filesDir}/health_card/$healthCardId.pdf"
}

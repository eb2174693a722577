/*
 * Looks up the health card file path for applicationId and passes the login state and
 * HealthCardFetcher to rv.l_2. It saves that result against the path with HealthCardSaver, then
 * runs CatchErrorTransformer kind 4 on the path. HealthCardResultMapper maps the outcome through
 * rv.s_2.
 */
package app.chat2

import app.repository.SettingsStore
import app.repository.SessionApi
import app.repository.CryptoStore
import app.repository.AccountService
import io.reactivex.internal.operators.single.SingleDefer
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

class HealthCardLoader(
    val healthCardRepository: AccountService,
    val dataRepository: SettingsStore,
    val systemRepository: SessionApi,
    val securityRepository: CryptoStore
) {
    fun loadHealthCard(
        applicationId: Long
    ): rv.s_2<*, *> {
        val userName = healthCardRepository.getHealthCardFilePath(applicationId)
        val loginState = systemRepository.observeLoginState()
        val healthCard = rv.l_2(loginState, HealthCardFetcher(this, applicationId))
        val saved: dv.b_2 = SingleFlatMapCompletable(healthCard, HealthCardSaver(this, userName))
        // SingleDefer builds the CatchErrorTransformer source only when subscribed, and andThen
        // subscribes only after the save completes.
        val next = saved.andThen(SingleDefer(app.mapper.CatchErrorTransformer<io.reactivex.SingleSource<Any>>(this, userName, 4)))
        return rv.s_2<Any, List<*>>(next, HealthCardResultMapper)
    }

}

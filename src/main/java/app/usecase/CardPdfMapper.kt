package app.usecase

import app.chat2.HealthCardLoader
import healthcard.PageResult
import io.reactivex.Single
import io.reactivex.functions.Function

/** Saves a fetched certificate like CardFileMapper and tells whether its file is there to open. */
class CardPdfMapper(private val useCase: HealthCardLoader) : Function<PageResult, Single<Boolean>> {
    override fun apply(certificate: PageResult): Single<Boolean> =
        CardFileMapper(useCase, certificate.id).apply(certificate).map { it.isFile }
}

package app.usecase

import app.chat2.HealthCardLoader
import healthcard.PageResult
import io.reactivex.Single

/** Saves a fetched certificate like CardFileMapper and tells whether its file is there to open. */
class CardPdfMapper(private val useCase: HealthCardLoader) : (PageResult) -> Single<Boolean> {
    override fun invoke(certificate: PageResult): Single<Boolean> =
        CardFileMapper(useCase, certificate.id)(certificate).map { it.isFile }
}

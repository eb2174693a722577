package app.usecase

import app.chat2.HealthCardLoader
import healthcard.PageResult
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File

/** Writes a health card's certificate (a PDF) to the card's file and gives that file. */
class CardFileMapper(private val useCase: HealthCardLoader, private val healthCardId: Long) : Function<PageResult, Single<File>> {
    override fun apply(certificate: PageResult): Single<File> = Single.fromCallable {
        val file = File(useCase.healthCardRepository.getHealthCardFilePath(healthCardId))
        file.parentFile?.mkdirs()
        file.writeBytes(certificate.data)
        file
    }
}

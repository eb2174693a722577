/*
 * Koin definition that builds a MediaProcessor from a FileDownloadUseCase and a
 * FileTransferUseCase, both resolved from the scope through newInstance.
 */
package app.di2

import app.chat2.FileDownloadUseCase
import app.chat2.FileTransferUseCase
import app.chat2.MediaProcessor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaProcessorDefinition : Lambda<MediaProcessor>(2), Function2<Scope, ParametersHolder, MediaProcessor> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MediaProcessor = newInstance(
        p1,
        p2,
    )

    /**
     * The constructor takes the download use case first and the transfer use case second; passed
     * parameters are not used.
     */
    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): MediaProcessor =
        MediaProcessor(receiver.get<FileDownloadUseCase>(), receiver.get<FileTransferUseCase>())
}

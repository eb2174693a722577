/*
 * Builds a Single chain for a video URI. It resolves the URI, applies VideoSizeValidator2,
 * switches to UrlResolveAction for the same URI, and maps the result through FileMapper.
 */
package app.chat2

import io.reactivex.internal.operators.single.SingleOnErrorReturn

class UriLoader(
    private val repository: UseCaseDependencies,
) : (String) -> Any {
    override fun invoke(uriString: String): Any {
        val prepareDate = repository.videoRepository.resolve(uriString)

        val totalSize = VideoSizeValidator2(
            repository
        )

        val asyncTask1 = rv.s_2(
            prepareDate,
            MappingFunctionAdapter(16, totalSize)
        )

        val checkVideoMimeType = UrlResolveAction(
            repository,
            uriString
        )

        val checkVideoResolution = SwitchMappingAdapter(
            22,
            checkVideoMimeType
        )

        // The cast assumes the size step yields Unit, so a mismatch surfaces only at runtime.
        val aapt = rv.l_2(
            asyncTask1,
            checkVideoResolution as io.reactivex.functions.Function<Unit, io.reactivex.SingleSource<Any>>
        )

        val fileDataSource = rv.s_2(
            aapt,
            (RxFunctionAdapter(4, FileMapper))
        )

        val compressorName = ErrorFallbackHandler(0)
        
        // An error from any earlier step, including resolve, becomes a success value from
        // ErrorFallbackHandler, so subscribers see an error only if that handler throws.
        val func = SingleOnErrorReturn(
            fileDataSource,
            compressorName,
            null
        )

        return func
    }
}

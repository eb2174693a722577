/*
 * Fetches metadata for the single url and returns the first title, or an empty string when there
 * is none.
 */
package app.chat2

class FetchUrlTitleTask(private val useCase: WebUseCase, private val url: String) {

    suspend operator fun invoke(): String {
        return useCase.urlRepository.fetchMetadata(listOf(url))
            .map { it.title }
            .firstOrNull() ?: ""
    }
}

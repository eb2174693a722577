/*
 * Maps a Long to the result of the document repository's downloadFile.
 */
package app.chat2

class LongToEntity(private val owner: UseCaseDependencies) : (Long) -> Any {
    override fun invoke(it: Long) = owner.documentRepository.downloadFile(it)
}

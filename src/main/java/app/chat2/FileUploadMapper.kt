/*
 * Writes the received file through writeCache with a null second argument and returns the result.
 */
package app.chat2

import java.io.File

internal class FileUploadMapper(private val uploadUseCase: FeedbackDependencies): (File) -> Any {
	override fun invoke(p1: File): Any {
		return uploadUseCase.transferRepository.writeCache(p1, null)
	}

}

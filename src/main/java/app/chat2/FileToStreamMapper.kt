/*
 * Passes the writeCache result for the file, together with a FileEntryMapper for that same file,
 * to rv.s_2.
 */
package app.chat2

import java.io.File

class FileToStreamMapper(
	private val fileManager: ChatRepository,
) : (File) -> Any {
	public override operator fun invoke(file: File) =
		rv.s_2(
			fileManager.transferRepository.writeCache(file, null),
			FunctionAdapter(0, FileEntryMapper(fileManager, file))
		)
}

package app.chat2

import java.io.File

class FileCacheMapper(private val fileManager: ChatRepository) : (File) -> Any {
    /**
     * Returns the upload result directly, with null as the second argument.
     */
    public override operator fun invoke(file: File) =
	    fileManager.transferRepository.writeCache(file, null)
}

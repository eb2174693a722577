/*
 * Writes the file through transferRepository.writeCache; apply delegates to invoke, so one object
 * serves as both a Kotlin function and an RxJava Function.
 */
package app.chat2

import java.io.File
import io.reactivex.functions.Function

class FileCacheMapper(private val fileManager: ChatRepository) : (File) -> Any, Function<File, io.reactivex.SingleSource<String>> {
    public override operator fun invoke(file: File) =
	    fileManager.transferRepository.writeCache(file, null)

    override fun apply(file: File): io.reactivex.SingleSource<String> = invoke(file)
}

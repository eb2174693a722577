/*
 * Writes the file at a non-blank path to the cache through writeCache. A null or blank path yields
 * dv.w_2.just("") instead.
 */
package app.chat2

import java.io.File

class UploadFileAction(private val owner: MessageUseCase, private val path: String?) : (Int) -> dv.w_2<String> {

    override fun invoke(type: Int): dv.w_2<String> {
        return path?.takeIf { it.isNotBlank() }
            ?.let { owner.transferRepository.writeCache(File(it), null) }
            ?: dv.w_2.just("")
    }
}

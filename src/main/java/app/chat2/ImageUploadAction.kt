/*
 * For each image file, uploads it with a null second argument, then chains FileCacheMapper and
 * TextToLinkPreview through rv.l_2 and rv.s_2.
 */
package app.chat2

import java.io.File

internal class ImageUploadAction(
    val repository: ChatRepository
) : Function1<File, Any> {
    override fun invoke(
        imageFile: File
    ): Any {
        val upload = repository.imageRepository.uploadImage(imageFile, null)
        val cached = rv.l_2(upload, FileCacheMapper(repository))
        val transform = rv.s_2(cached, TextToLinkPreview)
        return transform
    }

}

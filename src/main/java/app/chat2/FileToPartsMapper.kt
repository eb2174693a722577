/*
 * Reads an image file's dimensions, decodes the file at that size and wraps its parts in a
 * one-element list.
 */
package app.chat2

import java.io.File

class FileToPartsMapper(private val owner: UseCaseDependencies)
    : (File) -> List<Int> {
    override fun invoke(file: File): List<Int> {
        val dimension = owner.imageRepository.readImageMeta(file)
        return listOf(owner.imageRepository.decodeImage(file,
            dimension.first, dimension.second).parts)
    }
}

/*
 * Swaps the held file for a key string while keeping its sort value.
 */
package app.mapper

import java.io.File

class FileKeyMapper(private val fileHolder: SortData<File>) {
    operator fun invoke(s3Key: String): SortData<String> {
        return SortData(
            sort = fileHolder.sort,
            data = s3Key
        )
    }
}

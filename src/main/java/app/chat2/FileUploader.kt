/*
 * Hands the file to securityRepository.uploadFile and returns its result unchanged, with no checks
 * beforehand.
 */
package app.chat2

import java.io.File

class FileUploader(private val uploader: FileSecurityRepositories) : (File) -> dv.w_2<String> {

    override fun invoke(file: File): dv.w_2<String> {
        return uploader.securityRepository.uploadFile(file)
    }
}

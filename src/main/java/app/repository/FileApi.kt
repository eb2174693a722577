package app.repository

import app.model.FileInfo
import app.model.Message

/** Downloads and uploads of chat documents. */
interface FileApi {
    fun downloadFile(size: Long): rv.w_2<*>
    fun observeUpload(message: Message): dv.w_2<FileInfo>
}

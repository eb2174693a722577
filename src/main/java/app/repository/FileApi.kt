package app.repository

import app.model.FileInfo
import app.model.Message2

interface FileApi {
    fun downloadFileListFromChat(photoRef: Long): rv.w_2<*>
    /**
     * Accepts a null message, and the result type is parameterised with FileInfo.
     */
    fun downloadChat(message: Message2?): dv.w_2<FileInfo>
}

/*
 * Holds a file URL from JSON and wraps it in a UrlCheck model.
 */
package id.co.velrotro.app.data.remote.response

import app.model.UrlCheck
import json.JsonKey

class ApiBackupFileUrl(
    @JsonKey("file_url") val fileUrl: String
) {
    fun toBackupFileUrl() = UrlCheck(fileUrl)
}

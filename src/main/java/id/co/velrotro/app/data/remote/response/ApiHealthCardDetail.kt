/*
 * Maps a certificate response to a PageResult under the same id, Base64-decoding certificate_file
 * into raw bytes.
 */
package id.co.velrotro.app.data.remote.response

import android.util.Base64
import json.JsonKey
import healthcard.PageResult

class ApiHealthCardDetail(
    @JsonKey("id") val id: Long,
    @JsonKey("certificate_file") val certificateFile: String
) {

    fun toHealthCardDetail() = PageResult(
        id = id,
        data = Base64.decode(certificateFile, Base64.DEFAULT)
    )

}

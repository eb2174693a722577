/*
 * Copies the import-friends result, its affected row count and phone list, one to one into
 * ImportFriends.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey
import app.model.ImportFriends

class ApiImportFriends(
    @JsonKey("affected_rows") val affectedRows: Int,
    @JsonKey("phones") val phones: List<String>
) {

    fun toImportFriends() = ImportFriends(
        affectedRows = affectedRows,
        phones = phones
    )

}

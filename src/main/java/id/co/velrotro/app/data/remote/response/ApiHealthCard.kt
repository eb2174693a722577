/*
 * Maps one health card, read by JSON key, into a HealthCard; test_date goes through r_2.n with
 * TEST_DATE_PATTERN and 2, and sid9_code is Base64-decoded into the card's data bytes.
 */
package id.co.velrotro.app.data.remote.response

import android.util.Base64
import androidx.compose.ui.platform.r_2
import json.JsonKey
import healthcard.HealthCard

class ApiHealthCard(
    @JsonKey("id") val id: Long,
    @JsonKey("name") val name: String,
    @JsonKey("hospital_name") val hospitalName: String,
    @JsonKey("diagnosis") val diagnosis: String,
    @JsonKey("test_date") val testDate: String,
    @JsonKey("sid9_code") val sid9Code: String
) {

    companion object {
        private const val TEST_DATE_PATTERN = "yyyy-MM-dd"
    }

    /**
     * A malformed sid9_code makes Base64.decode throw IllegalArgumentException, which fails the
     * whole mapping.
     */
    fun toHealthCard() = HealthCard(
        id = id,
        name = name,
        nursingHome = diagnosis,
        hospital = hospitalName,
        checkDate = r_2.n(testDate, TEST_DATE_PATTERN, 2),
        data = Base64.decode(sid9Code, Base64.DEFAULT)
    )
}

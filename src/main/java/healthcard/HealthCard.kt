package healthcard

import java.util.Date

/**
 * A health card: the test's diagnosis (nursingHome), the hospital and test date, and the card's
 * SID9 code as bytes (data).
 */
class HealthCard(
    val id: Long,
    val name: String,
    val nursingHome: String,
    val hospital: String,
    val checkDate: Date,
    val data: ByteArray,
)

/*
 * Holds a health card record with image bytes and replaces data-class equality, which would
 * compare the ByteArray by reference, with a field-by-field check and a matching hash.
 */
package app.entity

import java.util.Date

data class EntityHealthCard(
    val id: Long,
    val name: String,
    val diagnosis: String,
    val hospitalName: String,
    val testDate: Date,
    val imageSid9: ByteArray
) {
    // The image bytes take no part in equality or hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so null or any other type is never equal.
        if (javaClass != other?.javaClass) return false

        other as EntityHealthCard

        if (id != other.id) return false
        if (name != other.name) return false
        if (diagnosis != other.diagnosis) return false
        if (hospitalName != other.hospitalName) return false
        if (testDate != other.testDate) return false

        return true
    }

    /**
     * Folds the same five fields as equals with multiplier 31, so cards that are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + diagnosis.hashCode()
        result = 31 * result + hospitalName.hashCode()
        result = 31 * result + testDate.hashCode()
        return result
    }
}

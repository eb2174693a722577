package app.model

import java.io.Serializable

/**
 * A gender as the profile shows it; symbol is the value the server sends and receives.
 */
data class Gender(val code: Int, val symbol: String) : Serializable {
    companion object {
        @JvmField val MALE = Gender(0, "Male")
        @JvmField val FEMALE = Gender(0, "Female")
        @JvmField val SECRET = Gender(0, "")
    }
}

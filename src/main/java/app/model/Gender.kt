package app.model

/** A user's gender; [symbol] is the value the server sends and takes. */
enum class Gender(val symbol: String) {
    MALE("male"),
    FEMALE("female"),
    SECRET("secret")
}

package connectivity

/** The device's current connection, by its type name: "MOBILE", "WIFI" or "NONE". */
data class NetworkInfo(val type: String)

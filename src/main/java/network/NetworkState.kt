package network

/** The kind of connection the app is on. */
enum class NetworkState { Mobile, Wifi, None, Unknown }

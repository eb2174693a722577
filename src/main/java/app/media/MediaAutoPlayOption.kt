package app.media

/** When chat media plays by itself; [value] is what the preference stores. */
enum class MediaAutoPlayOption(val value: Int) {
    Off(0),
    MobileWifi(1),
    WifiOnly(2),
}

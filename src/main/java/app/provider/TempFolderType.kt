package app.provider

/** The temp sub-folders of a file on its way in or out; [symbol] is the folder's name. */
enum class TempFolderType(val symbol: String) {
    ORIGIN("origin"),
    COMPRESSED("compressed"),
    SLICE("slice"),
    DOWNLOAD("download")
}

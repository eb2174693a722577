package healthcard

/**
 * The certificate page of a health card: its file as bytes.
 */
class PageResult(
    val id: Long,
    val data: ByteArray,
)

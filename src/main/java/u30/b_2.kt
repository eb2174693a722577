package u30

/**
 * The decompressing stream that the LorreDex payload is read through. The shrunk library is named
 * nowhere else, so which compression it was cannot be told; zlib's inflater stands for it.
 */
typealias b_2 = java.util.zip.InflaterInputStream

package q30

typealias d_2 = okio.Buffer

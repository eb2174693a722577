package q30

typealias z_2 = okio.Sink

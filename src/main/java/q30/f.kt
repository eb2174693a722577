package q30

typealias f = okio.BufferedSink

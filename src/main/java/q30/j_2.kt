package q30

typealias j_2 = okio.ForwardingSink

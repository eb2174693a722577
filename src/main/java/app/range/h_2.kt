package app.range

/** [LongRange] under its shrunk name (a message range's ids, start and end included). */
typealias h_2 = LongRange

package yw

/** The shrunk name under which the sources import Kotlin's Function2. */
typealias p_2<P1, P2, R> = Function2<P1, P2, R>

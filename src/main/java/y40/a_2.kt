package y40

import org.koin.core.module.Module

/** The shrunk name under which the sources name Koin's Module. */
typealias a_2 = Module

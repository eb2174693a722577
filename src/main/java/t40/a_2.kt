package t40

/** Shrunk name of Koin's KoinComponent. */
typealias a_2 = org.koin.core.component.KoinComponent

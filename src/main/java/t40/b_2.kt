package t40

/** Shrunk name of Koin's KoinScopeComponent. */
typealias b_2 = org.koin.core.component.KoinScopeComponent

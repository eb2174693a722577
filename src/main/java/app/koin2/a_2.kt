package app.koin2

import org.koin.core.component.KoinComponent

/** The shrunk name of Koin's KoinComponent that notification factories and providers use. */
typealias a_2 = KoinComponent

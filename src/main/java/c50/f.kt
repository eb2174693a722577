package c50

import org.koin.core.scope.Scope

/** The shrunk name under which the sources import Koin's Scope. */
typealias f = Scope

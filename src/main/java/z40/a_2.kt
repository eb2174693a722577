package z40

import org.koin.core.parameter.ParametersHolder

/** The shrunk name under which the sources import Koin's ParametersHolder. */
typealias a_2 = ParametersHolder

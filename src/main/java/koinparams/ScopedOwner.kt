package koinparams

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The injection parameters of a definition resolved for an owner (in the order given). */
fun scopedOwner(vararg values: Any?): ParametersHolder = parametersOf(*values)

package diparams

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The parameters handed to a Koin definition. */
fun parametersFor(vararg values: Any?): ParametersHolder = parametersOf(*values)

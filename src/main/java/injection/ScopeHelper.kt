package injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** Koin's injection parameters made of the given values, in the order the definition reads them. */
object ScopeHelper {
    @JvmStatic
    fun parameters(vararg values: Any?): ParametersHolder = parametersOf(*values)

    @JvmStatic
    fun paramsOf(vararg values: Any?): ParametersHolder = parametersOf(*values)
}

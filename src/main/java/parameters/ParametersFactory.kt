package parameters

import org.koin.core.parameter.ParametersHolder

/**
 * Koin parameters for a view model definition (org.koin.core.parameter.parametersOf).
 */
object ParametersFactory {

    fun parametersOf(vararg values: Any?): ParametersHolder = org.koin.core.parameter.parametersOf(*values)

    fun create(vararg values: Any?): ParametersHolder = parametersOf(*values)
}

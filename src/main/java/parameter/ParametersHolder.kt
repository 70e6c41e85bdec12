package parameter

import android.os.Bundle
import parameters.ParametersFactory

/** Koin's parameters holder. */
typealias ParametersHolder = org.koin.core.parameter.ParametersHolder

object ParametersHelper {

    /** The page's Bundle as the first Koin parameter. */
    fun fromBundle(bundle: Bundle?): ParametersHolder = ParametersFactory.parametersOf(bundle)
}

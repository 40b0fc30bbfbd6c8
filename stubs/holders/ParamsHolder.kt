// Stand-in for Koin's AndroidParametersHolder: the injection parameters together with the view model's creation extras.
package holders

import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder

class ParamsHolder(paramsProvider: () -> ParametersHolder, val extras: CreationExtras) :
    ParametersHolder(paramsProvider().values.toMutableList())

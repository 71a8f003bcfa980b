// Short name for Koin's AndroidParametersHolder: the parameters and the creation extras.
package params

typealias ViewModelParameters = org.koin.androidx.viewmodel.parameter.AndroidParametersHolder

// Short name for kotlinx.coroutines.ThreadContextElement.
package v7

typealias g1_2<S> = kotlinx.coroutines.ThreadContextElement<S>

// Short name for androidx.savedstate.SavedStateRegistryOwner.
package owner

typealias SavedStateOwner = androidx.savedstate.SavedStateRegistryOwner

/*
 * Exposes a Koin Scope that implementers resolve dependencies from.
 */
package app.scope

import org.koin.core.scope.Scope

interface ScopeProvider {
    val scope: Scope
}

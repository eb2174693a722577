/*
 * Extends KoinOwner with a Koin Scope that implementers must expose.
 */
package app.koin2

import org.koin.core.scope.Scope

interface ScopedKoinOwner : KoinOwner {
    val scope: Scope
}

/*
 * Koin definition returning a new LifestylePostPhotoAdapter; it uses neither the scope nor the
 * parameters.
 */
package app.di2

import app.lifestyle.post.LifestylePostPhotoAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SimpleRepositoryDefinition = { _: Scope, _: ParametersHolder -> LifestylePostPhotoAdapter() }

/*
 * Exposes TypeUtils.unwrapInlineClass as a function value that maps a path to a nullable path.
 */
package app.filter.types

import typemodel.ElementPath
import typemodel.TypeUtils

internal val InlineClassUnwrapper: (ElementPath) -> ElementPath? =
    TypeUtils::unwrapInlineClass

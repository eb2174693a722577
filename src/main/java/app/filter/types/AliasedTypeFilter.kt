/*
 * Accepts a path only when its type's declaration is a type alias whose underlying type is a
 * ClassDescriptorMarker.
 */
package app.filter.types

import typemodel.ElementPath
import descriptors.ClassDescriptorMarker
import descriptors.TypeAliasDescriptor

internal val AliasedTypeFilter: (ElementPath) -> Boolean = {
    (it.typeConstructor().declarationDescriptor() as? TypeAliasDescriptor)?.underlyingType() is ClassDescriptorMarker
}

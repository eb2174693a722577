/*
 * Accepts a path when its type constructor declares either a ClassDescriptorMarker or a
 * TypeAliasDescriptor; a null declaration is rejected.
 */
package app.filter.types

import typemodel.ElementPath
import descriptors.ClassDescriptorMarker
import descriptors.TypeAliasDescriptor

internal val ClassOrAliasFilter: (ElementPath) -> Boolean =
    { it.typeConstructor().declarationDescriptor().let { descriptor -> descriptor is ClassDescriptorMarker || descriptor is TypeAliasDescriptor } }

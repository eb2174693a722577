/*
 * Delays substituting one type parameter until invoke is called. Then the attributes get the
 * holder's classifier default type (null if there is no classifier) and isRaw taken from the
 * flags' flexibility, and the substitutor receives them.
 */
package app.types

import app.descriptors.TypeParameterDescriptor
import app.structure.TypeFlags
import app.typesystem.TypeDescriptorHolder

internal class TypeAttributesLambda(
    private val typeUsage: TypeUsageInfo,
    private val typeParameter: TypeParameterDescriptor,
    private val attributes: JavaTypeAttributes,
    private val typeDescriptor: TypeDescriptorHolder,
    private val typeFlags: TypeFlags
) : Function0<Any?> {

    override fun invoke(): Any? {
        return typeUsage.typeSubstitutor.substitute(typeParameter, attributes.copy(defaultType = typeDescriptor.classifierDescriptor()?.defaultType()).copy(isRaw = typeFlags.isFlexible()))
    }
}

/*
 * Holds how a Java type is being used: usage, flexibility, raw and annotation-parameter flags,
 * visited type parameters and a default type. Changes go through copy and return a new instance.
 * Equality and hashing ignore the visited type parameters.
 */
package app.types

import app.descriptors.TypeParameterDescriptor
import app.typesystem.DefaultType
import app.typesystem.JavaTypeAttributesBase
import app.typesystem.TypeUsage

class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: TypeFlexibility = TypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    override val defaultType: DefaultType? = null
) : JavaTypeAttributesBase(howThisTypeIsUsed, visitedTypeParameters, defaultType) {
    fun withFlexibility(flexibility: TypeFlexibility): JavaTypeAttributes {
        return copy(flexibility = flexibility)
    }

    /**
     * A null set becomes a one-element set; otherwise plus builds a new set and leaves this
     * instance's set unchanged.
     */
    override fun addVisitedTypeParameter(typeParameter: TypeParameterDescriptor): JavaTypeAttributesBase {
        return copy(
            visitedTypeParameters = visitedTypeParameters?.plus(typeParameter)
                ?: setOf(typeParameter)
        )
    }

    /**
     * howThisTypeIsUsed and isForAnnotationParameter cannot be set here and are always taken from
     * this instance.
     */
    fun copy(
        flexibility: TypeFlexibility = this.flexibility,
        isRaw: Boolean = this.isRaw,
        visitedTypeParameters: Set<TypeParameterDescriptor>? = this.visitedTypeParameters,
        defaultType: DefaultType? = this.defaultType
    ): JavaTypeAttributes {
        return JavaTypeAttributes(
            howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType
        )
    }

    /**
     * Attributes that differ only in visitedTypeParameters compare equal, and hashCode also leaves
     * that field out, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType && other.howThisTypeIsUsed == howThisTypeIsUsed &&
                other.flexibility == flexibility && other.isRaw == isRaw && other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        // each step adds 31 * result to the running result
        var result = (defaultType?.hashCode() ?: 0)
        // Each step works out to result = 32 * result + hash. With no defaultType, result starts
        // at 0 and becomes the usage hash here. If result were 2, a true isRaw step would give 2 +
        // 62 + 1 = 65.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    override fun toString(): String {
        return "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, isRaw=$isRaw, isForAnnotationParameter=$isForAnnotationParameter, visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
    }
}

package types

import descriptors.TypeParameterDescriptor
import typesystem.KotlinType

/**
 * In- and out-projected types for one type parameter.
 */
class TypeParameterProjection(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
)

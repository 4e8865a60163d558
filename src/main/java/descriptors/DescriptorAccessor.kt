/*
 * Declares queries that take descriptor handles such as OwnerInfo, MemberInfo, SourceInfo and
 * DeclarationInfo and answer with flags, counts or Kotlin reflection internals like KotlinType,
 * SimpleType, MemberScope and AnnotationDescriptor. Because it extends DescriptorEquivalence, an
 * implementation must also supply areEquivalent. Several calls feed each other: getParameters
 * returns a DescriptorSequence read by countParameters and getDescriptorAt, getTypeArgument
 * returns a TypeArgumentInfo read by getVariance and isOverridable, and getOwner and getSource
 * turn a MemberInfo into the handles other queries take. Only recordLookup returns nothing.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

internal interface DescriptorAccessor : DescriptorEquivalence {

  fun resolveAnnotation(descriptor: AnnotationSource): AnnotationDescriptor

  fun isInline(descriptor: DeclarationInfo): Boolean

  fun isHidden(descriptor: MemberInfo): Boolean

  fun getDeclaration(descriptor: OwnerInfo): DeclarationInfo

  fun getOwner(descriptor: MemberInfo): OwnerInfo

  /**
   * Takes a raw ArrayList, so the compiler does not check the element type.
   */
  fun createFunctionType(descriptors: ArrayList<*>): KotlinType

  fun isExpect(descriptor: OwnerInfo): Boolean

  fun getReturnType(descriptor: OwnerInfo): SimpleType

  fun isOpen(descriptor: MemberInfo): Boolean

  fun getSource(descriptor: MemberInfo): SourceInfo

  fun isSealed(descriptor: SourceInfo): Boolean

  fun getVisibility(descriptor: MemberInfo): DescriptorVisibility

  fun getTypeParameters(descriptor: DeclarationInfo): KotlinType

  fun isDataClass(descriptor: OwnerInfo): Boolean

  fun recordLookup(fileFrom: OwnerInfo, location: SourceInfo)

  /**
   * Returns a single KotlinType, unlike getParameters, which returns a sequence of descriptors.
   */
  fun getValueParameters(descriptor: Descriptor): KotlinType

  fun isTailrec(descriptor: SourceInfo): Boolean

  fun isLocal(descriptor: OwnerInfo): Boolean

  fun getExpandedType(descriptor: MemberInfo): UnwrappedType

  fun getCompanion(descriptor: DeclarationInfo): CompanionInfo

  fun getSupertypesOf(descriptor: SourceInfo): Collection<MemberInfo>

  fun isAbstract(descriptor: SourceInfo): Boolean

  fun isFinal(descriptor: SourceInfo): Boolean

  fun isValue(descriptor: OwnerInfo): Boolean

  fun getContainingClass(descriptor: MemberInfo): OwnerInfo

  fun substitute(descriptor: ExpandableInfo): SimpleType

  fun getDefaultType(descriptor: MemberInfo): SimpleType

  fun getStaticScope(descriptor: OwnerInfo): MemberScope

  fun getTypeWithNullability(descriptor: OwnerInfo, isNullable: Boolean): SimpleType

  fun getParameters(descriptor: OwnerInfo): DescriptorSequence

  /**
   * Counts the entries of a DescriptorSequence, the same kind of value that getDescriptorAt reads
   * by index.
   */
  fun countParameters(descriptor: DescriptorSequence): Int

  fun getDispatchReceiver(descriptor: ReceiverInfo): SimpleType

  fun isInnerClass(descriptor: DeclarationInfo): Boolean

  fun isOperator(descriptor: SourceInfo): Boolean

  fun getIndexOf(descriptor: Descriptor): Int

  fun getArity(descriptor: SourceInfo): Int

  fun isOverridable(descriptor: TypeArgumentInfo, functionDescriptor: SourceInfo): Boolean

  fun getMemberScope(descriptor: DeclarationInfo): MemberScope

  fun getExpandedTypeOf(descriptor: ExpandableInfo): SimpleType

  fun isExternal(descriptor: OwnerInfo): Boolean

  /**
   * None of these index lookups states a valid index range, so that range depends on the
   * implementation.
   */
  fun getDescriptorAt(descriptor: DescriptorSequence, index: Int): Descriptor
  fun getParameterAt(descriptor: OwnerInfo, index: Int): Descriptor
  fun getTypeArgument(descriptor: SourceInfo, index: Int): TypeArgumentInfo

  /**
   * Variance comes back as a plain Int whose values the interface leaves undefined.
   */
  fun getVariance(descriptor: TypeArgumentInfo): Int

  fun getUpperBounds(typeParamDescriptor: MemberInfo): KotlinType

  fun getValueParameterAt(descriptor: MemberInfo, index: Int): Descriptor

  fun getModifierFlags(descriptor: MemberInfo): Int

  fun isVarargs(parameterDescriptor: Descriptor): Boolean

  fun isDeprecated(descriptor: MemberInfo): Boolean

  fun getPackage(descriptor: OwnerInfo): PackageFragmentDescriptor

  fun getAnnotationsOf(descriptor: OwnerInfo): Annotations

  fun isConst(descriptor: SourceInfo): Boolean

  /**
   * Compares SourceInfo handles, whereas areEquivalent from DescriptorEquivalence compares
   * OwnerInfo handles.
   */
  fun isSameAs(descriptor1: SourceInfo, descriptor2: SourceInfo): Boolean

  fun isCompanionObject(descriptor: OwnerInfo): Boolean

  fun isTopLevel(descriptor: MemberInfo): Boolean

  fun isAnonymous(descriptor: MemberInfo): Boolean

  fun getProjection(descriptor: ProjectionSource): TypeProjection

  fun getConstructors(descriptor: OwnerInfo): Collection<MemberInfo>

  /**
   * Maps a MemberInfo to another MemberInfo, so the result can be passed straight back to any
   * MemberInfo query.
   */
  fun getOriginal(descriptor: MemberInfo): MemberInfo

  fun isSuspend(lambdaDescriptor: SourceInfo): Boolean

  fun isFunInterface(descriptor: OwnerInfo): Boolean
}

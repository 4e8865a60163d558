package descriptors

import mm.e1_2
import mm.g1_2
import mm.j0_2
import mm.n1_2
import mm.v_2
import mm.y0_2
import xk.x0_2

/**
 * Descriptor queries typed by role (owner, member, source, declaration, sequence). Each method
 * accepts only the role it reads.
 */
internal interface DescriptorAccessor : DescriptorEquivalence {

  fun resolveAnnotation(descriptor: AnnotationSource): e1_2

  fun isInline(descriptor: DeclarationInfo): Boolean

  fun isHidden(descriptor: MemberInfo): Boolean

  fun getDeclaration(descriptor: OwnerInfo): DeclarationInfo

  fun getOwner(descriptor: MemberInfo): OwnerInfo

  fun createFunctionType(descriptors: ArrayList<*>): n1_2

  fun isExpect(descriptor: OwnerInfo): Boolean

  fun getReturnType(descriptor: OwnerInfo): j0_2

  fun isOpen(descriptor: MemberInfo): Boolean

  fun getSource(descriptor: MemberInfo): SourceInfo

  fun isSealed(descriptor: SourceInfo): Boolean

  fun getVisibility(descriptor: MemberInfo): g1_2

  fun getTypeParameters(descriptor: DeclarationInfo): n1_2

  fun isDataClass(descriptor: OwnerInfo): Boolean

  /**
   * Returns nothing, so it is called only for its effect of recording fileFrom's lookup at
   * location.
   */
  fun recordLookup(fileFrom: OwnerInfo, location: SourceInfo)

  fun getValueParameters(descriptor: Descriptor): n1_2

  fun isTailrec(descriptor: SourceInfo): Boolean

  fun isLocal(descriptor: OwnerInfo): Boolean

  fun getExpandedType(descriptor: MemberInfo): v_2

  fun getCompanion(descriptor: DeclarationInfo): CompanionInfo

  fun getSupertypesOf(descriptor: SourceInfo): Collection<MemberInfo>

  fun isAbstract(descriptor: SourceInfo): Boolean

  fun isFinal(descriptor: SourceInfo): Boolean

  fun isValue(descriptor: OwnerInfo): Boolean

  fun getContainingClass(descriptor: MemberInfo): OwnerInfo

  fun substitute(descriptor: ExpandableInfo): j0_2

  fun getDefaultType(descriptor: MemberInfo): j0_2

  fun getStaticScope(descriptor: OwnerInfo): nm.b_2

  /**
   * Nullability comes from the caller, not from the descriptor.
   */
  fun getTypeWithNullability(descriptor: OwnerInfo, isNullable: Boolean): j0_2

  fun getParameters(descriptor: OwnerInfo): DescriptorSequence

  /**
   * Reads the size of a sequence, such as the one getParameters returns.
   */
  fun countParameters(descriptor: DescriptorSequence): Int

  fun getDispatchReceiver(descriptor: ReceiverInfo): j0_2

  fun isInnerClass(descriptor: DeclarationInfo): Boolean

  fun isOperator(descriptor: SourceInfo): Boolean

  fun getIndexOf(descriptor: Descriptor): Int

  fun getArity(descriptor: SourceInfo): Int

  /**
   * Needs both the type argument and the function it belongs to.
   */
  fun isOverridable(descriptor: TypeArgumentInfo, functionDescriptor: SourceInfo): Boolean

  fun getMemberScope(descriptor: DeclarationInfo): nm.i_2

  fun getExpandedTypeOf(descriptor: ExpandableInfo): j0_2

  fun isExternal(descriptor: OwnerInfo): Boolean

  /**
   * Positional lookups. The caller supplies the index.
   */
  fun getDescriptorAt(descriptor: DescriptorSequence, index: Int): Descriptor
  fun getParameterAt(descriptor: OwnerInfo, index: Int): Descriptor
  fun getTypeArgument(descriptor: SourceInfo, index: Int): TypeArgumentInfo

  /**
   * Variance comes back as a raw Int, not an enum.
   */
  fun getVariance(descriptor: TypeArgumentInfo): Int

  fun getUpperBounds(typeParamDescriptor: MemberInfo): n1_2

  fun getValueParameterAt(descriptor: MemberInfo, index: Int): Descriptor

  /**
   * Modifiers are packed into a single Int of flags.
   */
  fun getModifierFlags(descriptor: MemberInfo): Int

  fun isVarargs(parameterDescriptor: Descriptor): Boolean

  fun isDeprecated(descriptor: MemberInfo): Boolean

  fun getPackage(descriptor: OwnerInfo): mm.o_2

  fun getAnnotationsOf(descriptor: OwnerInfo): y0_2

  fun isConst(descriptor: SourceInfo): Boolean

  /**
   * Compares two sources, unlike areEquivalent, which compares owners.
   */
  fun isSameAs(descriptor1: SourceInfo, descriptor2: SourceInfo): Boolean

  fun isCompanionObject(descriptor: OwnerInfo): Boolean

  fun isTopLevel(descriptor: MemberInfo): Boolean

  fun isAnonymous(descriptor: MemberInfo): Boolean

  fun getProjection(descriptor: ProjectionSource): x0_2

  fun getConstructors(descriptor: OwnerInfo): Collection<MemberInfo>

  fun getOriginal(descriptor: MemberInfo): MemberInfo

  fun isSuspend(lambdaDescriptor: SourceInfo): Boolean

  fun isFunInterface(descriptor: OwnerInfo): Boolean
}

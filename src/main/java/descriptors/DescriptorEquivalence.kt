/*
 * Declares a single check of whether two OwnerInfo handles count as equivalent.
 */
package descriptors

interface DescriptorEquivalence {

  fun areEquivalent(firstDescriptor: OwnerInfo, secondDescriptor: OwnerInfo): Boolean
}

/*
 * A mutable list of Descriptor that also serves as a DescriptorSequence.
 */
package descriptors

class DescriptorList : ArrayList<Descriptor>(), DescriptorSequence

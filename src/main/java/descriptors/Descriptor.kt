/*
 * Declares an empty marker type, used as the element type of DescriptorList and of accessor
 * lookups.
 */
package descriptors

interface Descriptor

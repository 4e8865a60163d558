package descriptors

/*
 * Roles a descriptor plays in DescriptorAccessor queries. Like Descriptor, each is a marker with no
 * members, so any class may take on the roles it fills.
 */

interface OwnerInfo

interface MemberInfo

interface SourceInfo

interface DeclarationInfo

interface AnnotationSource

interface CompanionInfo

interface ExpandableInfo

interface ReceiverInfo

interface TypeArgumentInfo

interface ProjectionSource

/**
 * An ordered run of descriptors, read by position through DescriptorAccessor.
 */
interface DescriptorSequence

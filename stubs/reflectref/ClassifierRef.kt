// Stand-in for the classifier wrappers that a KType's classifier is unwrapped from: a class
// reference, or a nullable wrapper of another classifier.
package reflectref

interface ClassifierRef

class ClassRef(@JvmField val classReference: kotlin.jvm.internal.ClassReference?) : ClassifierRef

class NullableDescriptor(@JvmField val original: ClassifierRef) : ClassifierRef

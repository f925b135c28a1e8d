/*
 * Declaration container for local functions, lambdas, anonymous functions and local variables. Its
 * class, members, functions and properties all throw UnsupportedReflectionError, while
 * getLocalProperty returns null, so a lookup of a local property by index yields no result rather
 * than an error.
 */
package reflection

import descriptors.CallableDescriptor
import descriptors.MemberDescriptor
import descriptors.PropertyDescriptor
import names.Name

/**
 * Container for local declarations; introspecting them is not supported.
 */
internal object LocalDeclarationContainer : DeclarationContainerImpl() {
    private fun error(): Nothing = throw UnsupportedReflectionError(
        "Introspecting local functions, lambdas, anonymous functions and local variables " +
                "is not yet fully supported in Kotlin reflection"
    )

    override val jClass: Class<*>
        get() = error()

    override val members: Collection<MemberDescriptor>
        get() = error()

    override fun getFunctions(name: Name): Collection<CallableDescriptor> = error()

    override fun getProperties(name: Name): Collection<PropertyDescriptor> = error()

    override fun getLocalProperty(index: Int): PropertyDescriptor? = null
}

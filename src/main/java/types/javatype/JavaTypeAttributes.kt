/*
 * Holds a type's usage, flexibility, annotation-parameter flag and optional upper bound as
 * immutable values.
 */
package types.javatype

import fd.m_2
import types.javatype.b_2
import yc.t0_2

data class JavaTypeAttributes(
        val howThisTypeIsUsed: m_2,
        val flexibility: b_2 = b_2.INFLEXIBLE,
        val isForAnnotationParameter: Boolean = false,
        val upperBoundOfTypeParameter: t0_2? = null,
) {

    /**
     * Returns a copy in which only flexibility is replaced; the receiver is left unchanged.
     */
    fun g(flexibility: b_2): JavaTypeAttributes {
        return copy(flexibility = flexibility)
    }
}

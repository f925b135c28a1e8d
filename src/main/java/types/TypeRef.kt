/*
 * Pairs a TypeInfo with an isFlag boolean; built only inside this module.
 */
package types

import model.TypeInfo

public class TypeRef internal constructor(
    public val type: TypeInfo,
    public val isFlag: Boolean
)

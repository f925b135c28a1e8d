/*
 * Keeps one nullability qualifier with migration status per applicability type and turns a lookup
 * into a qualifier-with-applicability result.
 */
package jvm.nullability

import jvm.qualifiers.NullabilityQualifierWithApplicability
import jvm.qualifiers.NullabilityQualifierWithMigrationStatus
import jvm.resolver.QualifierAnnotations.ApplicabilityType
import java.util.EnumMap

internal class NullabilityQualifierHolder(
    val nullabilityQualifiers: EnumMap<ApplicabilityType, NullabilityQualifierWithMigrationStatus>
) {
    /**
     * A null or unmapped type yields null, because EnumMap.get returns null for such keys.
     */
    fun resolveQualifier(applicabilityType: ApplicabilityType?): NullabilityQualifierWithApplicability? =
        nullabilityQualifiers[applicabilityType]?.run {
            // Copies the stored qualifier and migration status, with applicability always false.
            NullabilityQualifierWithApplicability(qualifier, null, applicability = false, migrationStatus = migrationStatus)
        }
}

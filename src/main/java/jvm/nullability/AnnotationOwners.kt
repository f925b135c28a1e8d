/*
 * Extension that builds an AnnotationSupport by pairing this resolution context with an
 * annotations owner.
 */
package jvm.nullability

import jvm.annotations.AnnotationSupport
import jvm.owners.AnnotationsOwner

fun ResolutionContext.createAnnotationOwner(annotationsOwner: AnnotationsOwner): AnnotationSupport =
    AnnotationOwnerSupport(this, annotationsOwner)

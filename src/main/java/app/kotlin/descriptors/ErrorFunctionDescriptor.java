/*
 * Describes a function named <ERROR FUNCTION> whose copy and update paths all leave it as it is.
 * newCopyBuilder hands out a builder whose setters ignore their arguments and return the builder,
 * so any chain of settings ends at build(), which yields the enclosing descriptor. copy and
 * createCopy likewise return this, so code that copies or substitutes into the descriptor gets
 * back the very same object. User data lookups always yield null, the function reports itself as
 * not inline, and overridden descriptors handed to it are not kept.
 */
package app.kotlin.descriptors;

import impl.MemberScope;
import impl.SimpleFunctionDescriptor;

import types.KotlinType;
import types.TypeArgument;
import types.TypeSubstitutor;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import names.Name;

import declarations.Annotations;
import declarations.CallableDescriptor;
import declarations.CallableMember;
import declarations.ContainingDeclaration;
import declarations.DescriptorVisibility;
import declarations.ExtensionReceiver;
import declarations.FunctionDescriptor;
import declarations.Modality;
import declarations.SourceElement;
import declarations.TypeParameter;
import declarations.TypeParameterBound;

import annotations.AnnotationSupport;

public class ErrorFunctionDescriptor extends SimpleFunctionDescriptor {
    private final TypeSubstitutor.TypeSubstitutorBuilder fallbackSubstitutorBuilder;

    /**
     * Passes null as the second superclass argument, along with empty annotations, the fixed name,
     * DECLARATION kind and no source element; the substitutor builder is kept in a field.
     */
    public ErrorFunctionDescriptor(@NotNull ContainingDeclaration containingDeclaration, @NotNull TypeSubstitutor.TypeSubstitutorBuilder fallbackSubstitutorBuilder) {
        super(containingDeclaration, null, AnnotationSupport.Companion.getEmpty(), Name.fromString("<ERROR FUNCTION>"), CallableMember.Kind.DECLARATION, SourceElement.NONE);
        this.fallbackSubstitutorBuilder = fallbackSubstitutorBuilder;
    }

    @NotNull
    @Override
    public CallableDescriptor.CopyBuilder<? extends FunctionDescriptor> newCopyBuilder() {
        return new CallableDescriptor.CopyBuilder<FunctionDescriptor>() {
            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setReturnType(@NotNull KotlinType p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setValueParameters(@NotNull List<TypeParameterBound> p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setTypeParameters(@NotNull List<TypeParameter> p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setName(@NotNull Name p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setExtensionReceiverParameter(@Nullable ExtensionReceiver p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setDispatchReceiverParameter() {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setDispatchReceiverType(@Nullable KotlinType p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setAnnotationSupport(@NotNull AnnotationSupport p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setModality(@NotNull Modality p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setVisibility(@NotNull DescriptorVisibility p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setKind(@NotNull CallableMember.Kind p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setCopyOverrides(boolean p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setDropOriginal() {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setSignatureChange() {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setAdditionalAnnotations(@NotNull Annotations p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setPreserveSourceElement() {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setSubstitution(@NotNull TypeArgument p0) {
                return this;
            }

            @Override
            @NotNull
            public CallableDescriptor.CopyBuilder<FunctionDescriptor> setHidden() {
                return this;
            }

            @Nullable
            @Override
            public FunctionDescriptor build() {
                return ErrorFunctionDescriptor.this;
            }
        };
    }

    @Override
    public <V> V getUserData(CallableDescriptor.UserDataKey<V> key) {
        return null;
    }

    @NotNull
    @Override
    public FunctionDescriptor copy(Annotations newAnnotations, DescriptorVisibility newVisibility, Modality newModality, CallableMember.Kind newKind, boolean preserveSource) {
        return this;
    }

    @Override
    public boolean isInline() {
        // Fixed answer, independent of any copy settings, since copies are this same instance.
        return false;
    }

    @Override
    public void setOverriddenDescriptors(@NotNull Collection<? extends CallableMember> overriddenDescriptors) { }

    @NotNull
    @Override
    protected MemberScope createCopy(@NotNull Annotations newAnnotations, @Nullable CallableDescriptor newOwner, @NotNull CallableMember.Kind newKind, @Nullable Name newName, @NotNull AnnotationSupport newSupport, @NotNull SourceElement newSourceElement) {
        return this;
    }
}

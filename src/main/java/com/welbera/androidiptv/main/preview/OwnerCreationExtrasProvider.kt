/*
 * Resolves the lazy owner and returns its default creation extras, or CreationExtras.Empty when
 * the owner does not supply a default factory.
 */
package com.welbera.androidiptv.main.preview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerCreationExtrasProvider(
    private val owner: Lazy<*>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val ownerInstance = owner.value
        return (ownerInstance as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

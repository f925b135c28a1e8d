/*
 * Picks the view model factory for a lazily resolved owner. It prefers the owner's default factory
 * and otherwise falls back to the fragment's.
 */
package com.welbera.androidiptv.main.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class OwnerFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<*>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The first read of value creates the owner, and every later read returns that same
        // instance.
        val ownerInstance = owner.value
        return (ownerInstance as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

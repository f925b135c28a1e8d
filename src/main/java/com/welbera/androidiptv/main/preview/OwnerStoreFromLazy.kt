/*
 * Resolves the lazy owner and returns its view model store, throwing ClassCastException if the
 * owner is not a ViewModelStoreOwner.
 */
package com.welbera.androidiptv.main.preview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreFromLazy(
    private val owner: Lazy<*>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}

/*
 * Returns the view model store of the lazily resolved owner; an owner that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package com.welbera.androidiptv.main.preview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreLazyDelegate(
    private val owner: Lazy<*>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}

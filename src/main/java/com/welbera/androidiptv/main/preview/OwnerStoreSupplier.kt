/*
 * Calls the producer on each invocation and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException otherwise.
 */
package com.welbera.androidiptv.main.preview

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreSupplier(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}

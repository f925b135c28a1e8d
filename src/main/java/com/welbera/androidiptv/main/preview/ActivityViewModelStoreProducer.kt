/*
 * Returns the host activity's view model store, so view models resolved through it outlive this
 * fragment and share that activity's scope.
 */
package com.welbera.androidiptv.main.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

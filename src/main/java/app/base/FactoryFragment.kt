/*
 * Base fragment whose ViewModelFactory must be assigned before first read.
 */
package app.base

import androidx.fragment.app.Fragment
import app.injection.ViewModelFactory

abstract class FactoryFragment : Fragment() {

    lateinit var factory: ViewModelFactory
}

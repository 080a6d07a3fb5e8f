package com.fenvevo.base.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

/**
 * Bound to the view lifecycle, so coroutines are cancelled in onDestroyView, not onDestroy. Read
 * only while a view exists, since viewLifecycleOwner throws outside onCreateView to onDestroyView.
 */
val Fragment.viewScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope

/**
 * Attempts to navigate up using the Navigation component, or finishes the hosting activity
 * if the navigation fails.
 *
 * This extension simplifies handling back navigation within a Fragment using the Navigation
 * component.
 *
 * @return `true` if the fragment is currently added, `false` otherwise.
 */
fun Fragment.navigateUpOrFinish(): Boolean =
    if (isAdded) findNavController().navigateUp() || requireActivity().finish().run { true } else false

/**
 * Creates and returns a delegate to manage the lifecycle of a fragment's ViewBinding.
 *
 * This extension function simplifies ViewBinding usage within fragments by handling view binding creation
 * and nulling it out when the view is destroyed to avoid memory leaks.
 *
 * Usage:
 * In your fragment, use the `viewBinding` extension property to initialize the binding:
 *
 * ```
 * class MyFragment: Fragment() {
 *   private val binding: MyFragmentBinding by viewBinding(MyFragmentBinding::bind)
 * }
 * ```
 *
 * @param viewBindingFactory The factory function used to create the fragment's view binding instance.
 *                         Usually, it's a static method like `MyFragmentBinding::bind`.
 * @return A [FragmentViewBindingDelegate] instance managing the view binding lifecycle.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) = FragmentViewBindingDelegate(viewBindingFactory)

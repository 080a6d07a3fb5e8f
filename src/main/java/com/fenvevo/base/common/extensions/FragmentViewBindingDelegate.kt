/*
 * Lazily creates a view binding for a fragment's current view and caches it until that view's
 * lifecycle is destroyed. The first read after each view creation registers an observer that
 * removes itself and clears the cache.
 */
package com.fenvevo.base.common.extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Read only after the fragment has a view, from onViewCreated until its view is destroyed; outside
 * that window requireView throws.
 */
public class FragmentViewBindingDelegate<T : ViewBinding>(
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var viewBinding: T? = null
    private val lifecycleObserver = BindingLifecycleObserver()

    public override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        this.viewBinding?.let { return it }
        val view = thisRef.requireView()
        // The same observer instance is added to each new view lifecycle, which is why onDestroy
        // must remove it.
        thisRef.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        val viewBinding = viewBindingFactory(view)
        this.viewBinding = viewBinding
        return viewBinding
    }

    inner class BindingLifecycleObserver : DefaultLifecycleObserver {

        private val mainHandler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // The clear is posted rather than done at once, so code that runs later in the same
            // main-thread teardown still sees the cached binding instead of binding a dying view.
            mainHandler.post { viewBinding = null }
        }
    }
}

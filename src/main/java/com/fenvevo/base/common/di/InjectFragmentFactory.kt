package com.fenvevo.base.common.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Custom [FragmentFactory] that is able to use dependency injection with [Fragment]s.
 * It tries to find the [Fragment] in the [providerMap] and creates it if it is found.
 * If not found it looks for a registered subclass of the requested class,
 * and otherwise falls back to the default instantiation.
 * */
class InjectFragmentFactory @Inject constructor(
    private val providerMap: @JvmSuppressWildcards Map<Class<out Fragment>, Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        // An exact class match wins. Otherwise the first provider registered for a subclass is
        // used, so with several subclasses the map's iteration order decides.
        val fragmentProvider = providerMap[fragmentClass] ?: run {
            val entry = providerMap.entries.find { (key, _) ->
                fragmentClass.isAssignableFrom(key)
            }
            entry?.value
        }
        // With no provider, the default factory instantiates reflectively and needs a public
        // no-argument constructor.
        return fragmentProvider?.get() ?: super.instantiate(classLoader, className)
    }
}

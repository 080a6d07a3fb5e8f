/*
 * Gives the callback types for each configuration result short names, as CallerCallback aliases
 * and as older, deprecated function-type aliases. Aliases exist only at compile time, so either
 * name works wherever the underlying type is expected. The file annotations merge these top-level
 * declarations into the JVM facade class ConfigUtil, which other files may share.
 */
@file:JvmMultifileClass
@file:JvmName("ConfigUtil")

package io.renbeza.client.config

import io.renbeza.client.RenbezaKey
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Capabilities
import io.renbeza.client.domain.Store

/**
 * This is the type CallHandler takes, so a StoreCallback can be passed to it directly.
 */
typealias StoreCallback = CallerCallback<Store>

typealias ListStoreCallback = CallerCallback<List<Store>>

typealias CapabilitiesCallback = CallerCallback<Capabilities>

typealias RuntimeCallback = CallerCallback<List<String>>

typealias RenbezaKeyCallback = CallerCallback<RenbezaKey>

typealias LaunchCallback = CallerCallback<Boolean>

/**
 * Identical to LaunchCallback, so the two names are interchangeable.
 */
typealias LoginCallback = CallerCallback<Boolean>

/**
 * Each deprecated consumer takes a nullable result and a nullable failure, the pair CallHandler
 * fills as result with null, or null with failure.
 */
@Deprecated("As of 1.5.1, use CallerCallback<Store>", ReplaceWith("CallerCallback<Store>"))
typealias StoreConsumer = (Store?, Failure?) -> Unit

@Deprecated("As of 1.5.1, use CallerCallback<List<Store>>", ReplaceWith("CallerCallback<List<Store>>"))
typealias ListStoreConsumer = (List<Store>?, Failure?) -> Unit

@Deprecated("As of 1.5.1, use CallerCallback<Capabilities>", ReplaceWith("CallerCallback<Capabilities>"))
typealias CapabilitiesConsumer = (Capabilities?, Failure?) -> Unit

@Deprecated("As of 1.5.1, use CallerCallback<List<String>>", ReplaceWith("CallerCallback<List<String>>"))
typealias RuntimeConsumer = (List<String>?, Failure?) -> Unit

@Deprecated("As of 1.5.1, use CallerCallback<RenbezaKey>", ReplaceWith("CallerCallback<RenbezaKey>"))
typealias RenbezaKeyConsumer = (RenbezaKey?, Failure?) -> Unit

@Deprecated("As of 1.5.1, use CallerCallback<Boolean>", ReplaceWith("CallerCallback<Boolean>"))
typealias LaunchConsumer = (Boolean?, Failure?) -> Unit

@Deprecated("As of 1.5.1, use CallerCallback<Boolean>", ReplaceWith("CallerCallback<Boolean>"))
typealias LoginConsumer = (Boolean?, Failure?) -> Unit

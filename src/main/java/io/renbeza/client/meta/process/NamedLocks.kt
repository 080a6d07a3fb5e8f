/*
 * Factory helpers build Named and LockableName values, and renamed keeps the original lock object.
 */
package io.renbeza.client.meta.process

fun named(name: String): Named = NameOnly(name)

fun lockable(name: String, lock: Any? = null): LockableName = LockableNameImpl(name = name, lock = lock)

fun LockableName.renamed(name: String): LockableName = lockable(name, lock)

/**
 * The block's result is a format string, so "worker %s" with name "a" gives "worker a".
 */
fun formatNamed(receiver: Any, block: () -> String) = if (receiver is Named) block().format(receiver.name) else ""

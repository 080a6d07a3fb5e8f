package io.renbeza.client.meta.connect

/** The known constants of a named type, by name (see [ConstantResolver]). */
interface ConstantProvider<T> {
    val constants: Map<String, T>
}

package io.renbeza.client.meta.connect

fun <T : Any> fromJson(json: String, type: Class<T>): T = ConstantResolver.instance.resolve(type, json)

// Resolves an object implementing exactly one interface by its string form; null if that fails.
fun toInterfaceProxy(obj: Any): Any? {
    // Named targets are returned unchanged, without resolving.
    if (obj is NamedTarget) {
        return obj
    }

    val interfaces = obj.javaClass.interfaces

    // With zero or several interfaces the target type is ambiguous, so null follows.
    if (interfaces.size == 1) {
        // Any resolve failure becomes null rather than being thrown.
        return runCatching {
            ConstantResolver.instance.resolve(interfaces[0], obj.toString())
        }.getOrNull()
    }

    return null
}

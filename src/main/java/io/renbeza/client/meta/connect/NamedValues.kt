package io.renbeza.client.meta.connect

/** Named constants sent by name, such as privileges and tipping variants. */
internal object NamedValues {
    fun <T : Any> find(name: String, type: Class<T>): T? = if (name.isBlank()) null else ConstantResolver.instance.resolve(type, name)
}

internal fun comparePrivileges(a: io.renbeza.client.Privilege, b: io.renbeza.client.Privilege) = PrivilegeComparator(a, b)

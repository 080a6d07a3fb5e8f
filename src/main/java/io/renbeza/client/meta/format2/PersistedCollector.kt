package io.renbeza.client.meta.format2

import java.lang.reflect.AccessibleObject
import java.lang.reflect.AnnotatedElement
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.IdentityHashMap
import java.util.UUID

class PersistedCollector(
    val store: LocalisedFields
) {

    // Walks an object graph reflectively, keeping track of visited targets,
    // and records the values of `@Persisted` annotated members in the store.

    fun injectAnnotated(target: Any, element: AnnotatedElement, pkg: String, targets: MutableSet<Any>): Any? {
        val member = readMember(target, element)
        val annotations = element.annotations
        for (annotation in annotations) {
            if (annotation is Persisted) {
                for (field in annotation.field) {
                    val key = field.normalize()
                    // The new entry keeps the name of any entry already stored under the same key.
                    store.put(key, store.entry(key)?.name, member)
                }
                // Annotated values are recorded as targets but not returned, so they are never
                // walked; a later visitType on them sees them as already added.
                if (member != null && isInPackage(member, pkg)) {
                    targets.add(member)
                }
                return null
            }
        }
        // We must also visit the member object reference to
        // discover additional @Persisted-annotated types.
        return member.takeIf { isInPackage(it, pkg) }
    }

    fun readMember(target: Any, element: AnnotatedElement): Any? {
        try {
            (element as AccessibleObject).isAccessible = true
            return when (element) {
                is Method -> element.invoke(target)
                is Field -> element.get(target)
                else -> throw IllegalStateException("!$element ~ $target")
            }
        } finally {
            (element as AccessibleObject).isAccessible = false
        }
    }

    fun packageName(type: Class<*>): String {
        // A type without a package gets a fresh random name, so no other type's package name will
        // start with it.
        return type.`package`?.name ?: UUID.randomUUID().toString()
    }

    fun collectTargets(target: Any?): Set<Any> {
        if (target == null) return emptySet()
        // Identity-based set, so objects with their own equals/hashCode are tracked as distinct
        // instances and reference cycles still terminate.
        val targets = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        val type = target.javaClass

        try {
            val pkg = packageName(type)
            visitType(target, type, pkg, targets)
        } catch (e: Exception) {
            // Failures end the walk; the targets collected so far are returned.
        }

        return targets
    }

    fun visitMembers(target: Any, type: Class<*>, pkg: String, targets: MutableSet<Any>) {
        for (field in type.declaredFields) {
            if (field.isNonStatic()) {
                val value = injectAnnotated(target, field, pkg, targets)
                if (value != null) {
                    visitType(value, value.javaClass, pkg, targets)
                }
            }
        }
        for (method in type.declaredMethods) {
            // Only no-argument methods qualify, since invoke passes no arguments.
            if (method.isNonStatic() && method.parameterTypes.size == 0) {
                val value = injectAnnotated(target, method, pkg, targets)
                if (value != null) {
                    visitType(value, value.javaClass, pkg, targets)
                }
            }
        }
    }

    fun visitType(target: Any, type: Class<*>, pkg: String, targets: MutableSet<Any>, zuper: Boolean = false) {
        // Super types of a target are always processed, while a target
        // itself is only processed the first time it is reached.
        if (zuper || targets.add(target)) {
            // NOTE Declared fields and methods are processed before
            //      those of interfaces and superclasses.
            visitMembers(target, type, pkg, targets)

            for (zuper in type.interfaces) visitType(target, zuper, pkg, targets, true)

            // Superclasses outside the package, such as Object, are skipped, while interfaces are
            // walked whatever their package.
            type.superclass?.takeIf { isInPackage(it, pkg) }?.let { zuper ->
                visitType(target, zuper, pkg, targets, true)
            }
        }
    }

    fun isInPackage(target: Any?, pkg: String): Boolean {
        // Takes either a Class or an instance; null gives false. This is a prefix match, so
        // subpackages also match.
        return target?.let { (it as? Class<*> ?: it.javaClass).let(this::packageName).startsWith(pkg) }
            ?: false
    }

    fun Member.isNonStatic(): Boolean {
        return !Modifier.isStatic(modifiers)
    }

    override fun toString(): String {
        return store.toString()
    }

}

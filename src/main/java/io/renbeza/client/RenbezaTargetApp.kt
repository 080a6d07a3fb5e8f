/*
 * Describes an app by name, optional variant and RenbezaTarget, validating the parts in init and
 * deriving packageName from them. Equality and hashing rest on packageName and target, while the
 * RenbezaApp kind is derived from the name on first read of app.
 */
package io.renbeza.client

class RenbezaTargetApp @JvmOverloads constructor(name: String, val target: RenbezaTarget = RenbezaTarget.ANY, variant: String? = null) {

    // The package name:
    val name: String

    // The product variant:
    val variant: String?

    // Both name and variant:
    val packageName: String

    // The app for that package name:
    private val appLazy = lazy(LazyThreadSafetyMode.NONE) { when {
            // Exact match must come first, or "io.renbeza" itself would be classed as WHITE_LABEL.
            this.name == "io.renbeza" -> RenbezaApp.RENBEZA_IO
            // A plain prefix test, so "io.renbezax" is also WHITE_LABEL.
            this.name.startsWith("io.renbeza") -> RenbezaApp.WHITE_LABEL
            else -> RenbezaApp.THIRD_PARTY
        }
    }

    /**
     * Computed on first read without locking, because the lazy uses LazyThreadSafetyMode.NONE.
     */
    val app: RenbezaApp
        get() = appLazy.value

    init {
        val nameText = when {
            variant == null -> "package name"
            variant.isNotBlank() -> "name"
            else -> "package name"
        }

        this.name = name.ifAvailable { checkName(it, nameText) } ?: throw IllegalArgumentException("missing $nameText")
        this.variant = variant.ifAvailable {
            val value = checkName(it, "variant")
            // Rejects a variant equal to the name's last dotted segment, e.g. name "a.b" with
            // variant "b".
            require(!this.name.endsWith(".$value")) { "invalid variant: $variant != $name" }
            value
        }
        // Joins the constructor arguments with a dot: "io.renbeza" and "beta" give
        // "io.renbeza.beta".
        packageName = if (this.variant == null) this.name else name + "." + variant
    }

    override fun equals(other: Any?) = when {
        other !is RenbezaTargetApp -> false
        other === this -> true
        packageName != other.packageName -> false
        else -> target == other.target
    }

    /**
     * Hashes the same packageName and target text that equals compares, so equal objects hash
     * alike.
     */
    override fun hashCode() = toString().hashCode()

    override fun toString() = toString(false)

    fun toString(includeApp: Boolean) =
        "$packageName: $target" + if (includeApp) " ($app)" else ""

    companion object Factory {

        @JvmStatic
        fun of(name: String) = of(name, RenbezaTarget.ANY)

        @JvmStatic
        fun of(packageName: String, target: RenbezaTarget) =
            RenbezaTargetApp(packageName, target, null)

        @JvmStatic
        fun of(name: String, variant: String?) = of(name, variant, RenbezaTarget.ANY)

        @JvmStatic
        fun of(name: String, variant: String?, target: RenbezaTarget) =
            RenbezaTargetApp(name, target, variant)
    }
}

/*
 * Identifies a package plus an optional variant by one combined name, used for equality, hashing
 * and printing.
 */
package io.renbeza.client.meta.bundle

import io.renbeza.client.meta.process.Named

class PackageId(packageName: String, variant: String? = null) : Named {

  val packageName = packageName.also {
    require(it.isNotBlank())
  }.trim()

  val variant = variant.orEmpty().trim()
  /**
   * Package "a.b" with variant "x" gives "a.b.x"; a blank variant adds nothing.
   */
  override val name = this.packageName + if (this.variant.isNotBlank()) ".${this.variant}" else ""

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PackageId) return false
    return name == other.name
  }

  override fun toString(): String = name
  override fun hashCode(): Int = name.hashCode()
}

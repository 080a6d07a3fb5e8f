package io.renbeza.client.meta.logging

/**
 * Optional level bounds interface.
 */
interface LevelBounds {

  /**
   * Optional minimum level (inclusive).
   *
   * <h4>Default</h4>
   * The default implementation returns `null`, e.g. level doesn't have a desired lower bound.
   */
  val minLevel: Int? get() = null

  /**
   * Optional maximum level (inclusive).
   *
   * <h4>Default</h4>
   * The default implementation returns `null`, e.g. level doesn't have a desired upper bound.
   */
  val maxLevel: Int? get() = null

}

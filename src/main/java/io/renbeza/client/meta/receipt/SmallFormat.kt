/*
 * Singleton OrderedCriterion named "small" that also implements CriterionLike.
 */
package io.renbeza.client.meta.receipt

object SmallFormat: OrderedCriterion("small", 420), CriterionLike

/*
 * Singleton OrderedCriterion named "fill" that also implements CriterionLike.
 */
package io.renbeza.client.meta.receipt

object FillFormat: OrderedCriterion("fill", 600), CriterionLike

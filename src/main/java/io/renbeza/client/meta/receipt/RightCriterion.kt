package io.renbeza.client.meta.receipt

/**
 * One shared "right" criterion, order 500, that is also CriterionLike.
 */
object RightCriterion : OrderedCriterion("right", 500), CriterionLike

/*
 * A singleton ordered criterion named "merge" with the number 150.
 */
package io.renbeza.client.meta.receipt

object MergeRule : OrderedCriterion("merge", 150), CriterionLike

/*
 * Singleton left criterion, built with the LEFT name and order 500.
 */
package io.renbeza.client.meta.receipt

object LeftStyle : OrderedCriterion( LEFT , 500 ),
    CriterionLike

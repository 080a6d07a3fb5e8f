/*
 * Singleton large criterion, built with the LARGE name and order 420.
 */
package io.renbeza.client.meta.receipt

object LargeStyle : OrderedCriterion( LARGE, 420 ),
    CriterionLike

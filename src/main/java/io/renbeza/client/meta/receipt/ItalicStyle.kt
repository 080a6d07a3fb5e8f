/*
 * Singleton italic criterion, built with the ITALIC name and order 401.
 */
package io.renbeza.client.meta.receipt

object ItalicStyle : OrderedCriterion( ITALIC, 401 ), CriterionLike

/*
 * A singleton criterion trait named "mandatory" with the number 100.
 */
package io.renbeza.client.meta.receipt

object MandatoryRule : Trait("mandatory", 100), CriterionLike

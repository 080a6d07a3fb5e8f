/*
 * A singleton criterion trait named "uppercase", sharing 410 with LowercaseRule.
 */
package io.renbeza.client.meta.receipt

object UppercaseRule : Trait("uppercase", 410), CriterionLike

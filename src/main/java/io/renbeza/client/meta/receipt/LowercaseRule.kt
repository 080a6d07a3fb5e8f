/*
 * A singleton criterion trait named "lowercase", sharing 410 with UppercaseRule.
 */
package io.renbeza.client.meta.receipt

object LowercaseRule : Trait("lowercase", 410), CriterionLike

/*
 * Defines one shared trait, built from "optional" and 100, usable as CriterionLike.
 */
package io.renbeza.client.meta.receipt

object OptionalTrait : Trait("optional", 100), CriterionLike

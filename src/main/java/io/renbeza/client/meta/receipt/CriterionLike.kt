package io.renbeza.client.meta.receipt

/** A trait that carries no value: a style, an alignment or a rule applied as is. */
interface CriterionLike

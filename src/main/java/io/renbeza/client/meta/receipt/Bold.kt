package io.renbeza.client.meta.receipt

/** Renders this element in bold. */
public object Bold : OrderedCriterion("bold", 400), CriterionLike

package io.renbeza.client.meta.receipt

/** Centres this element. */
public object Centre : OrderedCriterion("centre", 500), CriterionLike

package io.renbeza.client.meta.receipt

class OptionalTrait : Trait("optional", 100), CriterionLike {

    companion object {
        @JvmField val OPTIONAL2 = OptionalTrait()
    }

}

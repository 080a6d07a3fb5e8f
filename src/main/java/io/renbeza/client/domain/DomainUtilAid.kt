/*
 * Lets an Aid destructure as (aid, name, scheme), where only name is nullable.
 */
@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

operator fun Aid.component1(): String {
    return aid
}

operator fun Aid.component2(): String? {
    return name
}

operator fun Aid.component3(): String {
    return scheme
}

/*
 * Adds destructuring for CallbackStats, CallbackStat and CallbackStat.Thread, a list view of a
 * CallbackStats' entries, and three string constants. Through JvmMultifileClass, Java sees these
 * top-level members in a facade class named MetaUtil.
 */
@file:JvmName("MetaUtil")
@file:JvmMultifileClass

package io.renbeza.client.meta

operator fun CallbackStats.component1(): String =
    this.requestId

operator fun CallbackStats.component2(): String =
    this.name

operator fun CallbackStats.component3(): Int =
    this.count

operator fun CallbackStats.component4(): Long =
    this.min

operator fun CallbackStats.component5(): Long =
    this.max

operator fun CallbackStats.component6(): Double =
    this.avg

operator fun CallbackStats.component7(): Long =
    this.sum

operator fun CallbackStats.component8(): Int =
    this.warn

operator fun CallbackStats.component9(): Long =
    this.limit

/**
 * Destructuring order differs from declaration order: `val (name, id, created, recorded, time,
 * thread, warn) = stat` puts name first.
 */
operator fun CallbackStat.component1(): String =
    this.name

operator fun CallbackStat.component2(): Int =
    this.id

operator fun CallbackStat.component3(): Long =
    this.created

operator fun CallbackStat.component4(): Long =
    this.recorded

operator fun CallbackStat.component5(): Long =
    this.time

operator fun CallbackStat.component6(): CallbackStat.Thread? =
    this.thread

operator fun CallbackStat.component7(): Boolean =
    this.warn

operator fun CallbackStat.Thread.component1(): Long =
    this.id

operator fun CallbackStat.Thread.component2(): String =
    this.name

/**
 * The main flag has no component, so a Thread destructures to id, name and unexpected only.
 */
operator fun CallbackStat.Thread.component3(): Boolean =
    this.unexpected

/**
 * Drains a fresh iterator into a new list on every access.
 */
val CallbackStats.stats: List<CallbackStat>
    get() = this.iterator().asSequence().toList()

const val CALLBACK_STATS_EXEC = "exec"
const val CALLBACK_STATS_RESP = "resp"
const val CALLBACK_STATS_WAIT = "wait"

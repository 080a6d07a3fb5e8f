/*
 * Shared constants, a placeholder text and three level numbers, in the MetaKeys facade.
 */
@file:JvmName("MetaKeys")
@file:JvmMultifileClass

package io.renbeza.client.meta.format2

const val NOT_AVAILABLE = "N/A"

const val LEVEL_0 = 0
const val LEVEL_1 = 1
const val LEVEL_2 = 2

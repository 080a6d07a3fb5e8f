/*
 * Moves an OffsetDateTime to the first or last nanosecond of its day, keeping its date and offset.
 */
package com.fenvevo.base.common.util

import java.time.OffsetDateTime

fun OffsetDateTime.startOfDay(): OffsetDateTime =
  withHour(0).withMinute(0).withSecond(0).withNano(0)

fun OffsetDateTime.endOfDay(): OffsetDateTime =
  withHour(23).withMinute(59).withSecond(59).withNano(999999999)

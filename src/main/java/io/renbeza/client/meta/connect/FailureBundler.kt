/*
 * Converts `MetaFailure` objects to and from `PersistableBundle`. `toBundle` flattens a failure,
 * nesting its request as a child bundle. `fromBundle` reverses that: it rebuilds the request and
 * its chunk, then builds a provisional failure whose codes are tagged REMOTE. A mapping table
 * turns the provisional code and detail into a new code pair, and the message is adjusted before
 * the final failure is built. Any throwable during parsing is logged through `log` and turned into
 * a null result, so callers must treat null as "no usable failure".
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.meta.dispatch.FailureCode
import io.renbeza.client.meta.dispatch.createCode
import io.renbeza.client.meta.dispatch.createCodeOrNull
import io.renbeza.client.meta.protocol.packFlags
import io.renbeza.client.meta.protocol.unpackFlags
import io.renbeza.client.meta.protocol.writeChunk
import io.renbeza.client.toShortString
import android.os.PersistableBundle
import io.renbeza.client.Tier
import io.renbeza.client.meta.codec.Keys.Failure.KEY_CODE
import io.renbeza.client.meta.codec.Keys.Failure.KEY_DETAILED_CODE
import io.renbeza.client.meta.codec.Keys.Failure.KEY_ERROR_CODE
import io.renbeza.client.meta.codec.Keys.Failure.KEY_FAILURE_ID
import io.renbeza.client.meta.codec.Keys.Failure.KEY_MESSAGE
import io.renbeza.client.meta.codec.Keys.Failure.KEY_ORIGIN
import io.renbeza.client.meta.codec.Keys.Failure.KEY_PAYLOAD
import io.renbeza.client.meta.codec.Keys.Failure.KEY_REQUEST
import io.renbeza.client.meta.codec.Keys.Failure.KEY_SEVERITY
import io.renbeza.client.meta.codec.Keys.Message.Pending.KEY_CHUNK
import io.renbeza.client.meta.codec.Keys.Message.Pending.KEY_CREATED
import io.renbeza.client.meta.codec.Keys.Message.Pending.KEY_ENTITY
import io.renbeza.client.meta.codec.Keys.Message.Pending.KEY_IDENTIFIER
import io.renbeza.client.meta.codec.Keys.Message.Pending.KEY_MESSAGE_ID
import io.renbeza.client.meta.codec.Keys.Message.Pending.KEY_REQUEST_CODE
import io.renbeza.client.meta.codec.Keys.Message.Pending.KEY_RETRY
import io.renbeza.client.meta.codec.Keys.Message.Pending.KEY_UUID_TEXT
import io.renbeza.client.meta.codec.Keys.Protocol.Chunking.KEY_CAPPED
import io.renbeza.client.meta.codec.Keys.Protocol.Chunking.KEY_END
import io.renbeza.client.meta.codec.Keys.Protocol.Chunking.KEY_EXPLICIT_END
import io.renbeza.client.meta.codec.Keys.Protocol.Chunking.KEY_INDEX
import io.renbeza.client.meta.codec.Keys.Protocol.Chunking.KEY_LAST
import io.renbeza.client.meta.codec.Keys.Protocol.Chunking.KEY_START
import io.renbeza.client.meta.codec.Keys.Protocol.Chunking.KEY_VOLUME
import io.renbeza.client.meta.dispatch.ClientInfo
import io.renbeza.client.meta.dispatch.getDeviceLabel
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.RenbezaClient
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.protocol.ChunkState
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.ReadOnlyChunkList.Chunk
import io.renbeza.client.meta.protocol.getValue
import io.renbeza.client.meta.protocol.putValue
import java.util.UUID

/**
 * Default methods carry all the logic; implementers provide `client` and an optional `log`, and
 * with a null `log` parse errors in `fromBundle` are dropped without a trace.
 */
interface FailureBundler {
   val client: RenbezaClient
   val log: Logger?

   fun toBundle(failure: MetaFailure?, protocol: ProtocolVersion): PersistableBundle? {
      // A null failure gives null, not an empty bundle.
      if (failure == null) return null
      val result = PersistableBundle()
      result.putValue(KEY_CODE, failure.code)
      result.putValue(KEY_DETAILED_CODE, failure.detailedCode)
      result.putValue(KEY_SEVERITY, failure.severity)
      result.putValue(KEY_MESSAGE, failure.rawMessage)
      // The request goes in as its own bundle; its message id is packed to an int by `packFlags`,
      // and its chunk is written by `writeChunk` for the given protocol, so the reader must use
      // the same protocol.
      val innerBundle = failure.request?.let { id ->
         PersistableBundle().apply {
            putValue(KEY_ENTITY, id.entity)
            putValue(KEY_MESSAGE_ID, id.messageId?.let { packFlags(it) })
            putValue(KEY_UUID_TEXT, id.uuidText)
            putValue(KEY_IDENTIFIER, id.identifier)
            putValue(KEY_REQUEST_CODE, id.requestCode)
            putValue(KEY_CHUNK, writeChunk(id.chunk, protocol))
            putValue(KEY_CREATED, id.created)
            putValue(KEY_RETRY, id.retry)
         }
      }
      result.putValue(KEY_REQUEST, innerBundle)
      // The tier is stored by enum name; `fromBundle` checks only for "LOCAL", so any other stored
      // name, or none, reads back as REMOTE.
      result.putValue(KEY_ORIGIN, failure.tier.name)
      result.putValue(KEY_FAILURE_ID, failure.failureId)
      return result
   }

   fun fromBundle(
      descriptor: ClientInfo?,
      messageId: MessageId,
      failure: PersistableBundle?,
      protocol: ProtocolVersion,
   ): MetaFailure? {
      val logger = log
      // An empty bundle is treated the same as null.
      if (failure == null || failure.isEmpty) return null
      return try {
         val origin = if (failure.getValue<String?>(KEY_ORIGIN) == "LOCAL") Tier.LOCAL else Tier.REMOTE
         val payload = parseLocalizedMessage(failure.getValue(KEY_PAYLOAD), protocol)
         val failureId = failure.getValue<String>(KEY_FAILURE_ID)
         val request = (failure.getValue<PersistableBundle>(KEY_REQUEST))?.let { b ->
            val entity = b.getValue<String>(KEY_ENTITY) ?: "pos"
            val unpacked = b.getValue<Int?>(KEY_MESSAGE_ID)?.let { unpackFlags(it) }
            val uuidText = b.getValue<String>(KEY_UUID_TEXT)
            // A missing identifier falls back to the UUID text.
            val id = b.getValue<String>(KEY_IDENTIFIER) ?: uuidText
            val requestCode = b.getValue<Long?>(KEY_REQUEST_CODE)
            val created = b.getValue<Long?>(KEY_CREATED)
            val retry = b.getValue<Int?>(KEY_RETRY)
            // Without UUID text the request alone becomes null, while the failure itself is still
            // built.
            if (uuidText == null || id == null) {
               null
            } else {
               // Malformed UUID text makes `UUID.fromString` throw; the outer catch then turns the
               // whole result into null.
               val uuid = UUID.fromString(uuidText)
               val chunkBundle = b.getValue<PersistableBundle?>(KEY_CHUNK)
               // A chunk is rebuilt only when it has an index; a missing start counts as 0.
               val chunk = chunkBundle?.let { c ->
                  c.getValue<Int?>(KEY_INDEX)?.let { index ->
                     val start = c.getValue<Int?>(KEY_START) ?: 0
                     val end = c.getValue<Int?>(KEY_END)
                     // Without a stored flag this derives from the bounds: start 5 and end 3 give
                     // true, start 0 and end 8 give false, and no end gives false.
                     val explicitEnd = c.getValue<Boolean?>(KEY_EXPLICIT_END) ?: (end != null && start >= end)
                     val capped = c.getValue<Boolean?>(KEY_CAPPED) ?: false
                     // Missing flags default to not capped and last.
                     val last = c.getValue<Boolean?>(KEY_LAST) ?: true
                     // The volume is an ordinal into `ChunkState.values()`; an out-of-range
                     // ordinal such as -1 yields a null volume instead of failing the parse.
                     val volume = c.getValue<Int?>(KEY_VOLUME)?.let {
                        try {
                           ChunkState.values()[it]
                        } catch (e: Exception) {
                           null
                        }
                     }
                     Chunk(index, start, end, capped, last, volume)
                  }
               }
               PendingMessage(entity, unpacked, uuid, id, requestCode, retry, chunk, created)
            }
         }
         // Both codes are created as REMOTE. A missing code becomes 450 and a missing severity 0.
         // For a LOCAL origin the version is the descriptor's short string or "N/A"; otherwise it
         // is the device label.
         val provisional =
            MetaFailure(
               failureId,
               request,
               code =
                  createCode(
                     failure.getValue<Int?>(KEY_CODE) ?: 450,
                     Tier.REMOTE,
                  ),
               detailedCode =
                  createCodeOrNull(
                     failure.getValue<Int?>(KEY_DETAILED_CODE),
                     Tier.REMOTE,
                  ),
               severity =
                  failure.getValue<Int?>(KEY_SEVERITY) ?: 0,
               origin = origin,
               version =
                  if (origin.local) {
                     descriptor?.let { it.toShortString() } ?: "N/A"
                  } else {
                     getDeviceLabel()
                  },
               rawMessage = failure.getValue<String>(KEY_MESSAGE),
               transient = true,
               data = payload,
            )
         // A missing error code reads as 0. It is used only by the 450 fallback and the final else
         // branch below.
         val errorCode = failure.getValue<Int?>(KEY_ERROR_CODE) ?: 0
         // Maps the received code and detail onto the ones reported locally
         val (overrideCode, overrideDetailed) =
            when (provisional.code) {
               // For 110 the new code depends on the detail. For example, detail 30 with
               // "CONFIG_REQUIRED" in the message gives 2950, and detail 30 with neither marker
               // gives 420. Detail 592 is matched before the 580..599 range, so it gives 430,
               // while detail 585 gives 410.
               110 -> {
                  val newCode =
                     when (provisional.detailedCode) {
                        30 -> {
                           if (provisional.message.contains("AUTHENTICATION_REQUIRED")) {
                              2900
                           } else if (provisional.message.contains("CONFIG_REQUIRED")) {
                              2950
                           } else {
                              420
                           }
                        }
                        40 -> 2900
                        60, 61 -> 430
                        70 -> 2950
                        71 -> 2960
                        592 -> 430
                        in 580..599 -> 410
                        else -> 420
                     }
                  newCode to provisional.toErrorResponseOrDefault()
               }
               // Code 490 is kept; detail 501 becomes 78 and any other detail 77.
               490 -> 490 to (if (provisional.detailedCode == 501) 78 else 77)
               // Details 550, 551 and 552 give code 500 with 410, 420 and 430. Any other detail
               // gives 460 with the negated error code, so error code -200 becomes detail 200 and
               // a missing one becomes 0.
               450 -> {
                  val mapped =
                     when (provisional.detailedCode) {
                        550 -> 410
                        551 -> 420
                        552 -> 430
                        else -> null
                     }
                  if (mapped != null) {
                     500 to mapped
                  } else {
                     460 to -errorCode
                  }
               }
               // 5040 is passed as the default detail for code 470.
               470 -> 470 to provisional.toErrorResponseOrDefault(5040)
               480 -> {
                  // Only detail 151 turns 480 into 410 with 5020.
                  if (provisional.detailedCode == 151) {
                     410 to 5020
                  } else {
                     480 to provisional.toErrorResponseOrDefault()
                  }
               }
               510 -> {
                  // Detail 409 gives 330 with 199. Otherwise the code is 550 and the detail falls
                  // back to `toErrorResponse` when the default variant yields null.
                  if (provisional.detailedCode == 409) {
                     330 to 199
                  } else {
                     550 to (provisional.toErrorResponseOrDefault() ?: provisional.toErrorResponse())
                  }
               }
               100 -> {
                  val mapped =
                     when (provisional.detailedCode) {
                        542 -> 55
                        543 -> 57
                        544 -> 58
                        else -> null
                     }
                  // Code 100 always becomes 120; details 542, 543 and 544 map to 55, 57 and 58.
                  120 to (mapped ?: provisional.toErrorResponseOrDefault())
               }
               500 -> 540 to (provisional.toErrorResponseOrDefault() ?: provisional.toErrorResponse())
               520 -> 420 to provisional.toErrorResponse()
               600 -> 600 to provisional.toErrorResponseOrDefault()
               101 -> 300 to provisional.toErrorResponse()
               200 -> 200 to provisional.toErrorResponse()
               481 -> 410 to provisional.toErrorResponse()
               320 -> 320 to provisional.toErrorResponseOrDefault()
               else ->
                  if (provisional.code == 120 || errorCode == -700) {
                     700 to provisional.toErrorResponse()
                  } else {
                     when (errorCode) {
                        -900 -> 900 to provisional.toErrorResponse()
                        -100 -> 310 to provisional.toErrorResponse()
                        -200 -> 450 to provisional.toErrorResponse()
                        else -> 460 to createCodeOrNull(errorCode, Tier.REMOTE)
                     }
                  }
            }
         var build = overrideCode
         // This check runs after the table, so a message containing "runtime invalid" in any case
         // yields 420 whatever code the table chose.
         if (provisional.message.contains("runtime invalid", ignoreCase = true)) build = 420
         val baseMessage =
            if (build == 300) {
               val parts = provisional.message.split(":", limit = 2)
               val wanted = parts[0]
               val actual = ClientConnector.capabilitiesSafe?.privileges ?: "[]"
               "$wanted != $actual"
            } else if (build == 460 && provisional.message.contains(provisional.code.toString())) {
               provisional.message
            } else {
               "${provisional.message} (${provisional.codes})"
            }
         val baseCode = createCode(build)
         // The detail may be a `FailureCode`, taken from the `toErrorResponse` calls, or an `Int`
         // from the literal table entries; an `Int` goes through `createCodeOrNull`, and any other
         // value gives null.
         val detailed = (overrideDetailed as? FailureCode) ?: createCodeOrNull(overrideDetailed as? Int)
         val severity = provisional.severity
         // The provisional failure becomes the cause, so the final failure still carries the
         // received codes and message.
         val cause = provisional.asFailureException()
         // The origin is swapped: any tier other than LOCAL becomes LOCAL and LOCAL becomes
         // REMOTE. The version switches to the device label only when the provisional origin was
         // LOCAL.
         val finalOrigin = if (provisional.origin != Tier.LOCAL) Tier.LOCAL else Tier.REMOTE
         val finalVersion = if (provisional.origin == Tier.LOCAL) getDeviceLabel() else provisional.version
         MetaFailure(
            failureId,
            request,
            code = baseCode,
            detailedCode = detailed,
            severity = severity,
            origin = finalOrigin,
            version = finalVersion,
            rawMessage = baseMessage,
            throwable = cause,
            data = payload,
         )
      } catch (t: Throwable) {
         // Any throwable in parsing, such as a bad UUID or a failing code lookup, is logged at
         // level 6 with the bundle and the throwable, and the method returns null instead of
         // rethrowing.
         logger?.log(
            6,
            t,
            "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s",
            failure,
            t,
         )
         null
      }
   }
}

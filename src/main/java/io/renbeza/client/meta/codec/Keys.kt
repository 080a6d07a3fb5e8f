package io.renbeza.client.meta.codec

import android.os.PersistableBundle
import io.renbeza.client.meta.protocol.TypedKey

/** A key whose value has the class of [T]; both ends of the connection read and write through these. */
internal inline fun <reified T : Any> typedKey(key: String): TypedKey<T> = KeyTypePair(key, T::class.javaObjectType)

/** As [typedKey], for values read back as nullable. */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Any> optionalKey(key: String): TypedKey<T?> = KeyTypePair(key, T::class.javaObjectType as Class<T?>)

/**
 * The keys of the message sections: failures, pending requests, chunks, config and domain payloads.
 */
internal object Keys {

    object Failure {
        val KEY_CODE = optionalKey<Int>("f.code")
        val KEY_DETAILED_CODE = optionalKey<Int>("f.detailedCode")
        val KEY_ERROR_CODE = optionalKey<Int>("f.errorCode")
        val KEY_SEVERITY = optionalKey<Int>("f.severity")
        val KEY_MESSAGE = typedKey<String>("f.message")
        val KEY_ORIGIN = optionalKey<String>("f.origin")
        val KEY_FAILURE_ID = typedKey<String>("f.id")
        val KEY_PAYLOAD = typedKey<PersistableBundle>("f.payload")
        val KEY_REQUEST = typedKey<PersistableBundle>("f.request")
    }

    object Message {
        object Pending {
            val KEY_ENTITY = typedKey<String>("p.entity")
            val KEY_MESSAGE_ID = optionalKey<Int>("p.messageId")
            val KEY_UUID_TEXT = typedKey<String>("p.uuid")
            val KEY_IDENTIFIER = typedKey<String>("p.identifier")
            val KEY_REQUEST_CODE = optionalKey<Long>("p.requestCode")
            val KEY_CHUNK = optionalKey<PersistableBundle>("p.chunk")
            val KEY_CREATED = optionalKey<Long>("p.created")
            val KEY_RETRY = optionalKey<Int>("p.retry")
        }
    }

    object Protocol {
        object BundleKeys {
            val stickinessKey = typedKey<String>("stickiness")
            val protocols = typedKey<IntArray>("protocols")
        }

        object Chunking {
            val KEY_INDEX = optionalKey<Int>("c.index")
            val KEY_START = optionalKey<Int>("c.start")
            val KEY_END = optionalKey<Int>("c.end")
            val KEY_EXPLICIT_END = optionalKey<Boolean>("c.explicitEnd")
            val KEY_CAPPED = optionalKey<Boolean>("c.capped")
            val KEY_LAST = optionalKey<Boolean>("c.last")
            val KEY_VOLUME = optionalKey<Int>("c.volume")
        }
    }

    /** The pending request as a client message carries it: the same keys as [Message.Pending]. */
    object Request {
        val transaction = Failure.KEY_REQUEST

        object Pending {
            val typeKey = Message.Pending.KEY_ENTITY.key
            val uuidKey = Message.Pending.KEY_UUID_TEXT.key
            val textKey = Message.Pending.KEY_IDENTIFIER.key
            val messageIdKey = typedKey<Int>(Message.Pending.KEY_MESSAGE_ID.key)
            val requestCodeKey = typedKey<Long>(Message.Pending.KEY_REQUEST_CODE.key)
            val createdKey = typedKey<Long>(Message.Pending.KEY_CREATED.key)
            val retryKey = typedKey<Int>(Message.Pending.KEY_RETRY.key)
            val chunkKey = typedKey<PersistableBundle>(Message.Pending.KEY_CHUNK.key)
        }
    }

    object BundleKeys {
        /** A pending request written by BundleConverters: the same keys as [Message.Pending]. */
        object TransactionKeys {
            val entity = typedKey<String>(Message.Pending.KEY_ENTITY.key)
            val messageId = typedKey<Int>(Message.Pending.KEY_MESSAGE_ID.key)
            val uuid = typedKey<String>(Message.Pending.KEY_UUID_TEXT.key)
            val identifier = typedKey<String>(Message.Pending.KEY_IDENTIFIER.key)
            val requestCode = typedKey<Long>(Message.Pending.KEY_REQUEST_CODE.key)
            val chunk = typedKey<PersistableBundle>(Message.Pending.KEY_CHUNK.key)
            val created = typedKey<Long>(Message.Pending.KEY_CREATED.key)
            val retry = typedKey<Int>(Message.Pending.KEY_RETRY.key)
        }
    }

    object BundleKeys2 {
        val payload = typedKey<PersistableBundle>("payload")

        /** A single value sent as the payload. */
        val VALUE = typedKey<Any>("value")

        val pingKey = typedKey<String>("ping")

        /** A chunk of a list: the same keys as [Protocol.Chunking]. */
        object CardKeys {
            val chunk = typedKey<Int>(Protocol.Chunking.KEY_INDEX.key)
            val index = chunk
            val start = typedKey<Int>(Protocol.Chunking.KEY_START.key)
            val end = typedKey<Int>(Protocol.Chunking.KEY_END.key)
            val explicitEnd = typedKey<Boolean>(Protocol.Chunking.KEY_EXPLICIT_END.key)
            val last = typedKey<Boolean>(Protocol.Chunking.KEY_LAST.key)
            val capped = typedKey<Boolean>(Protocol.Chunking.KEY_CAPPED.key)
            val increasing = typedKey<Boolean>("c.increasing")
            val volume = typedKey<Int>(Protocol.Chunking.KEY_VOLUME.key)
            val state = volume
        }
    }

    object Messages {
        /** The request a config message refers to. */
        object TransactionKeys {
            val requestId = typedKey<String>("r.id")
            val messageIdentifier = typedKey<Int>(Message.Pending.KEY_MESSAGE_ID.key)
            val idString = typedKey<String>(Message.Pending.KEY_IDENTIFIER.key)
            val uuid = typedKey<String>(Message.Pending.KEY_UUID_TEXT.key)
            val requestCode = typedKey<Long>(Message.Pending.KEY_REQUEST_CODE.key)
            val flags = typedKey<PersistableBundle>("r.transaction")
            val retry = typedKey<Int>(Message.Pending.KEY_RETRY.key)
            val created = typedKey<Long>(Message.Pending.KEY_CREATED.key)
        }
    }

    object Config {
        val value = typedKey<Any>("value")

        object ChunkKeys {
            val count = typedKey<Int>("chunk.count")
            val start = typedKey<Int>("chunk.start")
            val end = typedKey<Int>("chunk.end")
            val explicitEnd = typedKey<Boolean>("chunk.explicitEnd")
            val capped = typedKey<Boolean>("chunk.capped")
            val increasing = typedKey<Boolean>("chunk.increasing")
            val state = typedKey<Int>("chunk.state")
        }

        object LoginKeys {
            val force = typedKey<Boolean>("login.force")
            val username = typedKey<CharArray>("login.username")
            val password = typedKey<IntArray>("login.password")
            val unlockToken = typedKey<CharArray>("login.unlockToken")
        }

        object MessageIdKeys {
            val identifier = typedKey<Int>("messageId.identifier")
            val module = typedKey<Int>("messageId.module")
        }

        object RenbezaKeyKeys {
            val type = typedKey<String>("key.type")
            val name = typedKey<String>("key.name")
            val expires = typedKey<Number>("key.expires")
            val key = typedKey<ByteArray>("key.key")
        }

        object StoreKeys {
            val storeId = typedKey<String>(Domain.StoreKeys.id.key)
            val linked = typedKey<Boolean>("store.linked")
            val query = typedKey<String>("store.query")
            val pin = typedKey<Int>("store.pin")
            val acquirerStoreId = Domain.StoreKeys.acquirerStoreId
            val name = Domain.StoreKeys.name
            val address = Domain.StoreKeys.address
            val zip = Domain.StoreKeys.postalCode
            val city = Domain.StoreKeys.city
            val country = Domain.StoreKeys.country
            val phone = Domain.StoreKeys.phone
            val businessRegistrationNumber = Domain.StoreKeys.businessRegistrationNumber
            val requirePin = Domain.StoreKeys.requirePin
            val timeZoneId = typedKey<String>("store.timeZone")
        }
    }

    object Domain {
        object PaymentKeys {
            val id = typedKey<String>("psp.id")
            val type = typedKey<String>("psp.type")
            val processorName = typedKey<String>("psp.processor")
        }

        object TerminalKeys {
            val name = typedKey<String>("terminal.name")
            val scheme = typedKey<String>("terminal.scheme")
            val aid = typedKey<String>("terminal.aid")
        }

        object SchemeKeys {
            val id = typedKey<Number>("scheme.id")
            val name = typedKey<String>("scheme.name")
        }

        object StoreKeys {
            val id = typedKey<String>("store.id")
            val name = typedKey<String>("store.name")
            val acquirerStoreId = typedKey<String>("store.acquirerStoreId")
            val address = typedKey<String>("store.address")
            val postalCode = typedKey<String>("store.zip")
            val city = typedKey<String>("store.city")
            val country = typedKey<String>("store.country")
            val phone = typedKey<String>("store.phone")
            val businessRegistrationNumber = typedKey<String>("store.brn")
            val requirePin = typedKey<Boolean>("store.requirePin")
            val description = typedKey<String>("store.description")
        }

        object TokenKeys {
            val id = typedKey<String>("token.id")
            val name = typedKey<String>("token.name")
        }
    }

    object FailureKeys {
        val messageCode = typedKey<String>("text.code")
        val message = typedKey<String>("text.message")
        val locale = typedKey<String>("text.locale")
        val domain = typedKey<String>("text.domain")
    }
}

/** The defaults of the Renbeza app for transaction requests, from the header of a new request. */
internal object TransactionKeys {
    val LOCALE = typedKey<String>("t.locale")
    val AMOUNT_ISO_CODES = typedKey<Boolean>("t.amountIsoCodes")
    val BATCH_TYPE = typedKey<String>("t.batchType")
}

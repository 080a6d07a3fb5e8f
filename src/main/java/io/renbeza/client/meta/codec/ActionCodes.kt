package io.renbeza.client.meta.codec

import io.renbeza.client.meta.message.MessageKind
import io.renbeza.client.meta.protocol.MessageId

/** The message id of each config action: its code in the config module. */
object ActionCodes {

    // equals the config manager's concurrency, the key its receiver is registered under
    const val MODULE = 20

    // 5 and 6 are each module's request and abort (MessageKind)
    enum class ActionCodeSet(val code: Int) {
        GET_STORE(1),
        GET_STORES(2),
        GET_CAPABILITIES(3),
        GET_RUNTIME(4),
        GET_RENBEZA_KEY(14),
        LAUNCH_RENBEZA(15),
        LOGIN_RENBEZA(7),
        LOGIN_AT_RENBEZA(8),
        CONFIGURE_RENBEZA(9),
        CONFIGURE_AT_RENBEZA(10),
        LOGIN_RENBEZA_KEY(11),
        CONFIGURE_RENBEZA_STORES(12),
        CONFIGURE_RENBEZA_STORE(13);

        val messageId = MessageId(code, MODULE)
    }

    val getStore = ActionCodeSet.GET_STORE.messageId

    /** The replies the config marshaller reads by their message id. */
    fun getStoreCode() = getStore
    fun getStoresCode() = ActionCodeSet.GET_STORES.messageId
    fun getPairCode() = ActionCodeSet.LOGIN_RENBEZA_KEY.messageId
    fun getMessageTextCode() = MessageKind.REQUEST.derive(MODULE)
    fun getMessageCode() = MessageKind.REQUEST.derive(MODULE)
    fun getAckCode() = MessageKind.ABORT.derive(MODULE)
    fun getDefaultCode() = MessageKindCode.ACK.messageId
    val getStores = ActionCodeSet.GET_STORES.messageId
    val getCapabilities = ActionCodeSet.GET_CAPABILITIES.messageId
    val getRuntime = ActionCodeSet.GET_RUNTIME.messageId
    val getRenbezaKey = ActionCodeSet.GET_RENBEZA_KEY.messageId
    val launchRenbeza = ActionCodeSet.LAUNCH_RENBEZA.messageId
    val loginRenbeza = ActionCodeSet.LOGIN_RENBEZA.messageId
    val loginAtRenbeza = ActionCodeSet.LOGIN_AT_RENBEZA.messageId
    val configureRenbeza = ActionCodeSet.CONFIGURE_RENBEZA.messageId
    val configureAtRenbeza = ActionCodeSet.CONFIGURE_AT_RENBEZA.messageId
    val loginRenbezaKey = ActionCodeSet.LOGIN_RENBEZA_KEY.messageId
    val configureRenbezaStores = ActionCodeSet.CONFIGURE_RENBEZA_STORES.messageId
    val configureRenbezaStore = ActionCodeSet.CONFIGURE_RENBEZA_STORE.messageId

    val actions = Actions

    /** The config actions with their own log options, see RequestPolicy.optionsFor. */
    object Actions {
        fun quietAction() = getRuntime
        fun verboseAction() = getCapabilities
    }
}

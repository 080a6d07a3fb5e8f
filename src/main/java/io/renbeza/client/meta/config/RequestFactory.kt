/*
 * Gives static entry points for config requests. createManager wraps a request store, narrowed to
 * ConfigAction with the string cfg, in a ConfigRequestHandler. createRequest sends an action
 * through a manager's client-manager view to produce a Request.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.meta.dispatch.asClientManager
import io.renbeza.client.Action
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequestOptions
import io.renbeza.client.config.ConfigAction
import io.renbeza.client.config.ConfigManager
import io.renbeza.client.meta.dispatch.BlockingAction
import io.renbeza.client.meta.dispatch.RequestStore

object RequestFactory {

    const val CODE_320 : Int = 320;
    const val CODE_230 : Int = 230;
    const val CODE_10000 : Int = 10000;
    const val CODE_10100 : Int = 10100;
    const val CODE_10110 : Int = 10110;
    const val CODE_10501 : Int = 10501;
    const val CODE_10200 : Int = 10200;
    const val CODE_10300 : Int = 10300;
    const val CODE_10500 : Int = 10500;


    /**
     * The action must be both a BlockingAction and a ConfigAction with the same result type R.
     * Timeout defaults to 30000 and options to null. requestCode and process may be null, and all
     * of these are passed on with the action first.
     */
    @JvmStatic
    fun <A, R> createRequest(
            manager: ConfigManager,
            requestCode: Long?,
            process: Boolean?,
            action: A,
            timeout: Long = 30000,
            options: RequestHandlerOnRequestOptions? = null): Request where A : BlockingAction<R>, A : ConfigAction<R> {
        return manager.asClientManager().createRequest(action, requestCode, process, timeout, options);
    }

    @JvmStatic
    fun createManager(requests: RequestStore<Action<*>>): ConfigManager {
        return ConfigRequestHandler(requests.narrow(ConfigAction::class.java, "cfg"));
    }

}

package io.renbeza.client.meta.codec

import io.renbeza.client.meta.process.describeArgs
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log
import io.renbeza.client.meta.logging.d
import io.renbeza.client.meta.logging.v
import io.renbeza.client.meta.connection.AppContext

class TaskHelper(val options: AppContext) {

    private val logger = options.log + "ap"

    /**
     * Returns false without moving when the activity is finishing, when moveTaskToBack refuses, or
     * on any exception. Passing true moves the task even if this activity is not its root.
     */
    fun moveToBack(activity: Activity, reason: String = "__af061dc67e3f96aa271689f52c40255ec91fa0eb62fdd91cc4529c3010374c34__"): Boolean {

        try {

            if (activity.isFinishing) {
                logger.log(Log.WARN, "%s__cf6574d6c43d54efe8516b155fca3d3374e94561e03b7486a3504fea7566b7b54aae49d1f57bb523291e1025242dcff0__%s__25d894a16720952f1a404a4c94f4f265__%s", reason, "__b43efc4fbdfe6cc570f37398c92594a2__", activity)
                return false
            }

        } catch (e: Exception) {
            logger.log(Log.WARN, e, "%s__18b25c8289f334733b0b59e7cfacc3694c99066c37a511abbf21d91389e22bdd__%s__25d894a16720952f1a404a4c94f4f265__%s", reason, "__b43efc4fbdfe6cc570f37398c92594a2__", activity)
            return false
        }

        try {

            when (activity.moveTaskToBack(true)) {
                true -> {
                    // The task is looked up after the move, and a missing task is logged as
                    // "null".
                    logger.log(Log.DEBUG, "%s__959ea615501f353992e55699ef4df96dba26a9eb634b2d707915bbfc2dfdadf1__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s", reason, "__b43efc4fbdfe6cc570f37398c92594a2__", findTaskByActivity(activity, reason).describe(), activity)
                    return true
                }
                else -> {
                    logger.log(Log.WARN, "%s__18b25c8289f334733b0b59e7cfacc3694c99066c37a511abbf21d91389e22bdd__%s__25d894a16720952f1a404a4c94f4f265__%s", reason, "__b43efc4fbdfe6cc570f37398c92594a2__", activity)
                }
            }

        } catch (e: Exception) {
            logger.log(Log.WARN, e, "%s__18b25c8289f334733b0b59e7cfacc3694c99066c37a511abbf21d91389e22bdd__%s__25d894a16720952f1a404a4c94f4f265__%s", reason, "__b43efc4fbdfe6cc570f37398c92594a2__", activity)
        }

        return false

    }

    fun moveComponentToBack(name: ComponentName? = null, reason: String = "__baa9393b409e1058ebe24f2adbe26056ffd8ca5557921d9deeebda61af56985b__"): Boolean {
        findTaskByComponent(name, reason).let { task ->
            return moveToFront(name?.className ?: task?.taskInfo?.baseActivity?.className, task, reason)
        }
    }

    fun <T: Activity> moveClassToBack(activity: Class<T>, reason: String = "__baa9393b409e1058ebe24f2adbe26056ffd8ca5557921d9deeebda61af56985b__"): Boolean {
        return moveToFront(activity.name, findTaskByClass(activity, reason), reason)
    }

    /**
     * The first value is whether the task was brought forward, the second whether content focus
     * was requested. Focused gives (true, true) and finishing gives (false, false).
     */
    fun checkWindowState(activity: Activity, reason: String = "__baa9393b409e1058ebe24f2adbe26056ffd8ca5557921d9deeebda61af56985b__"): Pair<Boolean, Boolean> {

        if (activity.hasWindowFocus()) {
            logger.v { logger.format("%s__e1648793c733dc33c0dac73ecfa0c13f15fbde61206d6e91cdfc33b4720e8f88bfb1920148331dbd9432cb7a957bb1ec__%s", reason, activity) }
            return Pair(true, true)
        }

        if (activity.isFinishing) {
            logger.log(Log.WARN, "%s__cf6574d6c43d54efe8516b155fca3d3374e94561e03b7486a3504fea7566b7b54aae49d1f57bb523291e1025242dcff0__%s__25d894a16720952f1a404a4c94f4f265__%s", reason, "__3fd29f4de2edaa9bada636b5b3292160__", activity)
            return Pair(false, false)
        }

        return Pair(
                moveToFront(activity.toString(), findTaskByActivity(activity, reason), reason),
                FocusHelper.requestContentFocus(activity)
        )

    }

    fun findTaskByActivity(activity: Activity, reason: String): ActivityManager.AppTask? {

        val id = activity.taskId

        getAppTasks(reason).forEach { task ->

            val info = task.taskInfo ?: return@forEach

            // TaskInfo.taskId is readable only from Q. Older releases fall back to persistentId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                when (id == info.taskId) {
                    true -> return task
                    else -> return@forEach // no match; keep going
                }
            }

            if (id == info.persistentId) {
                return task
            }

        }

        return null

    }

    fun findTaskByComponent(name: ComponentName?, reason: String): ActivityManager.AppTask? {

        val matches = mutableMapOf<ComponentName, ActivityManager.AppTask>()

        getAppTasks(reason).forEach { task ->

            val info = task.taskInfo ?: return@forEach
            // Tasks with no activities are skipped, whether or not a name is given.
            if (info.numActivities == 0) return@forEach

            if (name == null) {
                // Tasks are keyed by base activity, so several tasks sharing one base collapse
                // into a single entry, and the last one wins.
                info.baseActivity?.let { component ->
                    matches.put(component, task)
                }
                return@forEach
            }

            // The first task whose top, base or original activity equals the name wins.
            when (name) {
                info.topActivity,
                info.baseActivity,
                info.origActivity -> return task
            }

        }

        // without a name, only an unambiguous single task is returned
        when (matches.size) {
            1 -> return matches.values.first()
        }

        return null

    }

    fun <T: Activity> findTaskByClass(activity: Class<T>, reason: String): ActivityManager.AppTask? {
        return findTaskByComponent(ComponentName(options.application, activity), reason)
    }

    fun ActivityManager.AppTask?.describe(): String {

        if (null == this) return "null"

        val info     = this.taskInfo
        // taskId is readable only from Q, as in findTaskByActivity.
        val id       = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) this.taskInfo.taskId else info.persistentId
        val top      = info.topActivity
        val base     = info.baseActivity
        val original = info.origActivity

        return "[id: $id; top: $top; base: $base; orig: $original]"

    }

    /**
     * A SecurityException yields an empty list, so callers see "no task" rather than a failure.
     * Other exceptions propagate.
     */
    fun getAppTasks(reason: String): List<ActivityManager.AppTask> {
        try {
            val manager = options.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return manager.appTasks
        } catch (e: SecurityException) {
            logger.log(Log.ERROR, e, "%s__cdb77f9a44cdf6e0a94d065304e3ae7452934766575ed00c457a9e1bf774c829__", reason)
        }
        return emptyList()
    }

    /**
     * The activity string is used only for logging. A null string or task returns false and
     * nothing is moved.
     */
    fun moveToFront(activity: String?, appTask: ActivityManager.AppTask?, reason: String): Boolean {

        if (activity == null || appTask == null) {
            logger.log(Log.WARN, "%s__864b6e47e1941ddc4688ed6c193c88997ad6fac917f4f82a04f12e3adb834a3d__%s__25d894a16720952f1a404a4c94f4f265__%s", reason, "__3fd29f4de2edaa9bada636b5b3292160__", activity)
            return false
        }

        appTask.moveToFront()
        logger.d { logger.format("%s__959ea615501f353992e55699ef4df96dba26a9eb634b2d707915bbfc2dfdadf1__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s", reason, "__3fd29f4de2edaa9bada636b5b3292160__", appTask.describe(), activity) }

        return true

    }


    override fun toString() = describeArgs()

}

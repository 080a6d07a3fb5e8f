/*
 * Shows notification toasts in a vertical stack, at most three at a time, and holds any further
 * configs in a first-in, first-out queue. Each toast stores its config in its tag, which is how
 * repeated submissions of an equal config are detected and ignored. A toast slides up from half
 * the screen height to enter. It slides back down and leaves when the user dismisses it, or after
 * five seconds unless its style is Alert. Its removal then lets the next queued config in.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.TimeUnit
import kotlin.sequences.Sequence

/**
 * Non-Alert toasts are removed after this many seconds, which is 5000 ms once converted with
 * TimeUnit.
 */
private const val TOAST_LIFE_TIME_SEC = 5L

private const val LIMIT_OF_VISIBLE_TOASTS = 3

internal class StackOfToastsLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributes, defStyleAttr) {

    /**
     * Slide distance in pixels, taken from the system display rather than this view; a 1920 px
     * tall screen gives 960f.
     */
    private val halfOfScreen = Resources.getSystem().displayMetrics.heightPixels / 2f
    /**
     * Configs that arrive while three toasts are shown wait here in arrival order; contains uses
     * config equality to keep out duplicates.
     */
    private val waitingQueue: Queue<SumUpToastConfig> = ArrayDeque()

    init {
        orientation = VERTICAL
        // The divider is drawn only between children, sized by the padding dimension and painted a
        // transparent colour, so it acts purely as spacing.
        showDividers = SHOW_DIVIDER_MIDDLE
        val verticalSeparator = ShapeDrawable()
        verticalSeparator.shape = RectShape()
        verticalSeparator.intrinsicHeight =
            resources.getDimensionPixelSize(R.dimen.sumup_notification_toast_vertical_padding)
        verticalSeparator.intrinsicWidth =
            resources.getDimensionPixelSize(R.dimen.sumup_notification_toast_vertical_padding)
        verticalSeparator.paint.color = ViewUtils.getColorFromAttr(context, R.attr.circuitUi_tokens_background_Transparent)
        dividerDrawable = verticalSeparator
    }

    /**
     * Lazy sequence that reads children by index and checks childCount on every step; remove steps
     * the index back so the next child is not skipped.
     */
    private fun ViewGroup.getChildren(): Sequence<View> {
        return object : Sequence<View> {
            override fun iterator(): MutableIterator<View> {
                return object : MutableIterator<View> {
                    private var index = 0
                    override fun hasNext(): Boolean = index < childCount

                    override fun next(): View = getChildAt(index++)
                        ?: throw IndexOutOfBoundsException("Index: $index, Size: $childCount")

                    override fun remove() {
                        removeViewAt(--index)
                    }
                }
            }
        }
    }

    fun submitNotification(config: SumUpToastConfig) {
        if (isOnUI(config).not()) {
            // With two toasts shown a third is added at once; with three, the config goes to the
            // queue instead.
            if (childCount < LIMIT_OF_VISIBLE_TOASTS) {
                addToast(config)
            } else if (waitingQueue.contains(config).not()) {
                waitingQueue.add(config)
            }
        }
    }

    fun submitNotifications(configs: Iterable<SumUpToastConfig>) {
        configs.forEach(::submitNotification)
    }

    /**
     * Casts every child's tag to SumUpToastConfig, which holds because addToast only adds views
     * built by fromConfig.
     */
    private fun isOnUI(config: SumUpToastConfig): Boolean =
        getChildren().map { it.tag as SumUpToastConfig }.contains(config)

    private fun fromConfig(sumUpToastConfig: SumUpToastConfig): SumUpNotificationToast {
        val toast = SumUpNotificationToast(context)
        toast.tag = sumUpToastConfig
        toast.toastStyle = sumUpToastConfig.style
        sumUpToastConfig.title?.let { toast.title = it.toString() }
        sumUpToastConfig.description?.let { toast.description = it.toString() }
        toast.setDismissIconVisibility(sumUpToastConfig.dismissibleByUser)
        // The dismiss click and the timer both call removeToast, so one toast may be asked to
        // leave twice.
        toast.onDismissClickedListener = { removeToast(toast) }
        // Alert toasts get no timer and leave only through the dismiss listener.
        if (sumUpToastConfig.style != SumUpNotificationToastStyle.Alert) {
            postDelayed({
                removeToast(toast)
            }, TimeUnit.SECONDS.toMillis(TOAST_LIFE_TIME_SEC))
        }
        return toast
    }

    private fun removeToast(toast: SumUpNotificationToast) {
        // The view is removed only after it slides down, and then one queued config takes its
        // place, keeping the count at three or fewer. A toast already removed (dismissed before
        // its timer fired) frees no place, so nothing more is taken from the queue.
        toast.animate().translationY(halfOfScreen).withEndAction {
            if (indexOfChild(toast) >= 0) {
                removeView(toast)
                processWaitingQueue()
            }
        }.start()
    }

    private fun processWaitingQueue() {
        waitingQueue.poll()?.let {
            addToast(it)
        }
    }

    private fun addToast(config: SumUpToastConfig) {
        val toast = fromConfig(config)
        // Index 0 places the newest toast at the top of the stack.
        addView(toast, 0)
        playAddAnimation(toast)
    }

    private fun playAddAnimation(toast: SumUpNotificationToast) {
        // Starts the toast offset downward, then animates it to 0 so it slides up into place.
        toast.translationY = halfOfScreen
        toast.animate().translationY(0f).start()
    }
}

/*
 * Builds a notification view from one shared layout and shows it either as a Snackbar attached to
 * an Activity's content or as a Toast. Both public paths inflate the same layout and fill in the
 * title, description and icon from the config. Each also gives the layout a background whose
 * stroke uses the style's highlight color. Only the snackbar path wires up the dismiss button. The
 * snackbar path needs an Activity context and returns null otherwise, while the toast path retries
 * inflation with a themed wrapper context.
 */
package com.fenvevo.designlib.circuitui.components

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * An object that provides utility methods for creating and customizing SumUpNotification UI component
 * based on the given [SumUpToastConfig] configuration.
 */
object SumUpNotification {

    /**
     * Creates a [Snackbar] UI component
     * @param context The context of the Activity where the notification will be shown.
     * @param config The configuration data class for the notification.
     */
    fun snackbar(context: Context, config: SumUpToastConfig): Snackbar? {
        // The snackbar is created first so that its dismiss method can be bound to the layout's
        // button. A non-Activity context, or content without a ViewGroup child, ends here with
        // null.
        val snackBar = createSnackbar(context, config.dismissibleByUser) ?: return null
        val notificationLayout = getNotificationLayout(context) ?: return null
        notificationLayout.showTitle(config.title?.toString())
        notificationLayout.showDescription(config.description?.toString())
        notificationLayout.showDismissButton(
            config.dismissibleByUser,
            onDismissAction = snackBar::dismiss
        )
        notificationLayout.showNotificationIcon(
            config.style.notificationIcon,
            config.style.highlightColorAttrRes
        )
        notificationLayout.background = context.gradientDrawable(config)
        val snackBarMarginHeightPixels =
            context.resources.getDimension(R.dimen.sumup_snack_bar_margin_bottom)
        // This cast assumes the snackbar's root view is a SnackbarLayout. Its default children are
        // removed and the custom layout is added at index 0. The background is made transparent so
        // only the custom drawable shows, and the bottom padding acts as the margin.
        val snackBarView = snackBar.view as Snackbar.SnackbarLayout
        snackBar.view.setBackgroundColor(Color.TRANSPARENT)
        snackBarView.setPadding(0, 0, 0, snackBarMarginHeightPixels.toInt())
        snackBarView.removeAllViews()
        snackBarView.addView(notificationLayout, 0)
        return snackBar
    }

    /**
     * Creates a [Toast] UI component
     * @param context The context of the Activity where the notification will be shown.
     * @param config The configuration data class for the notification.
     * @param fallbackTheme If the provided context is not inflatable because
     * of different/custom theme configuration, here you can provide a
     * Theme that will be used as fallback.
     */
    @Suppress("TooGenericExceptionCaught")
    fun toast(
        context: Context,
        config: SumUpToastConfig,
        fallbackTheme: Resources.Theme? = null
    ): Toast {
        var fallbackContext = context
        // If inflating with the caller's context throws InflateException or returns null,
        // inflation is retried once with a ContextThemeWrapper. A second null fails at the !!, and
        // a second InflateException propagates to the caller.
        val notificationLayout = try {
            getNotificationLayout(context) ?: throw InflateException()
        } catch (e: InflateException) {
            fallbackContext = fallbackTheme.getFallbackContextWrapper(context)
            getNotificationLayout(fallbackContext)!!
        }
        notificationLayout.showTitle(config.title?.toString())
        notificationLayout.showDescription(config.description?.toString())
        notificationLayout.showNotificationIcon(
            config.style.notificationIcon,
            config.style.highlightColorAttrRes
        )
        // fallbackContext still holds the original context when the first inflation succeeded. The
        // drawable, the Toast and the margin dimension therefore all come from whichever context
        // actually inflated the layout.
        notificationLayout.background = fallbackContext.gradientDrawable(config)
        val toast = Toast(fallbackContext)
        toast.view = notificationLayout
        toast.duration = Toast.LENGTH_LONG
        val toastMarginHeightPixels =
            fallbackContext.resources.getDimension(R.dimen.sumup_simple_toast_margin_bottom)
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, toastMarginHeightPixels.toInt())
        return toast
    }

    private fun createSnackbar(context: Context, dismissibleByUser: Boolean): Snackbar? {
        val activity = context as? Activity
        // The first child of the android.R.id.content container becomes the snackbar anchor. Null
        // is returned when there is no such child or when it is not a ViewGroup.
        val parentView = activity?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        val rootView = parentView as? ViewGroup
        if (rootView == null) return null
        // A dismissible snackbar stays until it is dismissed, for example through the button. A
        // non-dismissible one hides the button and closes after the long duration instead.
        val duration = when (dismissibleByUser) {
            true -> Snackbar.LENGTH_INDEFINITE
            false -> Snackbar.LENGTH_LONG
        }
        return Snackbar.make(rootView, "", duration)
    }

    private fun getNotificationLayout(context: Context): View? {
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(R.layout.sumup_notification_toast, null)
    }

    /**
     * A null theme falls back to the library's CircuitUITheme, while a given theme is layered over
     * the caller's context.
     */
    private fun Resources.Theme?.getFallbackContextWrapper(context: Context): Context {
        return if (this == null) {
            ContextThemeWrapper(context, R.style.CircuitUITheme)
        } else {
            ContextThemeWrapper(context, this)
        }
    }

    private fun Context.gradientDrawable(config: SumUpToastConfig): GradientDrawable {
        // The cast requires the background resource to be a GradientDrawable. The stroke width is
        // the dimension truncated to an int, and the stroke color is resolved from the style's
        // theme attribute in this context.
        val background = ContextCompat.getDrawable(this, R.drawable.sumup_notification_toast_background)
            as GradientDrawable
        val strokeSize = resources.getDimension(R.dimen.sumup_notification_toast_stroke_size).toInt()
        val highlightColor = ViewUtils.getColorFromAttr(
            context = this,
            attrResId = config.style.highlightColorAttrRes
        )
        background.setStroke(strokeSize, highlightColor)
        return background
    }

    private fun View.showTitle(title: String?) {
        val titleView = this.findViewById<TextView>(R.id.tv_notification_toast_title)
        if (titleView == null) return
        titleView.text = title
        // The text is always assigned, but a null, empty or whitespace-only title hides the view
        // so it takes no space.
        titleView.visibility = if (title.isNullOrBlank()) GONE else VISIBLE
    }

    private fun View.showDescription(description: String?) {
        val descriptionView = this.findViewById<TextView>(R.id.tv_notification_toast_description)
        if (descriptionView == null) return
        descriptionView.text = description
        descriptionView.visibility = if (description.isNullOrBlank()) GONE else VISIBLE
    }

    private fun View.showDismissButton(dismissibleByUser: Boolean, onDismissAction: (() -> Unit)?) {
        val dismissButton = this.findViewById<AppCompatImageView>(R.id.iv_notification_toast_dismiss_icon)
        if (dismissButton == null) return
        // The toast path never calls this method, so in a toast the button keeps the visibility
        // defined by the layout.
        dismissButton.setOnClickListener {
            onDismissAction?.invoke()
        }
        dismissButton.visibility = if (dismissibleByUser) VISIBLE else GONE
    }

    private fun View.showNotificationIcon(
        @DrawableRes notificationIcon: Int,
        @AttrRes highlightColorAttrRes: Int
    ) {
        val notificationIconView = this.findViewById<AppCompatImageView>(R.id.iv_notification_toast_icon)
        if (notificationIconView == null) return
        notificationIconView.setImageResource(notificationIcon)
        val highlightColor = ViewUtils.getColorFromAttr(
            context = notificationIconView.context,
            attrResId = highlightColorAttrRes
        )
        // The icon is tinted with the same highlight attribute as the border stroke, resolved
        // through the icon view's own context.
        notificationIconView.setColorFilter(highlightColor)
        notificationIconView.visibility = VISIBLE
    }
}

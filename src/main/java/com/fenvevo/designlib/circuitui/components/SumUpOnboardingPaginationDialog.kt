package com.fenvevo.designlib.circuitui.components

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AlphaAnimation
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupOnboardingPaginationBinding
import com.fenvevo.designlib.circuitui.models.OnboardingSlide

/**
 * Displays an instance of Onboarding Pagination Slider for the User to navigate through the marketing slides
 * @param onboardingSlides List of OnboardingSlide, `List<OnboardingSlide>`
 * @param onNextStepButtonClicked Callback that provides the current slide displayed when NEXT button is clicked
 * @param onFinishButtonClicked Callback to handle onFinishButton click when reached the last slide of the list
 * @param onDismissDialogClicked Callback to handle onDismissDialogClick during the marketing slides
 * @param animate Boolean flag to decide if add an animation for the show up of the dialog
 * @param cancelable flag that determines if the fragment can be cancelled or not
 */
internal class SumUpOnboardingPaginationDialog(
    private val onboardingSlides: List<OnboardingSlide>,
    private val onNextStepButtonClicked: (Int) -> Unit,
    private val onFinishButtonClicked: () -> Unit,
    private val onDismissDialogClicked: () -> Unit,
    private val animate: Boolean,
    cancelable: Boolean = true,
) : DialogFragment() {

    private lateinit var binding: SumupOnboardingPaginationBinding

    init {
        isCancelable = cancelable
    }

    /**
     * Returns the view inflated in onCreateDialog, which DialogFragment calls first, so binding is
     * already set; returning it also makes onViewCreated run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    /**
     * Lazy so resources are read only once the fragment has a context, on first use in
     * onCreateDialog.
     */
    private val isTablet: Boolean by lazy {
        resources.getBoolean(R.bool.isTablet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Binding is created here rather than in onCreateView because the AlertDialog needs the
        // view before onCreateView runs.
        binding = SumupOnboardingPaginationBinding.inflate(LayoutInflater.from(context))
        val theme = if (isTablet) R.style.SumUpRoundedCornersDialog else R.style.SumUpFullScreenDialog

        return AlertDialog.Builder(requireContext(), theme)
            .setView(binding.root)
            .create()
    }

    fun show(manager: FragmentManager) = super.show(manager, SumUpOnboardingPaginationDialog::class.java.name)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (animate) setupScreenAnimation()
        initUI()
    }

    private fun setupScreenAnimation() {
        // No dialog or window yet means no window animation is set.
        val lp = dialog?.window?.attributes
        lp ?: return
        lp.windowAnimations = R.style.SumUpOnboardingDialogAnimation
    }

    private fun initUI() {
        val context = requireContext()
        val adapter = SumUpOnboardingPaginationAdapter(context, onboardingSlides)
        val start = 0.0f
        val end = 1.0f
        val animation = AlphaAnimation(start, end)

        // Set view pager
        with(binding) {
            // Requires at least one slide, or this throws. onPageSelected does not fire for the
            // first page, so its text is set here.
            btnNext.text = onboardingSlides[0].buttonText
            onboardingPager.adapter = adapter
            if (animate) onboardingPager.animation = animation

            onboardingPager.addOnPageChangeListener(
                object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        btnNext.text = onboardingSlides[position].buttonText
                        setPreviousButtonVisibility(position)
                        indicator.selectPage(position = position, animate = true)
                    }
                },
            )

            // Attach dots indicator
            indicator.attachToViewPager(onboardingPager)

            btnNext.setOnClickListener {
                nextStep()
            }

            btnPrevious.setOnClickListener {
                previousStep()
            }

            // Closing from the toolbar calls only onDismissDialogClicked, never
            // onFinishButtonClicked.
            toolbar.setNavigationOnClickListener {
                onDismissDialogClicked()
                dismiss()
            }
        }
    }

    private fun previousStep() {
        // Stays on the first slide instead of moving to a negative index.
        if (binding.onboardingPager.currentItem <= 0) return
        binding.onboardingPager.currentItem = binding.onboardingPager.currentItem - 1
    }

    private fun nextStep() {
        val position = binding.onboardingPager.currentItem
        onNextStepButtonClicked(position)
        // On the last slide, onNextStepButtonClicked still fires with that position, then
        // onFinishButtonClicked, then the dialog closes.
        if (position == onboardingSlides.size - 1) {
            onFinishButtonClicked()
            dismiss()
        } else {
            binding.onboardingPager.currentItem = position + 1
        }
    }

    /**
     * Utility method to assess whether decide to show the Previous Button
     * @param position current position of the Slider paged
     */
    private fun setPreviousButtonVisibility(position: Int) {
        if (position == 0) {
            binding.btnPrevious
                .animate()
                .alpha(.1f)
                .duration = 1000
            binding.btnPrevious.visibility = View.GONE
            // With Previous hidden, Next fills the whole row; on later pages it shrinks to its
            // content.
            binding.btnNext.layoutParams.width = MATCH_PARENT
        } else {
            binding.btnPrevious
                .animate()
                .alpha(1f)
                .duration = 1000
            binding.btnPrevious.visibility = View.VISIBLE
            binding.btnNext.layoutParams.width = WRAP_CONTENT
        }
    }
}

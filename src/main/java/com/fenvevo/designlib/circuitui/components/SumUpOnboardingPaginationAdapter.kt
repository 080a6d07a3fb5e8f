/*
 * Supplies the pages of a ViewPager onboarding carousel, one page per slide. instantiateItem
 * inflates a slide, fills its image, title and body from slideShow[position], adds it to the
 * container and returns the view itself as the page key, which isViewFromObject and destroyItem
 * rely on.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.OnboardingSlide

class SumUpOnboardingPaginationAdapter(
    private val context: Context,
    private val slideShow: List<OnboardingSlide>
) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Equality holds because instantiateItem returns the inflated page view as its key.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false, so the page is attached only once, by the explicit addView below.
        val screenPage = layoutInflater.inflate(R.layout.sumup_onboarding_slide, container, false)
        screenPage.findViewById<ImageView>(R.id.iv_onboarding_slide_image).apply {
            setImageDrawable(slideShow[position].image)
        }
        screenPage.findViewById<TextView>(R.id.tv_onboarding_slide_title).apply {
            text = slideShow[position].title
        }
        screenPage.findViewById<TextView>(R.id.tv_onboard_slide_body).apply {
            text = slideShow[position].body
        }
        container.addView(screenPage)
        return screenPage
    }

    /**
     * Positions run from 0 to size - 1, and an empty list shows no pages.
     */
    override fun getCount(): Int = slideShow.size
}

/*
 * Runs a three-page onboarding pager where each page shows a title, an image and a background
 * colour picked by position from three parallel arrays. onCreate injects dependencies, fills the
 * titles from string resources, then binds the adapter and the dots indicator to the pager. A
 * page-change listener swaps the indicator for the skip button on the final page. Tapping skip
 * passes true to PreferencesHelper.hasTour, opens LoginActivity and finishes this activity.
 */
package com.studio.nurulfikri.features.tour

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.setSystemBarTransparent
import com.studio.nurulfikri.util.visible
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_tour.*
import org.jetbrains.anko.startActivity

class TourActivity : BaseMvpActivity() {

    private var myViewPagerAdapter: MyViewPagerAdapter? = null

    /**
     * This field is usable only after activityComponent().inject(this) in onCreate; reading it
     * earlier throws because it is lateinit.
     */
    @Inject lateinit var preferences: PreferencesHelper

    /**
     * This starts empty because getString needs the Activity's resources, which are not ready
     * while property initializers run; onCreate fills it before the adapter is created.
     */
    private var titleArray:Array<String> = emptyArray()

    /**
     * Indexed by page position together with titleArray and bgColorArray, so all three must keep
     * the same length and order; a shorter array throws on that page.
     */
    private val imgArray = intArrayOf(
        R.drawable.img_tour_1_big,
        R.drawable.img_tour_2_big,
        R.drawable.img_tour_3_big
    )

    /**
     * Colour resources, loaded into the background ImageView with setImageResource.
     */
    private val bgColorArray = intArrayOf(
        R.color.color_tour_1,
        R.color.color_tour_2,
        R.color.color_tour_3
    )

    override fun layoutId(): Int = R.layout.activity_tour

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of preferences, which the skip button reads.
        activityComponent().inject(this)
        setSystemBarTransparent(this)

        // Its size sets both the page count through getCount and the last-page check in
        // onPageSelected, so it has to be filled before the adapter is attached.
        titleArray = arrayOf(
            getString(R.string.title_tour_1),
            getString(R.string.title_tour_2),
            getString(R.string.title_tour_3)
        )

        myViewPagerAdapter = MyViewPagerAdapter()
        vp_tour.adapter = myViewPagerAdapter
        indicator_tour.setViewPager(vp_tour)

        vp_tour.addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            // The listener runs only on page changes, so which control is visible on the first
            // page comes from the layout. With three titles, selecting position 2 shows the skip
            // button, and swiping back to 1 restores the indicator.
            override fun onPageSelected(position: Int) {
                // The skip button replaces the dots indicator on the last page
                if (position == titleArray.size - 1)  {
                    visible(btn_skip_tour)
                    gone(indicator_tour)
                } else {
                    visible(indicator_tour)
                    gone(btn_skip_tour)
                }
            }
        })

        // finish() removes the tour from the back stack, so Back from login does not return here.
        btn_skip_tour.setOnClickListener {
            preferences.hasTour(true)
            LoginActivity.start(context)
            finish()
        }


    }

    override fun attachView() {
    }

    override fun detachView() {
    }

    inner class MyViewPagerAdapter : PagerAdapter(){


        private var layoutInflater: LayoutInflater? = null

        /**
         * instantiateItem returns the page view itself as its key, so an identity check is enough
         * to match them.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }


        override fun getCount(): Int {
            return titleArray.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The inflater is fetched again for every page rather than cached once.
            layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = layoutInflater?.inflate(R.layout.item_step_tour, container, false)

            // The cast to a non-null TextView lets the lines below use view without null checks.
            val title = view?.findViewById<View>(R.id.tv_title_tour) as TextView
            title.text = titleArray[position]

            (view.findViewById<View>(R.id.iv_image_tour) as ImageView).setImageResource(imgArray[position])
            (view.findViewById<View>(R.id.iv_background_step_tour) as ImageView).setImageResource(bgColorArray[position])

            // The pager shows only views that the adapter adds to the container itself, which is
            // why inflate was called with attachToRoot false.
            container.addView(view)

            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The key here is the same view that instantiateItem returned and added.
            val view = `object` as View
            container.removeView(view)
        }

    }

    companion object {
        fun start(context: Context) {
            context.startActivity<TourActivity>()
        }
    }
}

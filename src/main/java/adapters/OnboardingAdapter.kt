/*
 * Supplies ViewPager pages: each page is a bare ImageView built for its drawable id and returned
 * as the page key, which isViewFromObject matches by identity.
 */
package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/** One full-size picture per onboarding page. */
class OnboardingAdapter(private val context: Context, private val images: ArrayList<Int>) : PagerAdapter() {
    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageResource(images[position])
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The key handed back is the ImageView itself, so removing it undoes exactly what
        // instantiateItem added.
        container.removeView(item as View)
    }
}

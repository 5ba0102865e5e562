/*
 * Supplies the home screen's tab fragments and titles to a ViewPager, kept as two parallel lists
 * filled by addFragment; only the visible tab's fragment is resumed.
 */
package ralretia.tech.pdf.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The home tabs: one page per added fragment, titled as given.
 */
class ViewPagerAdapter(manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * This does not call notifyDataSetChanged, so tabs added after the adapter is attached need
     * the caller to call it.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int) = titles[position]
}

/*
 * Pager adapter for the editor settings dialog; the caller fills fragmentList, and each tab label
 * comes from titles at the same position.
 */
package com.easy.easyedit.ui.activityext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of the editor's settings dialog, titled for its tabs.
 */
class EditSettingFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * This must be set before the pager binds, and it may hold at most two pages, because
     * getPageTitle indexes the two-entry titles array.
     */
    var fragmentList: List<Fragment> = emptyList()
    private val titles = arrayOf("基础设置", "其他设置")

    override fun getCount(): Int = fragmentList.size

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

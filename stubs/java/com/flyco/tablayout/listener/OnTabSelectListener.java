// Stand-in for FlycoTabLayout (com.flyco.tablayout): told when the user taps a tab.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** The user tapped another tab, which is now the current one. */
    void onTabSelect(int position);

    /** The user tapped the tab that was already current. */
    void onTabReselect(int position);
}

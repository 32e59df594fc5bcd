package com.fenvoro.fenvoro.utils.menu;

/**
 * A second-level item of a LeftViewItem. DropdownTwoListView shows the right side as labels
 * instead, so its items are always empty lists of these.
 */
public class RightViewItem {
}

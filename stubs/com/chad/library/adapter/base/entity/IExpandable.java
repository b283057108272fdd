// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): replaces its
// IExpandable, a list item whose sub-items are shown below it while it is expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Nesting depth of the item, 0 for a top-level row. */
    int getLevel();
}

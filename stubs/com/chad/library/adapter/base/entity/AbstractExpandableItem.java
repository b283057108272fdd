// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): replaces its
// AbstractExpandableItem, the base of expandable items that keeps the expanded flag and sub-items.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    private boolean expanded = false;
    private List<T> subItems = new ArrayList<>();

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return subItems;
    }

    /** Keeps a mutable copy, so later adds and removes work whatever list was handed in. */
    public void setSubItems(List<T> list) {
        subItems = list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    public void addSubItem(T item) {
        subItems.add(item);
    }

    public boolean removeSubItem(T item) {
        return subItems.remove(item);
    }
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): replaces its
// BaseMultiItemQuickAdapter, an adapter whose rows pick their layout by item type and whose
// expandable rows insert and remove their sub-items on expand and collapse.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    private IExpandable<?> expandableAt(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        return item instanceof IExpandable ? (IExpandable<?>) item : null;
    }

    /** Shows the sub-items of the expandable row at position below it; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        IExpandable<?> expandable = expandableAt(position);
        if (expandable == null || expandable.isExpanded()) return 0;
        expandable.setExpanded(true);
        List<T> subItems = (List<T>) expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) mData.addAll(position - getHeaderLayoutCount() + 1, subItems);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    /** Takes the sub-items of the expanded row at position out of the list; returns how many. */
    public int collapse(int position, boolean animate) {
        IExpandable<?> expandable = expandableAt(position);
        if (expandable == null || !expandable.isExpanded()) return 0;
        expandable.setExpanded(false);
        List<?> subItems = expandable.getSubItems();
        int next = position - getHeaderLayoutCount() + 1;
        int count = 0;
        while (subItems != null && next < mData.size() && containsSame(subItems, mData.get(next))) {
            mData.remove(next);
            count++;
        }
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    public int collapse(int position) {
        return collapse(position, true);
    }

    /** Position of the expandable row whose sub-items hold item, or -1. */
    public int getParentPosition(T item) {
        int position = 0;
        while (position < mData.size() && mData.get(position) != item) position++;
        for (int i = position - 1; i >= 0; i--) {
            T row = mData.get(i);
            if (row instanceof IExpandable && containsSame(((IExpandable<?>) row).getSubItems(), item)) {
                return i + getHeaderLayoutCount();
            }
        }
        return -1;
    }

    private static boolean containsSame(List<?> list, Object item) {
        if (list == null) return false;
        for (Object o : list) {
            if (o == item) return true;
        }
        return false;
    }
}

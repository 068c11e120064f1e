// Replacement for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (not served here): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item that tells a BaseMultiItemQuickAdapter which view type (and so which layout) it uses. */
public interface MultiItemEntity {
    int getItemType();
}

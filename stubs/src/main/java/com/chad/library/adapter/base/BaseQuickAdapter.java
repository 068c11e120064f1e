// Replacement for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not served here): only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView.Adapter over a mutable list of T, each item inflated from one layout and bound in
 * {@link #convert}.
 *
 * <p>Item order: [header] [data items, or the empty view when the data is empty] [footer].
 * The header and footer are one item each, holding every added header (footer) view in a
 * vertical LinearLayout. The empty view is shown only when an empty view was set and the data
 * list is empty. Header, empty and footer items take the full width of a GridLayoutManager.
 * When one of these views (or the header/footer LinearLayout) is set to GONE, its item takes no
 * space.
 *
 * <p>Positions passed to the click listeners are positions in {@link #getData()} (the header is
 * not counted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x10000111;
    private static final int EMPTY_VIEW = 0x10000222;
    private static final int FOOTER_VIEW = 0x10000333;

    /** The context of the RecyclerView this adapter is bound or attached to (null before that). */
    protected Context mContext;

    private final int mLayoutResId;
    private List<T> mData;

    private RecyclerView mRecyclerView;
    private View mEmptyView;
    /** An empty layout asked for before any context was known; inflated once attached. */
    private int mPendingEmptyLayoutResId;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /** Called with (this adapter, the item view, the data position) when an item is clicked. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Called for views registered with {@link BaseViewHolder#addOnClickListener(int...)}. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Called when an item is long-pressed; returns whether the long click was consumed. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * @param layoutResId layout inflated for every data item
     * @param data the adapter keeps this list itself if it is a java.util.ArrayList (so changes
     *             made through either reference are shared), otherwise it keeps a mutable copy;
     *             null means an empty list
     */
    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = mutableList(data);
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /** Binds one data item to its holder. */
    protected abstract void convert(K helper, T item);

    // ----------------------------------------------------------------------------------- data

    /** The adapter's own list; callers may change it and then call a notify method. */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Uses this list (see the constructor about sharing) and refreshes everything. */
    public void setNewData(@Nullable List<T> data) {
        mData = mutableList(data);
        notifyDataSetChanged();
    }

    /** Replaces the contents of the adapter's list with these items (null = none) and refreshes
     *  everything. */
    public void replaceData(Collection<? extends T> data) {
        // Copied first: the argument may be the adapter's own list or a view of it.
        List<T> copy = data != null ? new ArrayList<>(data) : new ArrayList<>();
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    public void addData(T data) {
        boolean wasShowingEmpty = isShowingEmptyView();
        mData.add(data);
        notifyAdded(wasShowingEmpty, mData.size() - 1, 1);
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null) {
            return;
        }
        boolean wasShowingEmpty = isShowingEmptyView();
        int start = mData.size();
        mData.addAll(newData);
        notifyAdded(wasShowingEmpty, start, newData.size());
    }

    private void notifyAdded(boolean wasShowingEmpty, int dataStart, int count) {
        if (wasShowingEmpty) {
            notifyDataSetChanged();
        } else if (count > 0) {
            notifyItemRangeInserted(getHeaderCount() + dataStart, count);
        }
    }

    // ----------------------------------------------------------------- recycler view binding

    /** Remembers the RecyclerView (its context is used to inflate the empty view) and sets this
     *  adapter on it. */
    public void bindToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        inflatePendingEmptyView();
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
        useFullSpanForExtraItems(recyclerView.getLayoutManager());
        inflatePendingEmptyView();
    }

    // ----------------------------------------------------------------------------- empty view

    /**
     * Inflates this layout as the empty view (with the bound RecyclerView as parent for its
     * layout params). Before any RecyclerView or context is known the layout is remembered and
     * inflated when the adapter is attached; {@link #getEmptyView()} is null until then.
     */
    public void setEmptyView(@LayoutRes int layoutResId) {
        Context context = mRecyclerView != null ? mRecyclerView.getContext() : mContext;
        // Until a context is known, the layout waits here to be inflated on attachment; the
        // library instead requires bindToRecyclerView first and throws without it.
        if (context == null) {
            mPendingEmptyLayoutResId = layoutResId;
            return;
        }
        ViewGroup parent = mRecyclerView != null ? mRecyclerView : new FrameLayout(context);
        setEmptyView(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    /** Shows this view as the only item (between header and footer) while the data is empty. */
    public void setEmptyView(View emptyView) {
        mPendingEmptyLayoutResId = 0;
        mEmptyView = emptyView;
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /** The view set as empty view (not a wrapper), or null. */
    public View getEmptyView() {
        return mEmptyView;
    }

    private void inflatePendingEmptyView() {
        if (mPendingEmptyLayoutResId != 0 && mContext != null) {
            setEmptyView(mPendingEmptyLayoutResId);
        }
    }

    private boolean isShowingEmptyView() {
        return mEmptyView != null && mData.isEmpty();
    }

    // ------------------------------------------------------------------------ header / footer

    /** Appends a view to the header (the first item of the list). Null is ignored. */
    public void addHeaderView(View header) {
        if (header == null) {
            return;
        }
        if (mHeaderLayout == null) {
            mHeaderLayout = newExtraLayout(header.getContext());
        }
        boolean hadHeader = getHeaderCount() > 0;
        detach(header);
        mHeaderLayout.addView(header);
        if (!hadHeader) {
            notifyItemInserted(0);
        }
    }

    /** Makes this view the only footer view (the last item of the list). Null is ignored. */
    public void setFooterView(View footer) {
        if (footer == null) {
            return;
        }
        if (mFooterLayout == null) {
            mFooterLayout = newExtraLayout(footer.getContext());
        }
        boolean hadFooter = getFooterCount() > 0;
        mFooterLayout.removeAllViews();
        detach(footer);
        mFooterLayout.addView(footer);
        if (!hadFooter) {
            notifyItemInserted(getFooterPosition());
        }
    }

    /** The vertical LinearLayout holding the footer views, or null if no footer was ever set. */
    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    /** Removes every footer view, and with them the footer item. */
    public void removeAllFooterView() {
        if (getFooterCount() == 0) {
            return;
        }
        int position = getFooterPosition();
        mFooterLayout.removeAllViews();
        notifyItemRemoved(position);
    }

    private static LinearLayout newExtraLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private int getHeaderCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterPosition() {
        return getHeaderCount() + (isShowingEmptyView() ? 1 : mData.size());
    }

    // ------------------------------------------------------------------------------ listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Nullable
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /** Called by BaseViewHolder for views registered with addOnClickListener. */
    void dispatchChildClick(BaseViewHolder holder, View view) {
        OnItemChildClickListener listener = mOnItemChildClickListener;
        int position = dataPosition(holder);
        if (listener != null && position >= 0) {
            listener.onItemChildClick(this, view, position);
        }
    }

    /** The holder's position in the data list, or -1 if it has none (header, footer, removed). */
    private int dataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = holder.getLayoutPosition();
        }
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        position -= getHeaderCount();
        return position >= 0 && position < mData.size() ? position : -1;
    }

    /** Installs the item (long) click dispatchers, if such listeners are set. They are installed
     *  before convert runs, so a click listener that convert puts on itemView wins. */
    private void setItemClickDispatchers(final K holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                OnItemClickListener listener = mOnItemClickListener;
                int position = dataPosition(holder);
                if (listener != null && position >= 0) {
                    listener.onItemClick(this, v, position);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                OnItemLongClickListener listener = mOnItemLongClickListener;
                int position = dataPosition(holder);
                return listener != null && position >= 0
                        && listener.onItemLongClick(this, v, position);
            });
        }
    }

    // ------------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // The header and footer stay in the list beside the empty view; the library drops both
        // while the empty view shows, unless setHeaderFooterEmpty turns them on.
        return getHeaderCount() + (isShowingEmptyView() ? 1 : mData.size()) + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int index = position - headerCount;
        int size = isShowingEmptyView() ? 1 : mData.size();
        if (index < size) {
            return isShowingEmptyView() ? EMPTY_VIEW : getDataItemViewType(index);
        }
        if (index == size && getFooterCount() > 0) {
            return FOOTER_VIEW;
        }
        // Only reachable when a subclass reports more items than there are.
        return 0;
    }

    /** View type of the data item at this data position (one type unless a subclass says so). */
    int getDataItemViewType(int dataPosition) {
        return 0;
    }

    /** The layout inflated for data items of this view type. */
    int getLayoutResId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (mContext == null) {
            mContext = context;
        }
        if (parent instanceof RecyclerView) {
            useFullSpanForExtraItems(((RecyclerView) parent).getLayoutManager());
        }
        K holder;
        if (isExtraViewType(viewType)) {
            holder = newHolder(new ExtraItemFrame(context));
        } else {
            View view = LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false);
            holder = newHolder(view);
            setItemClickDispatchers(holder);
        }
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                ((ExtraItemFrame) holder.itemView).show(mHeaderLayout);
                break;
            case EMPTY_VIEW:
                ((ExtraItemFrame) holder.itemView).show(mEmptyView);
                break;
            case FOOTER_VIEW:
                ((ExtraItemFrame) holder.itemView).show(mFooterLayout);
                break;
            default:
                setItemClickDispatchers(holder);
                int index = position - getHeaderCount();
                if (index >= 0 && index < mData.size()) {
                    convert(holder, mData.get(index));
                }
        }
    }

    @SuppressWarnings("unchecked")
    private K newHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private static boolean isExtraViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == EMPTY_VIEW || viewType == FOOTER_VIEW;
    }

    private void useFullSpanForExtraItems(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) layoutManager;
        final GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
        if (previous instanceof FullSpanLookup) {
            return;
        }
        grid.setSpanSizeLookup(new FullSpanLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= 0 && position < getItemCount()
                        && isExtraViewType(getItemViewType(position))) {
                    return grid.getSpanCount();
                }
                return previous != null ? previous.getSpanSize(position) : 1;
            }
        });
    }

    private abstract static class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
    }

    private static <E> List<E> mutableList(@Nullable List<E> data) {
        if (data == null) {
            return new ArrayList<>();
        }
        // A list that is not an ArrayList is copied here, unlike the library, which keeps any list
        // it is given.
        return data instanceof ArrayList ? data : new ArrayList<>(data);
    }

    /**
     * Item view for the header, empty and footer items. The shown view is moved into whichever
     * frame is bound (RecyclerView may create a second holder of the same type). The frame copies
     * the shown view's width and height, and takes no space while that view is GONE.
     */
    private static final class ExtraItemFrame extends FrameLayout {

        ExtraItemFrame(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void show(@Nullable View content) {
            if (content == null) {
                removeAllViews();
                return;
            }
            if (content.getParent() != this) {
                removeAllViews();
                detach(content);
                addView(content);
            }
            ViewGroup.LayoutParams contentParams = content.getLayoutParams();
            int width = contentParams != null ? contentParams.width : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = contentParams != null ? contentParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (width >= 0) {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (height >= 0) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params.width != width || params.height != height) {
                params.width = width;
                params.height = height;
                requestLayout();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (getChildCount() == 0 || getChildAt(0).getVisibility() == View.GONE) {
                setMeasuredDimension(0, 0);
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

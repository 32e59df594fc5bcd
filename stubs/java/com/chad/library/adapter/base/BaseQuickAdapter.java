// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): a RecyclerView
// adapter over a list with one item layout. Rows run: header, then the data (or the empty view
// while there is no data), then footer, then the load-more row. convert gets the data position.
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x7fff0001;
    private static final int FOOTER_VIEW = 0x7fff0002;
    private static final int EMPTY_VIEW = 0x7fff0003;
    private static final int LOADING_VIEW = 0x7fff0004;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /** A request is out: the load-more row asks no more until loadMoreComplete or loadMoreEnd. */
    private boolean mLoading;
    private boolean mLoadEnd;
    private boolean mLoadEndGone;
    /** The last request failed: the load-more row asks again only when tapped. */
    private boolean mLoadFail;
    private Handler mHandler;

    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one data row; position is the row's adapter position, header rows counted. */
    protected abstract void convert(K helper, T item, int position);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadFail = false;
        mLoadEnd = false;
        mLoadEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) notifyDataSetChanged();
        else notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, newData.size());
    }

    /** Returns the header's index among the header views. */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) mHeaderLayout = newFixedLayout(header.getContext());
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) notifyItemInserted(0);
        return mHeaderLayout.getChildCount() - 1;
    }

    /** Returns the footer's index among the footer views. */
    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newFixedLayout(footer.getContext());
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) notifyItemInserted(getFooterPosition());
        return mFooterLayout.getChildCount() - 1;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        notifyItemRemoved(getFooterPosition());
    }

    /** Shown in place of the data while the data is empty. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        int before = getLoadMoreViewCount();
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoading = false;
        mLoadFail = false;
        mLoadEnd = false;
        mLoadEndGone = false;
        notifyLoadMoreRow(before);
    }

    /** The page asked for has arrived and more may come. */
    public void loadMoreComplete() {
        int before = getLoadMoreViewCount();
        mLoading = false;
        mLoadFail = false;
        mLoadEnd = false;
        notifyLoadMoreRow(before);
    }

    /** The page asked for did not come: the row offers a tap that asks again. */
    public void loadMoreFail() {
        int before = getLoadMoreViewCount();
        mLoading = false;
        mLoadFail = true;
        notifyLoadMoreRow(before);
    }

    /** Nothing more to load: gone hides the row, otherwise it shows an end row. */
    public void loadMoreEnd(boolean gone) {
        int before = getLoadMoreViewCount();
        mLoading = false;
        mLoadFail = false;
        mLoadEnd = true;
        mLoadEndGone = gone;
        notifyLoadMoreRow(before);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + getBodyCount() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int p = position - headers;
        int body = getBodyCount();
        if (p < body) return isEmptyViewShown() ? EMPTY_VIEW : getDefItemViewType(p);
        p -= body;
        if (p < getFooterLayoutCount()) return FOOTER_VIEW;
        p -= getFooterLayoutCount();
        if (p < getLoadMoreViewCount()) return LOADING_VIEW;
        // Rows past these exist only when a subclass counts more rows; they bind as items.
        return getDefItemViewType(position - headers);
    }

    /** The row type of the item at this data position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The item layout of a row type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /** Whether rows of this type are the header, footer, empty view or load-more row. */
    public boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            // Each holder gets its own frame; the shared content moves into it on bind.
            view = new FrameLayout(mContext);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (viewType == LOADING_VIEW) {
            view = newLoadMoreView(mContext);
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.setAdapter(this);
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                moveInto((ViewGroup) holder.itemView, mHeaderLayout);
                break;
            case FOOTER_VIEW:
                moveInto((ViewGroup) holder.itemView, mFooterLayout);
                break;
            case EMPTY_VIEW:
                moveInto((ViewGroup) holder.itemView, mEmptyView);
                break;
            case LOADING_VIEW:
                bindLoadMoreView((TextView) holder.itemView);
                break;
            default:
                int index = position - getHeaderLayoutCount();
                convert(holder, index < mData.size() ? mData.get(index) : null, position);
        }
    }

    /** Header, footer, empty and load-more rows span the whole width of a grid. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private boolean isEmptyViewShown() {
        return mEmptyView != null && mData.isEmpty();
    }

    private int getBodyCount() {
        return isEmptyViewShown() ? 1 : mData.size();
    }

    private int getFooterPosition() {
        return getHeaderLayoutCount() + getBodyCount();
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener == null || mData.isEmpty() || mLoadEndGone ? 0 : 1;
    }

    private void notifyLoadMoreRow(int before) {
        int after = getLoadMoreViewCount();
        int position = getFooterPosition() + getFooterLayoutCount();
        if (before == 1 && after == 1) notifyItemChanged(position);
        else if (before == 1) notifyItemRemoved(position);
        else if (after == 1) notifyItemInserted(position);
    }

    private void bindLoadMoreView(TextView view) {
        view.setOnClickListener(null);
        if (mLoadEnd) {
            view.setText("没有更多数据");
            return;
        }
        if (mLoadFail) {
            view.setText("加载失败，请点我重试");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadFail = false;
                    notifyLoadMoreRow(getLoadMoreViewCount());
                }
            });
            return;
        }
        view.setText("正在加载...");
        if (mLoading) return;
        mLoading = true;
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
        // Posted, so that the listener never changes the adapter while the list is laying out.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoading && mRequestLoadMoreListener != null) mRequestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    private static LinearLayout newFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static TextView newLoadMoreView(Context context) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#999999"));
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static void moveInto(ViewGroup frame, View content) {
        if (content == null || content.getParent() == frame) return;
        if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
        frame.removeAllViews();
        frame.addView(content);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}

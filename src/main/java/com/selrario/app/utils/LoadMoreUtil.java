/*
 * Watches a RecyclerView's scrolling to do two things: call a load-more callback once the last
 * item is visible, and pause Glide image requests while the list is dragged or flung, resuming
 * them when it stops. The constructor attaches the scroll listener at once. The callback field is
 * read on every scroll event, so setOnLoadMoreListener can be called after construction and still
 * takes effect. The three counters are overwritten from the layout manager on each onScrolled
 * call.
 */
package com.selrario.app.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class LoadMoreUtil {
    /**
     * 最后一个可见的item的位置
     */
    private int lastVisibleItemPositon;
    /**
     * 当前可见的item数量
     */
    int visibleItemCount;

    /**
     * 当前RecyclerView的所有的Item的总数
     */
    int totalItemCount;

    private Context context;

    /**
     * The context is stored before the listener is attached because the Glide calls in
     * onScrollStateChanged read it; a null context only skips pausing and resuming.
     */
    public LoadMoreUtil(Context context, RecyclerView recyclerView, boolean isCanLoadMore, boolean isLinear) {
        this.context = context;
        loadMore(recyclerView, isCanLoadMore, isLinear);
    }

    /**
     * @param recyclerView    RecyclerView对象
     * @param isCanLoadMore   是否可以加载更多
     * @param isLinear        是否为线性布局
     */
    private void loadMore(RecyclerView recyclerView, final boolean isCanLoadMore, final boolean isLinear) {

        // addOnScrollListener adds rather than replaces, so other listeners on the same view keep
        // working, and each LoadMoreUtil built for one view adds one more listener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//滚动回调
                super.onScrolled(recyclerView, dx, dy);
                // isLinear only chooses the cast; a mismatched layout manager throws
                // ClassCastException. GridLayoutManager extends LinearLayoutManager, so the linear
                // branch also works for grids.
                if (isLinear) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItemPositon = layoutManager.findLastVisibleItemPosition();
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                } else {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItemPositon = layoutManager.findLastVisibleItemPosition();
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                }

                //当滑到最后一个的时候，监听是否加载更多
                if (visibleItemCount > 0 && lastVisibleItemPositon == totalItemCount - 1) {
                    //判断条件是否可以加载更多
                    if (isCanLoadMore) {
                        // Reached when at least one child is laid out and the last visible
                        // position equals totalItemCount - 1; with 20 items that is position 19.
                        // onScrolled runs on every scroll step, so loadMore can fire repeatedly
                        // while the last item stays visible. An empty list never fires, and
                        // isCanLoadMore is fixed when the object is built.
                        if (listener!=null){
                            listener.loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both DRAGGING and SETTLING pause requests and only IDLE resumes them. Glide
                // exceptions are printed and swallowed so a scroll never crashes.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: //SCROLL_STATE_IDLE:滑动停止
                        try {
                            if (context != null) {
                                Glide.with(context).resumeRequests();//滑动停止的时候在加载图片
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:  //SCROLL_STATE_DRAGGING:拖动，即手指在滑动
                        try {
                            if (context != null) {
                                Glide.with(context).pauseRequests();//滑动的时候停止加载图片
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:  //SCROLL_STATE_SETTLING:惯性自动滑动
                        try {
                            if (context != null) {
                                Glide.with(context).pauseRequests();//惯性滑动的时候停止加载图片
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    public interface LoadMoreListener{
        void loadMore();
    }

    /**
     * Null until setOnLoadMoreListener is called; onScrolled checks it before each call.
     */
    LoadMoreListener listener;

    public void setOnLoadMoreListener(LoadMoreListener listener){
        this.listener = listener;
    }
}

/*
 * Shows past search strings as rows, and a tap passes that row's text to the optional
 * SearchHistoryListener. The list is taken at construction and used by reference. The adapter has
 * no setter for it, so any change to its contents must be announced to the adapter by the caller.
 */
package com.selrario.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrario.app.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryHolder> {

    private Context mContext;
    private List<String> searchList;

    SearchHistoryListener listener;


    public SearchHistoryAdapter(Context context,List<String> searchList) {
        this.mContext = context;
        this.searchList = searchList;

    }

    @Override
    public SearchHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history,parent,false);
        return new SearchHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchHistoryHolder holder, int position) {
        holder.tvSearchHistory.setText(searchList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is read from the TextView at click time, not from a saved position. It
                // therefore always matches the text the row currently shows.
                if(listener != null)
                    listener.onSearchHistoryClick(holder.tvSearchHistory.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The result is the list size, or 0 when the list is null. An empty list already has size
        // 0.
        return searchList != null && searchList.size() > 0 ? searchList.size() : 0;
    }

    class SearchHistoryHolder extends RecyclerView.ViewHolder{
        TextView tvSearchHistory;

        public SearchHistoryHolder(View itemView) {
            super(itemView);
            tvSearchHistory = (TextView) itemView.findViewById(R.id.tv_search_history);
        }
    }

    //监听
    public void setOnSearchHistoryClickListener(SearchHistoryListener listener){
        this.listener = listener;
    }

    public interface SearchHistoryListener{
        public void onSearchHistoryClick(String key);
    }

}

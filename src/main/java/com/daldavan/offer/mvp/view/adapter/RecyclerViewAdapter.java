/*
 * Flat list adapter whose rows come from items, while categories supply the section boundaries and
 * titles used by StickHeaderDecoration. Both section lookups walk categories and add up each
 * category's data size. They therefore match the rows only when items holds every category's
 * entries back to back, in category order. Row taps report the bound position to clickListener.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.share.Callbacks;

import com.daldavan.lib_core.base.PracticeWordEntity;
import com.daldavan.offer.R;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.WordViewHolder> {

    public List<PracticeWordEntity.DataBeanX> categories;

    public List<PracticeWordEntity.DataBeanX.DataBean> items;

    public Context context;

    public Callbacks.IndexCallback clickListener;

    public RecyclerViewAdapter(Context context, List<PracticeWordEntity.DataBeanX> categories,
                               List<PracticeWordEntity.DataBeanX.DataBean> items,
                               Callbacks.IndexCallback clickListener) {
        this.context = context;
        this.categories = categories;
        this.items = items;
        this.clickListener = clickListener;
    }

    // true when the position is the first item of a category
    public boolean isSectionStart(int position) {
        // temp is the first position of category i; e.g. sizes 3 and 2 give starts 0 and 3, so 3
        // is true and 4 or 5 are false. An empty categories list gives false.
        int temp = 0;
        boolean status = false;
        for (int i = 0; i < categories.size(); i++) {
            if(temp==position){
                status =  true;
                break;
            }
            temp += categories.get(i).getData().size();
        }
        return status;
    }

    // title of the category that contains the position
    public String getSectionTitle(int position) {
        // The first category whose running total exceeds the position owns it; with sizes 3 and 2,
        // position 4 sees totals 3 then 5, so index is 1. If no total exceeds the position, index
        // stays 0 and the first title is returned.
        int temp = 0;
        int index = 0;
        for (int i = 0; i < categories.size(); i++) {
            temp += categories.get(i).getData().size();
            if(temp>position){
                index = i;
                break;
            }
        }
        return categories.get(index).getTitle();

    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_practice_word, parent, false);
        return new WordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WordViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getTitle());
        holder.numView.setText(items.get(position).getTotal_number()+" words");
        holder.rootLayout.setOnClickListener(v -> {
            // position is the value captured at bind time, not re-read at click time.
            clickListener.onIndex(position);
        });
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    public static class WordViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, numView;
        public RelativeLayout rootLayout;

        public WordViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            numView = itemView.findViewById(R.id.num);
            rootLayout = itemView.findViewById(R.id.rl);
        }

    }
}

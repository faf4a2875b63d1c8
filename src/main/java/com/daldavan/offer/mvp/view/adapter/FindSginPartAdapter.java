/*
 * Binds titled groups of selectable part chips, in either multi-select or single-select mode
 * chosen at construction. Selection state is shared across all rows. selectedIds holds the chosen
 * part ids as strings, and titleViews and layoutViews hold, at matching indexes, the text and
 * background views of every chip currently bound. A chip tap restyles chips and reports through
 * partSelectListener, or through partRemoveListener when a multi-select chip is deselected. On
 * each bind, the group's old chips are dropped from the shared lists before new ones are added, so
 * the lists track only chips still in use.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.share.Callbacks;

import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.lib_core.widget.FlowRadioGroup;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FindSginPartAdapter extends BaseQuickAdapter<SginPartEntity.DataBeanX, BaseViewHolder> {

    /**
     * Set by the constructor. True lets several chips stay selected and keeps their ids in
     * selectedIds, while false keeps one highlighted chip across all rows.
     */
    public boolean multiSelect = true;

    public List<String> selectedIds=new ArrayList<>();
    public List<TextView> titleViews=new ArrayList<>();
    public List<LinearLayout> layoutViews=new ArrayList<>();

    /**
     * Gets (part id, title) of a chip that became selected. It is called in both modes without a
     * null check.
     */
    public Callbacks.ResultCallback partSelectListener;

    public void setPartSelectListener(Callbacks.ResultCallback partSelectListener) {
        this.partSelectListener = partSelectListener;
    }

    /**
     * Gets the part id of a chip deselected in multi-select mode, and must be set before that can
     * happen.
     */
    public Callbacks.IndexCallback partRemoveListener;

    public void setPartRemoveListener(Callbacks.IndexCallback partRemoveListener) {
        this.partRemoveListener = partRemoveListener;
    }

    public FindSginPartAdapter(int layoutResId, @Nullable List<SginPartEntity.DataBeanX> data, boolean b) {
        super(layoutResId, data);
        this.multiSelect = b;
    }

    @Override
    public void convert(BaseViewHolder h, SginPartEntity.DataBeanX item) {
        h.setText(R.id.title, item.getKy_title());
        FlowRadioGroup group = h.getView(R.id.radioGroup);
        // Removes by reference the chips this reused group held for its previous item, so the
        // shared lists don't grow with each rebind.
        for (int k = 0; k < group.getChildCount(); k++) {
            View old = group.getChildAt(k);
            titleViews.remove((TextView) old.findViewById(R.id.title));
            layoutViews.remove((LinearLayout) old.findViewById(R.id.ll));
        }
        group.removeAllViews();
        for (int i = 0; i < item.getData().size(); i++) {
            List<SginPartEntity.DataBeanX.DataBean> data = item.getData();
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_sgin_text, null);
            TextView title = mView.findViewById(R.id.title);
            LinearLayout ll = mView.findViewById(R.id.ll);

            titleViews.add(title);
            layoutViews.add(ll);

            // i is not effectively final, so the click handler captures this copy.
            int m=i;

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiSelect) {
                        // toggle this part in the selection
                        boolean flag = false;
                        // Ids are compared as strings, so part_id 5 matches the stored "5".
                        for (int j = 0; j < selectedIds.size(); j++) {
                            Log.e(TAG, "id: " + selectedIds.get(j));
                            if (selectedIds.get(j).equals(data.get(m).getPart_id() + "")) {
                                Log.e(TAG, "true: " + data.get(m).getPart_id());
                                flag = true;
                                break;
                            }
                        }

                        Log.e(TAG, "onClick: " + flag);
                        // With selectedIds ["5"], tapping chip 5 removes "5", restores the
                        // blue1-on-blue3 look and sends 5 to partRemoveListener. Tapping it again
                        // re-adds it and sends (5, title) to partSelectListener.
                        if (flag) {
                            selectedIds.remove(data.get(m).getPart_id() + "");
                            title.setTextColor(mContext.getResources().getColor(R.color.blue1));
                            ll.setBackgroundResource(R.drawable.blue3_r50);
                            partRemoveListener.onIndex(data.get(m).getPart_id());
                        } else {
                            title.setTextColor(Color.WHITE);
                            ll.setBackgroundResource(R.drawable.blue_r50);
                            selectedIds.add(data.get(m).getPart_id() + "");
                            partSelectListener.onResult(data.get(m).getPart_id(), data.get(m).getKy_title());
                        }
                    } else {
                        // single selection: reset every part, then highlight this one
                        for (int j = 0; j < titleViews.size(); j++) {
                            TextView textView = titleViews.get(j);
                            LinearLayout linearLayout = layoutViews.get(j);
                            textView.setTextColor(mContext.getResources().getColor(R.color.blue1));
                            linearLayout.setBackgroundResource(R.drawable.blue3_r50);
                        }
                        title.setTextColor(Color.WHITE);
                        ll.setBackgroundResource(R.drawable.blue_r50);
                        partSelectListener.onResult(data.get(m).getPart_id(), data.get(m).getKy_title());
                    }
                }
            });
            title.setText(data.get(i).getKy_title());
            // Only multi-select keeps selections in selectedIds, so only that mode restores
            // highlights on rebind. In single-select mode, highlights live only on the views.
            if (multiSelect && selectedIds.contains(data.get(i).getPart_id() + "")) {
                title.setTextColor(Color.WHITE);
                ll.setBackgroundResource(R.drawable.blue_r50);
            }
            group.addView(mView);
        }
    }
}

/*
 * Binds a report card showing school and room, poster, exam time, four text sections, avatar,
 * publish time and two rows of tappable topic chips. The first chip row holds one chip per
 * part1_data entry, and the second holds a single chip for part2_data. Every chip reports its
 * topic id through partClickListener. Cards alternate green and blue backgrounds by position.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;
import app.share.Callbacks;
import app.share.TimeUtils;

import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.widget.FlowRadioGroup;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindMouthAdapter extends BaseQuickAdapter<MouthListEntity.DataBean, BaseViewHolder> {

    /**
     * Called with a topic's part id when any chip is tapped. It has no null check, so it must be
     * set before chips can be tapped.
     */
    public Callbacks.TextCallback partClickListener;

    public void setPartClickListener(Callbacks.TextCallback partClickListener) {
        this.partClickListener = partClickListener;
    }

    public FindMouthAdapter(int layoutResId, @Nullable List<MouthListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder h, MouthListEntity.DataBean item) {
        FlowRadioGroup group = h.getView(R.id.radioGroup1);
        FlowRadioGroup group2 = h.getView(R.id.radioGroup2);
        // Both groups are cleared first because holders are reused and chips are added on every
        // bind.
        group.removeAllViews();
        group2.removeAllViews();
        for (int i = 0; i < item.getPart1_data().size(); i++) {
            List<MouthListEntity.DataBean.Part1DataBean> data1 = item.getPart1_data();
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_sgin_text, null);
            TextView title = mView.findViewById(R.id.title);
            // Copied into a local so that each handler keeps its own id.
            String partId = data1.get(i).getPart_id();
            title.setOnClickListener(v -> {
                // Each chip in the first group reports its own topic's id.
                partClickListener.onText(partId);
            });
            title.setText(data1.get(i).getPart_name());
            group.addView(mView);
        }

        // part2_data is a single object, so the second group always gets exactly one chip, and it
        // must be non-null.
        MouthListEntity.DataBean.Part2DataBean data2 = item.getPart2_data();
        View mView2 = LayoutInflater.from(mContext).inflate(R.layout.item_sgin_text, null);
        TextView title2 = mView2.findViewById(R.id.title);
        title2.setOnClickListener(v -> {
            partClickListener.onText(data2.getPart_id());
        });
        title2.setText(data2.getPart_name());
        group2.addView(mView2);

        RelativeLayout rl = h.getView(R.id.rl);
        // Even adapter positions get the green background and odd ones get blue.
        if (h.getAdapterPosition() % 2 == 0)
            rl.setBackgroundResource(R.drawable.green_r10);
        else
            rl.setBackgroundResource(R.drawable.blue_r10);

        h.setText(R.id.title2, item.getSchool_name() + " : " + item.getExam_room());
        h.setText(R.id.name, "站友 " + item.getUsername());
        h.setText(R.id.ksTime, "考试时间 " + item.getExam_time());
        long createTime = item.getCreate_time();

        // This is the publish time plus one day in milliseconds, where 24*60*60*1000 is
        // 86,400,000.
        long diff = item.getCreate_time()*1000 + 24 * 60 * 60 * 1000;
        String result;

        // Posts older than a day show month and day, and newer ones show hour and minute. A post
        // from 30 hours ago shows its date, while one from 2 hours ago shows its clock time.
        if (diff < System.currentTimeMillis()) {
            result = TimeUtils.formatMonthDay(createTime * 1000);
        } else {
            result = TimeUtils.formatHourMinute(createTime * 1000);
        }
        h.setText(R.id.time, result + "发布");

        h.setText(R.id.part1, item.getPart1());
        h.setText(R.id.part2, item.getPart2());
        h.setText(R.id.part3, item.getPart3());
        h.setText(R.id.part4, item.getExam_details());

        ImageView icon = h.getView(R.id.img);
        ImageLoader.Builder.create().into(icon).load(item.getAvatar()).display();

    }
}

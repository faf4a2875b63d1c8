/*
 * Binds correction topics to list rows showing a header, the content, a source label and a
 * participant count.
 */
package com.daldavan.offer.mvp.view.adapter;

import androidx.annotation.Nullable;

import app.share.TimeUtils;

import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CorrectionAdapter extends BaseQuickAdapter<AllCorrectEntity.DataBean, BaseViewHolder> {

    public boolean showTitle;

    public CorrectionAdapter(int layoutResId, @Nullable List<AllCorrectEntity.DataBean> data, boolean showTitle) {
        super(layoutResId, data);
        this.showTitle = showTitle;
    }

    @Override
    public void convert(BaseViewHolder helper, AllCorrectEntity.DataBean item) {
        // With showTitle the header shows the topic title. Otherwise it shows the month and day of
        // the item's time, which is in seconds and is scaled by 1000L to milliseconds; for
        // example, 1,700,000,000 becomes 1,700,000,000,000.
        if (showTitle) {
            helper.setText(R.id.title, item.getCorrect_title());
        } else {
            helper.setText(R.id.title, TimeUtils.formatMonthDay(item.getTime() * 1000L));
        }

        helper.setText(R.id.content, item.getCorrect_content());
        helper.setText(R.id.type, "来源:" + item.getSource());
        helper.setText(R.id.time, item.getNumber() + "人参与");

    }


}

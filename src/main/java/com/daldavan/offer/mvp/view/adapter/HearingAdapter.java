/*
 * Binds each group of listening exercises to a row: the group title, then one inflated sub-row per
 * exercise class showing its title, answered count, accuracy and total question count. For every
 * sub-row it checks for a local file named after the last segment of the remote path and shows
 * either a download icon or an open icon. Taps leave the adapter through two callbacks, each given
 * the group's adapter position and the sub-row index, so the host must set the matching callback
 * before a sub-row is tapped.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;
import app.share.Callbacks.SizeCallback;

import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class HearingAdapter extends BaseQuickAdapter<HearingList2Entity.DataBeanX, BaseViewHolder> {
    public HearingAdapter(int layoutResId, @Nullable List<HearingList2Entity.DataBeanX> data) {
        super(layoutResId, data);
    }
    /**
     * Called with (group position, sub-row index) when a sub-row whose file already exists locally
     * is tapped; it is read only inside the click handler, so it may be set after binding but must
     * be non-null by the first tap.
     */
    public SizeCallback openCallback;

    public void setOpenCallback(SizeCallback openCallback) {
        this.openCallback = openCallback;
    }

    public void setDownloadCallback(SizeCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    /**
     * Called with (group position, sub-row index) when a sub-row with no local file is tapped;
     * like openCallback it is read only at click time.
     */
    public SizeCallback downloadCallback;

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, HearingList2Entity.DataBeanX item) {
        helper.setText(R.id.title, item.getTitle());
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll);
        // Rows are recycled, so sub-views added on an earlier bind are removed first; without this
        // every rebind would append another full set of sub-rows.
        linearLayout.removeAllViews();
        List<HearingList2Entity.DataBeanX.ClassBean> sub = item.getClassX();
        for (int i = 0; i < sub.size(); i++) {
            // Inflating with a null parent drops the layout attributes of the sub-layout's root;
            // addView then gives the view the LinearLayout's default params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_hearing_sub, null);
            RelativeLayout rl = view.findViewById(R.id.rl);
            ImageView img = view.findViewById(R.id.img);
            TextView name = view.findViewById(R.id.name);
            TextView content = view.findViewById(R.id.content);
            TextView num = view.findViewById(R.id.num);
            name.setText(sub.get(i).getTitle());
            content.setText("已答" + sub.get(i).getExer_num() + " 准确率" + sub.get(i).getExer_noun());
            num.setText("共" + sub.get(i).getTopic_count() + "题");
            // Only the sub-row index is captured; the group position is read with
            // getAdapterPosition at click time, so it stays correct if rows above are inserted or
            // removed.
            int finalI = i;

            // the local copy is named after the last segment of the remote path
            String[] urls = sub.get(i).getFile_path().split("/");
            // For a path such as "audio/7/a.mp3" this yields "a.mp3", and the file checked is
            // offer/a.mp3 under external storage.
            String url = urls[urls.length - 1];
            String path = Environment.getExternalStorageDirectory() + "/offer/" + url;
            File file1 = new File(path);
            // The file is checked only when the row binds, so after a download finishes the row
            // must be rebound before its icon and tap action switch to open.
            if (!file1.exists()) {
                ImageLoader.Builder.create().target(img).load(R.mipmap.c_ex_icon_download).show();
                rl.setOnClickListener(v -> {
                    // The downloading icon is set before the callback runs, so the row shows
                    // feedback even if the download itself is asynchronous.
                    ImageLoader.Builder.create().target(img).load(R.mipmap.c_ex_icon_downloading).show();
                    downloadCallback.onSize(helper.getAdapterPosition(), finalI);
                });
            } else {
                ImageLoader.Builder.create().target(img).load(R.mipmap.c_ex_icon_b).show();
                rl.setOnClickListener(v -> openCallback.onSize(helper.getAdapterPosition(), finalI));
            }
            linearLayout.addView(view);
        }
    }
}

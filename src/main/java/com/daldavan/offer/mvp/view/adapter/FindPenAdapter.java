/*
 * Binds a report card with the poster, exam time, publish time, three text sections and up to
 * three rows of four thumbnails. Each row's images come from one comma-separated URL string
 * (img_section, img_passage or img_task). Slots are filled in order, and a row with no URLs is
 * hidden. Tapping a thumbnail calls imageClickListener with its index inside its row and that
 * row's full URL string. Every position has its own view type.
 */
package com.daldavan.offer.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.app.core.image.ImageLoader;
import app.share.Callbacks;
import app.share.TimeUtils;

import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.offer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FindPenAdapter extends BaseQuickAdapter<PenListEntity.DataBean, BaseViewHolder> {

    /**
     * Gets (index within row, comma-separated URLs of that row). It is called without a null
     * check, so it must be set before thumbnails can be tapped.
     */
    public Callbacks.ResultCallback imageClickListener;

    public void setImageClickListener(Callbacks.ResultCallback imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public FindPenAdapter(int layoutResId, @Nullable List<PenListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder h, PenListEntity.DataBean item) {
        h.setText(R.id.name, item.getUsername());
        h.setText(R.id.content, "中国 考试场次: " + item.getExam_time());

        // create_time is in seconds, and multiplying by a long literal keeps the product in long
        // arithmetic.
        long createTime = item.getCreate_time() * 1000L;

        // Anything older than one day (86,400,000 ms) shows month and day, otherwise hour and
        // minute, and both are followed by " 发布".
        if (createTime + 24 * 60 * 60 * 1000 < System.currentTimeMillis()) {
            h.setText(R.id.time, TimeUtils.formatMonthDay(createTime) + " 发布");
        } else {
            h.setText(R.id.time, TimeUtils.formatHourMinute(createTime) + " 发布");
        }

        ImageView img = h.getView(R.id.img);
        ImageLoader.Builder.create().into(img).load(item.getAvatar()).display();

        h.setText(R.id.text1, item.getSections());
        h.setText(R.id.text2, item.getPassages());
        h.setText(R.id.text3, item.getTasks());

        LinearLayout ll1 = h.getView(R.id.ll1);
        LinearLayout ll2 = h.getView(R.id.ll2);
        LinearLayout ll3 = h.getView(R.id.ll3);
        // These are three fixed slot lists of four views each, in on-screen order, one per URL
        // string. Index i of a list receives URL i of its string.
        List<ImageView> img1 = new ArrayList<>();
        List<ImageView> img2 = new ArrayList<>();
        List<ImageView> img3 = new ArrayList<>();


        ImageView iv1 = h.getView(R.id.img1);
        ImageView iv2 = h.getView(R.id.img2);
        ImageView iv3 = h.getView(R.id.img3);
        ImageView iv4 = h.getView(R.id.img4);
        img1.add(iv1);
        img1.add(iv2);
        img1.add(iv3);
        img1.add(iv4);

        ImageView iv5 = h.getView(R.id.img5);
        ImageView iv6 = h.getView(R.id.img6);
        ImageView iv7 = h.getView(R.id.img7);
        ImageView iv8 = h.getView(R.id.img8);
        img2.add(iv5);
        img2.add(iv6);
        img2.add(iv7);
        img2.add(iv8);


        ImageView iv9 = h.getView(R.id.img9);
        ImageView iv10 = h.getView(R.id.img10);
        ImageView iv11 = h.getView(R.id.img11);
        ImageView iv12 = h.getView(R.id.img12);
        img3.add(iv9);
        img3.add(iv10);
        img3.add(iv11);
        img3.add(iv12);

        // One listener serves all twelve slots. It maps the view id to the slot's index within its
        // row and to that row's URL string, so img6 sends (1, img_passage).
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img1:
                        imageClickListener.onResult(0, item.getImg_section());
                        break;
                    case R.id.img2:
                        imageClickListener.onResult(1, item.getImg_section());
                        break;
                    case R.id.img3:
                        imageClickListener.onResult(2, item.getImg_section());
                        break;
                    case R.id.img4:
                        imageClickListener.onResult(3, item.getImg_section());
                        break;
                    case R.id.img5:
                        imageClickListener.onResult(0, item.getImg_passage());
                        break;
                    case R.id.img6:
                        imageClickListener.onResult(1, item.getImg_passage());
                        break;
                    case R.id.img7:
                        imageClickListener.onResult(2, item.getImg_passage());
                        break;
                    case R.id.img8:
                        imageClickListener.onResult(3, item.getImg_passage());
                        break;
                    case R.id.img9:
                        imageClickListener.onResult(0, item.getImg_task());
                        break;
                    case R.id.img10:
                        imageClickListener.onResult(1, item.getImg_task());
                        break;
                    case R.id.img11:
                        imageClickListener.onResult(2, item.getImg_task());
                        break;
                    case R.id.img12:
                        imageClickListener.onResult(3, item.getImg_task());
                        break;
                }
            }
        };
        // "".split(",") yields one empty element, so an empty string is mapped to a zero-length
        // array to hide the row. Each string must hold at most four URLs, since a fifth would
        // index past the four slots. For example, "a,b" fills img1 and img2, and a tap on img2
        // sends (1, "a,b").
        String[] split = item.getImg_section().isEmpty() ? new String[0] : item.getImg_section().split(",");
        for (int i = 0; i < split.length; i++) {
            img1.get(i).setOnClickListener(listener);
            ImageLoader.Builder.create().into(img1.get(i)).load(split[i]).displayPlain();
        }
        // Visibility is set both ways, because a holder may be bound again after its item changes.
        if (split.length < 1)
            ll1.setVisibility(View.GONE);
        else
            ll1.setVisibility(View.VISIBLE);
        String[] split2 = item.getImg_passage().isEmpty() ? new String[0] : item.getImg_passage().split(",");
        for (int i = 0; i < split2.length; i++) {
            img2.get(i).setOnClickListener(listener);
            ImageLoader.Builder.create().into(img2.get(i)).load(split2[i]).displayPlain();
        }
        if (split2.length < 1)
            ll2.setVisibility(View.GONE);
        else
            ll2.setVisibility(View.VISIBLE);

        String[] split3 = item.getImg_task().isEmpty() ? new String[0] : item.getImg_task().split(",");
        for (int i = 0; i < split3.length; i++) {
            img3.get(i).setOnClickListener(listener);
            ImageLoader.Builder.create().into(img3.get(i)).load(split3[i]).displayPlain();
        }
        if (split3.length < 1)
            ll3.setVisibility(View.GONE);
        else
            ll3.setVisibility(View.VISIBLE);
    }


    /**
     * Giving each position its own view type means RecyclerView never hands one position's holder
     * to a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

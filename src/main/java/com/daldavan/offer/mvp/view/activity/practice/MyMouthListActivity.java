/*
 * Shows the user's recorded answers for one question as a paged list, with inline audio playback
 * for each row. The presenter fetches each page using the stored user id, the "ti_id" intent extra
 * and the current page. Each result comes back through showMouthAnswerListAgain, which appends
 * rows to answerList and adds one state flag per row to tempList. The adapter reports each row's
 * seek bar and play button and forwards play and pause taps through a listener. One shared
 * MediaPlayer plays one clip at a time, a Timer copies its position to the active SeekBar every
 * 300 ms, and onDestroy stops both.
 */
package com.daldavan.offer.mvp.view.activity.practice;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.image.ImageLoader;
import app.share.Callbacks;
import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.adapter.PracticeMyMouthAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyMouthListActivity extends BaseActivity<PracticePresenter> implements ContractPractice.PracticeView, View.OnClickListener {

    //返回按钮
    public ImageView back;
    //标题
    public TextView title;

    public com.jwenfeng.library.pulltorefresh.PullToRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PracticeMyMouthAdapter adapter;
    public MediaPlayer mediaPlayer;
    public Timer timer;
    /**
     * One-based page index sent to the presenter; loadMore raises it first, and an empty page
     * lowers it again.
     */
    public int page = 1;
    /**
     * The adapter is built on this same list instance, so rows are added or removed here in place
     * and then announced with notifyDataSetChanged.
     */
    public List<MouthAnswerListEntity.DataBean> answerList = new ArrayList<>();
    //记录current的SeekBar
    public SeekBar seekBarTemp = null;
    //用于更新所有SeekBar的状态
    public List<Boolean> tempList = new ArrayList<>();
    //同上,用来重置其他播放按钮的资源
    public List<ImageView> tempImageViewList = new ArrayList<>();
    //同上,用来重置其他SeekBar的进度
    public List<SeekBar> tempSeekBarList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the player is released so the progress task stops reading
        // from a player that is going away.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_mouth_list;
    }

    @Override
    public void initView() {
        // Builds the practice component around this view and injects it, which supplies the
        // presenter used by the refresh callbacks and initData.
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);

        //返回按钮
        back = findViewById(R.id.back);
        //标题
        title = findViewById(R.id.title);
        title.setText("我的录音");

        refreshLayout = findViewById(R.id.pull);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives answerList and tempList themselves, so changes made here reach it
        // without being passed again.
        adapter = new PracticeMyMouthAdapter(R.layout.item_my_mouth_answer, answerList, tempList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click opens the same share popup, using a URL, title and text read
                // from SPStaticUtils; the clicked position is not used.
                showSharePopup(MyMouthListActivity.this, recyclerView, SPStaticUtils.getString("share_url"), SPStaticUtils.getString("share_title"), SPStaticUtils.getString("share_str"), R.drawable.main_icon);
            }
        });

        // The first two callbacks collect views so startPlay can reset them later; the other two
        // start playback or pause it for one row.
        Callbacks.ImageLoadListener imageLoadListener = new Callbacks.ImageLoadListener() {

            @Override
            public void onSeekBarReady(SeekBar s) {
                tempSeekBarList.add(s);
            }

            @Override
            public void onImageCleared(ImageView b) {
                tempImageViewList.add(b);
            }

            @Override
            public void onFullUpdate(String musicUrl, SeekBar seekBar, ImageView playButton, int position, int stateIndex, String taskId) {
                //播放音频
                startPlay(musicUrl, seekBar, playButton, position, stateIndex, taskId);
            }

            @Override
            public void onImageReady(ImageView play) {
                //暂停播放
                stopPlay(play);
            }
        };
        adapter.setAudioListener(imageLoadListener);

        recyclerView.setAdapter(adapter);


        back.setOnClickListener(view -> finish());

        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //下拉刷新
                answerList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadMouthAnswerListPage(SPStaticUtils.getString("u"), getIntent().getStringExtra("ti_id"), page);
            }

            @Override
            public void loadMore() {
                //上拉加载
                page++;
                // If this page comes back empty, showMouthAnswerListAgain lowers page again, so
                // the next pull asks for the same page.
                presenter.loadMouthAnswerListPage(SPStaticUtils.getString("u"), getIntent().getStringExtra("ti_id"), page);
            }
        });
    }

    @Override
    public void initListener() {
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        //获取数据
        presenter.loadMouthAnswerListPage(SPStaticUtils.getString("u"), getIntent().getStringExtra("ti_id"), page);
    }


    @Override
    public void onClick(View v) {

    }

    //播放音频
    private void startPlay(String musicUrl, SeekBar seekBar, ImageView playButton, int position, int stateIndex, String taskId) {
        // The play count is reported on every call with a task id, including when a paused clip is
        // resumed.
        if (taskId != null) {
            presenter.addPlayAudioNum(SPStaticUtils.getString("u"), taskId);
        }
        //url组合
        String o = buildUrl(musicUrl);
        //恢复所有播放按钮图片
        for (int i = 0; i < tempImageViewList.size(); i++) {
            ImageLoader.getInstance().target(tempImageViewList.get(i)).source(R.mipmap.c_ex_play_a).show();
        }
        for (int i = 0; i < tempSeekBarList.size(); i++) {
            if (!tempSeekBarList.get(i).equals(seekBar)) {
                tempSeekBarList.get(i).setProgress(0);
            }
        }
        // True marks a row as idle and false marks the playing row; with three rows and stateIndex
        // 1 the list becomes [true, false, true]. stateIndex must be lower than tempList.size(),
        // or set throws IndexOutOfBoundsException.
        for (int i = 0; i < tempList.size(); i++) {
            tempList.set(i, true);
        }
        tempList.set(stateIndex, false);
        //当前播放按钮图片
        ImageLoader.getInstance().target(playButton).source(R.mipmap.c_ex_play_b).show();

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            seekBarTemp = seekBar;
        } else {
            // When the remembered seek bar has the same view id, the player resumes from its
            // paused position and skips reset and preparation.
            if (seekBarTemp.getId() == seekBar.getId()) {
                //同一条目，继续播放
                mediaPlayer.start();
                startSeekProgress(seekBar);
                return;
            }
            seekBarTemp = seekBar;
        }
        //播放
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(o);
            // prepareAsync returns at once; playback starts later in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // These listeners are set again for each new clip and replace the old ones, so they always
        // act on this call's seekBar and playButton.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                //开始播放后设置SeekBar的最大值，和当前的进度值。
                seekBar.setMax(mediaPlayer.getDuration());
                startSeekProgress(seekBar);
                mediaPlayer.start();

            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                showToast("播放失败,请稍后尝试!");
                //恢复播放按钮图片
                ImageLoader.getInstance().target(playButton).source(R.mipmap.c_ex_play_a).show();
                //取消定时器
                if (timer != null) {
                    timer.cancel();
                }
                //SeekBar重置
                seekBar.setProgress(0);
                //恢复播放状态
                for (int i2 = 0; i2 < tempList.size(); i2++) {
                    tempList.set(i2, true);
                }
                // Returning false makes MediaPlayer also call the completion listener, so that
                // reset runs a second time after an error.
                return false;
            }
        });
        //播放结束
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //恢复播放按钮图片
                ImageLoader.getInstance().target(playButton).source(R.mipmap.c_ex_play_a).show();
                //取消定时器
                if (timer != null) {
                    // The player is kept and not released here; the next clip reuses it through
                    // reset.
                    timer.cancel();
                }
                //SeekBar重置
                seekBar.setProgress(0);
                //恢复播放状态
                for (int i = 0; i < tempList.size(); i++) {
                    tempList.set(i, true);
                }
            }
        });
    }

    //开始drawSeekProgress
    private void startSeekProgress(SeekBar seekBar) {
        //先关闭定时器任务
        if (timer != null) {
            // A cancelled Timer cannot schedule tasks again, so a new one is made, and only one
            // progress task runs at a time.
            timer.cancel();
        }
        timer = new Timer();
        //开辟定时器任务,每300ms执行一次,刷新seekbar
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //刷新seekbar
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    try {
                        // getCurrentPosition throws IllegalStateException in some player states,
                        // for example after release, and that is caught so the timer thread keeps
                        // running.
                        seekBar.setProgress(player.getCurrentPosition());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, 0, 300);
    }


    //暂停播放
    private void stopPlay(ImageView playButton) {
        //恢复播放按钮图片
        ImageLoader.getInstance().target(playButton).source(R.mipmap.c_ex_play_a).show();
        if (mediaPlayer != null) {
            // pause keeps the playback position, so a later startPlay on the same row resumes from
            // here through start.
            mediaPlayer.pause();
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity mouthAnswerListEntity) {

        //暂停刷新
        refreshLayout.finishLoadMore();
        // Both indicators stop before the null checks, so the spinner also ends when the response
        // is empty or missing.
        refreshLayout.finishRefresh();

        if (mouthAnswerListEntity == null) {
            return;
        }
        if (mouthAnswerListEntity.getData() == null) {
            return;
        }
        List<MouthAnswerListEntity.DataBean> data = mouthAnswerListEntity.getData();
        for (int i = 0; i < data.size(); i++) {
            // One idle flag is added per new row, which keeps tempList indexes lined up with
            // answerList after each page.
            tempList.add(true);
        }
        int size = data.size();
        if (page == 1) {
            answerList.clear();
        }
        answerList.addAll(data);

        if (size == 0) {
            showToast("没有更多了...");
            //恢复page的正确值
            if (page - 1 > 0) {
                page = page - 1;
            }
        }

        if (page == 1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            // On a load-more page the adapter is also told that its own load-more step has
            // finished.
            adapter.loadMoreComplete();
        }
    }
}

/*
 * Shows a paged list of the user's audio items and plays them inline with one shared MediaPlayer.
 * The adapter reports its row views through the callback object: each play icon and seek bar it
 * hands over is kept in playIcons and seekBars so playAudio can reset all rows, and it asks this
 * activity to play or pause a row. playStates runs parallel to audios by index, true for idle rows
 * and false for the row started last, and is shared with the adapter. A Timer copies the player's
 * position into the active seek bar every 300 ms, and onDestroy stops the timer and releases the
 * player.
 */
package com.daldavan.offer.mvp.view.activity.my;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.Callbacks;
import com.app.core.image.ImageLoader;
import app.di.provider.MyModule;
import app.inject.DaggerMyComponent;
import app.main.view.MyViewHelper;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractMy;
import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.adapter.MyAudioAdapter;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyAudioActivity extends BaseActivity<MyPresenter> implements ContractMy.MyView, View.OnClickListener {
    //back
    public ImageView backIcon;
    public TextView titleText;
    public RecyclerView recyclerView;

    public PullToRefreshLayout refreshLayout;

    public int page = 1;

    public List<MyAudioEntity.DataBean> audios = new ArrayList<>();
    /**
     * Shared with the adapter through its constructor; showMyAudio adds one true per loaded item,
     * so an index here matches the same index in audios.
     */
    public List<Boolean> playStates = new ArrayList<>();

    /**
     * Collects every icon the adapter reports; playAudio sets each back to the idle image before
     * starting a track.
     */
    public List<ImageView> playIcons = new ArrayList<>();
    /**
     * Collects every seek bar the adapter reports; playAudio zeroes all of them except the one
     * being played.
     */
    public List<SeekBar> seekBars = new ArrayList<>();

    public TextView countText;

    public MyAudioAdapter audioAdapter;

    public ImageView coverImage;
    public TextView nameText;
    /**
     * Created by the first playAudio call and reused for every later track; released and set to
     * null in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public Timer progressTimer;

    /**
     * Seek bar of the track currently loaded in mediaPlayer; playAudio compares its view id with
     * the tapped one to choose between resuming and loading a new source.
     */
    public SeekBar currentBar = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_audio;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.pull);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                audios.clear();
                // Clearing and notifying first empties the list on screen before the reply
                // arrives; showMyAudio clears playStates when page 1 returns.
                audioAdapter.notifyDataSetChanged();
                page = 1;
                presenter.fetchAudio(page);
            }

            @Override
            public void loadMore() {
                // Advanced before the request; showMyAudio steps it back if the page is empty.
                page++;
                presenter.fetchAudio(page);
            }
        });
        coverImage = findViewById(R.id.img);
        nameText = findViewById(R.id.name);
        recyclerView = findViewById(R.id.rv);
        backIcon = findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        countText = findViewById(R.id.num);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        audioAdapter = new MyAudioAdapter(R.layout.item_my_audio, audios, playStates);
        audioAdapter.setAudioPlayer(new Callbacks.ImageLoadListener() {
            @Override
            public void onImageReady(ImageView imageView) {
                // Pause request from a row: the icon and player are paused, but currentBar is
                // kept, so a later play on the same seek bar resumes instead of reloading.
                pauseAudio(imageView);
            }

            @Override
            public void onSeekBarReady(SeekBar seekBar) {
                seekBars.add(seekBar);
            }

            @Override
            public void onImageCleared(ImageView imageView) {
                playIcons.add(imageView);
            }

            @Override
            public void onFullUpdate(String audioUrl, final SeekBar seekBar, final ImageView imageView, int type, final int position, String totalTime) {
                playAudio(audioUrl, seekBar, imageView, type, position, totalTime);
            }
        });
        recyclerView.setAdapter(audioAdapter);
    }

    @Override
    public void initListener() {
        DaggerMyComponent.builder().module(new MyModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // Forced to 1 so the first reply clears audios and playStates before filling them.
        page = 1;
        presenter.fetchAudio(page);
    }

    @Override
    public void showResult(BaseEntity result) {
        MyViewHelper.showBase(this, result);
    }

    @Override
    public void showEdition(EditionEntity result) {
        MyViewHelper.showEdition(this, result);
    }

    @Override
    public void showUser(UserEntity result) {
        MyViewHelper.showUser(this, result);
    }

    @Override
    public void showMySynonyms(MySynonymEntity result) {
        MyViewHelper.showMySynonym(this, result);
    }

    @Override
    public void showMyCoupons(MyCouponsEntity result) {
        MyViewHelper.showMyCoupons(this, result);
    }

    @Override
    public void showMyAudio(MyAudioEntity result) {
        // Both spinners stop before the null checks so a missing reply still ends the animation.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (result == null) {
            return;
        }
        if (result.getData() == null) {
            return;
        }
        List<MyAudioEntity.DataBean> temp = result.getData();
        if (page == 1) {
            audios.clear();
            // Cleared together so the two lists stay aligned by index.
            playStates.clear();
        }
        audios.addAll(temp);
        // One idle flag per new item: 10 existing and 5 new items give 15 flags whose indexes
        // match audios.
        for (int i = 0; i < temp.size(); i++) {
            playStates.add(true);
        }

        if (temp.size() == 0) {
            showToast("没有更多了...");
            // Keeps page at the last page that returned items so the next load-more retries the
            // empty one; page 1 stays at 1.
            if (page - 1 > 0) {
                page = page - 1;
            }
        }
        // Page 1 redraws everything; later pages only close the load-more round.
        if (page == 1) {
            audioAdapter.notifyDataSetChanged();
        } else {
            audioAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showMyPracticeWords(MyPracticeWordEntity result) {
        MyViewHelper.showMyPracticeWord(this, result);
    }

    @Override
    public void onClick(View v) {

    }

    private void resetPlayStates(){
        for (int i = 0; i < playStates.size(); i++) {
            playStates.set(i,true);
        }
    }

    /**
     * Starts a row's track: every other row is reset to idle, then the shared player either
     * resumes when the tapped seek bar has the same id as currentBar, or is reset and loaded with
     * the address built by buildUrl.
     */
    private void playAudio(final String audioUrl, final SeekBar seekBar, ImageView imageView, int type, final int position, final String totalTime){
        final String uString = buildUrl(audioUrl);
        for (int i = 0; i < playIcons.size(); i++) {
            ImageLoader.Builder.create().target(playIcons.get(i)).load(R.mipmap.c_ex_play_a).show();
        }
        for (int i = 0; i < seekBars.size(); i++) {
            // The tapped bar keeps its progress so a resumed track continues from the position it
            // already shows.
            if(!seekBars.get(i).equals(seekBar)){
                seekBars.get(i).setProgress(0);
            }
        }
        resetPlayStates();
        // position must be a valid index into playStates, which holds one flag per item in audios.
        playStates.set(position, false);
        ImageLoader.Builder.create().target(imageView).load(R.mipmap.c_ex_play_b).show();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            currentBar = seekBar;
        }else{
            // same seek bar as before: resume instead of reloading
            if(currentBar != null && currentBar.getId() == seekBar.getId()){
                mediaPlayer.start();
                // startProgressTimer cancels any running timer first, so resuming leaves exactly
                // one timer updating this bar.
                startProgressTimer(seekBar);
                return;
            }
            currentBar = seekBar;
        }
        // Returns the player to its idle state so setDataSource can be called even when it already
        // held a track.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(uString);
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing currentBar makes the next tap on any row load a source rather than try to
            // resume.
            currentBar = null;
            showToast("播放失败,请稍后尝试!");
            ImageLoader.Builder.create().target(imageView).load(R.mipmap.c_ex_play_a).show();
            resetPlayStates();
            return;
        }
        // Preparation runs asynchronously; playback and the progress timer start in onPrepared.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer aMediaPlayer) {
                // Max is the duration in milliseconds, the same unit getCurrentPosition reports,
                // so a 90 s track gives max 90000 and progress 45000 halfway.
                seekBar.setMax(mediaPlayer.getDuration());
                startProgressTimer(seekBar);
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("播放失败,请稍后尝试!");
                ImageLoader.Builder.create().target(imageView).load(R.mipmap.c_ex_play_a).show();
                if(progressTimer!=null){
                    progressTimer.cancel();
                }
                seekBar.setProgress(0);
                resetPlayStates();
                // Returning false makes MediaPlayer also call the completion listener below, which
                // repeats the same reset.
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ImageLoader.Builder.create().target(imageView).load(R.mipmap.c_ex_play_a).show();
                if(progressTimer!=null){
                    progressTimer.cancel();
                }
                seekBar.setProgress(0);
                resetPlayStates();
            }
        });
    }

    /**
     * Cancelling first keeps a single timer running; a cancelled Timer cannot be scheduled again,
     * so a new one is created each time.
     */
    private void startProgressTimer(final SeekBar seekBar){
        if(progressTimer!=null){
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, starting without delay and repeating every 300
                // ms.
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
        }, 0, 300);
    }

    private void pauseAudio(ImageView imageView) {
        ImageLoader.Builder.create().target(imageView).load(R.mipmap.c_ex_play_a).show();
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
        // Stops progress updates so the paused bar stays where playback stopped.
        if(progressTimer != null){
            progressTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before release so its task stops reading the player's position.
        if(progressTimer != null){
            progressTimer.cancel();
        }
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}

/*
 * Plays one listening track against its transcript, highlights the sentence being heard and can
 * loop a single sentence. The intent extra "type" picks the transcript source: any value other
 * than "" (an absent extra included) uses the HearingList2 sentences with ArticleAdapter, and ""
 * uses the FollowUp sentences with Article3Adapter. Every later branch re-reads "type" to choose
 * between list1/adapter and list/adapter3. showMusic builds the MediaPlayer on first use, from a
 * cached file or the URL, and startProgressUpdates then polls it every 500 ms to move the seek
 * bar, refresh the time label and either sync the highlight or enforce the sentence loop. Tapping
 * a transcript word opens a dictionary popup with its own pronunciation player and a save-word
 * action sent to the presenter.
 */
package com.daldavan.offer.mvp.view.activity.practice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.image.ImageLoader;
import app.share.StringListStore;
import app.share.TimeUtils;
import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.practice.view.PracticeViewHelper;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.lib_core.base.FollowUpEntity;
import com.daldavan.lib_core.base.GetTiIdEntity;
import com.daldavan.lib_core.base.HearingList1Entity;
import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.base.KyDetailedEntity;
import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.base.PracticeEntity;
import com.daldavan.lib_core.base.PraiseEntity;
import com.daldavan.lib_core.base.PrecticeKyEntity;
import com.daldavan.lib_core.base.ReadList1Entity;
import com.daldavan.lib_core.base.ReadList2Entity;
import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WritingEntity;
import com.daldavan.lib_core.base.WritingListEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.Article3Adapter;
import com.daldavan.offer.mvp.view.adapter.ArticleAdapter;
import com.youdao.sdk.ydtranslate.Translate;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description	 : 精听
 */
public class RefinedActivity extends BaseActivity<PracticePresenter> implements ContractPractice.PracticeView,View.OnClickListener {
    /**
     * ID/返回键
     */
    private ImageView back;
    /**
     * ID/标题
     */
    private TextView title;
    /**
     * ID/翻译图标
     */
    private ImageView img;
    /**
     * ID/列表
     */
    private RecyclerView rv;
    /**
     * ID/播放暂停键
     */
    private ImageView play;
    /**
     * ID/倍速
     */
    private TextView multiple;
    /**
     * ID/时间
     */
    private TextView time;
    /**
     * ID/单句
     */
    private LinearLayout hear;
    /**
     * ID/播放进度条
     */
    private SeekBar bar;
    /**
     * ID/循环
     */
    private TextView textR;

    /**
     * 音频总时长（秒）
     */
    private int startTime = 0;
    //音频本地文件名称
    private String fileName;
    //音频网络地址
    private String url2;
    //传递听力的数据
    private List<HearingList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean> list1;
    //传递跟读的数据
    private List<FollowUpEntity.DataBean.OriginalTextBean> list;
    /**
     * 播放器
     */
    private MediaPlayer player;
    /**
     * Main-thread handler. The timer thread and the adapters' translation callbacks post their UI
     * work here.
     */
    private Handler mHandler = new Handler();

    /**
     * 启动线程更新进度
     */
    private void startProgressUpdates() {
        // Cancelling the previous Timer first keeps a single polling thread. Without it, each play
        // tap would add another 500 ms loop.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread every 500 ms, starting at once. onPrepared sets the
                // seek bar maximum to the duration in milliseconds, so the raw position maps
                // straight to progress.
                bar.setProgress(player.getCurrentPosition());
                // startTime is already in seconds and the position is divided by 1000, so both are
                // split from seconds by TimeUtils.toTimeParts. Only parts 1 and 2 appear in the
                // label.
                String[] times = TimeUtils.toTimeParts(startTime);
                String[] times1 = TimeUtils.toTimeParts(player.getCurrentPosition() / 1000);
                mHandler.post(new TimerTask() {
                    @Override
                    public void run() {
                        // Single-sentence loop mode: once playback passes the next sentence's
                        // start, it jumps back to the start of currentItem. With starts 0, 4200
                        // and 9000 and currentItem 1, a tick at 9100 seeks to 4200. The last
                        // sentence has no next start, so it loops when the position reaches the
                        // duration or reads 0. Because checks run every 500 ms, up to about half a
                        // second of the next sentence can be heard before the jump.
                        if (isClick) {
                            // Same test as in initView: list1 holds start times as strings parsed
                            // with Long.parseLong, while list holds them as numbers.
                            if (!Objects.equals(getIntent().getStringExtra("type"), "")) {
                                if (currentItem + 1 < list1.size() && player.getCurrentPosition() >= Long.parseLong(list1.get(currentItem + 1).getYin_time())) {
                                    player.seekTo((int) Long.parseLong(list1.get(currentItem).getYin_time()));
                                } else if (currentItem + 1 == list1.size() && (player.getCurrentPosition() >= player.getDuration() || player.getCurrentPosition() == 0)) {
                                    player.seekTo((int) Long.parseLong(list1.get(currentItem).getYin_time()));
                                }
                            } else {
                                if (currentItem + 1 < list.size() && player.getCurrentPosition() >= list.get(currentItem + 1).getYin_time()) {
                                    player.seekTo(list.get(currentItem).getYin_time());
                                } else if (currentItem + 1 == list.size() && (player.getCurrentPosition() >= player.getDuration() || player.getCurrentPosition() == 0)) {
                                    player.seekTo(list.get(currentItem).getYin_time());
                                }
                            }

                        } else {
                            // Outside loop mode the highlight follows playback.
                            syncCurrentSentence(player.getCurrentPosition());
                        }
                        time.setText(times1[1] + ":" + times1[2] + "/" + times[1] + ":" + times[2]);
                    }
                });

            }
        }, 0, 500);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so pauseSound and onError cancel it and
     * startProgressUpdates creates a new one.
     */
    private Timer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refined;
    }

    /**
     * 判断本地是否有文件
     */
    private boolean fileIsExists() {
        // Only the last path segment of the "file" extra is used, so "a/b/track.mp3" is looked up
        // as offer/track.mp3 under external storage. A name with no slash is used whole. fileName
        // must be non-null or split throws.
        String filepath = Environment.getExternalStorageDirectory() + "/offer/" + fileName.split("/")[fileName.split("/").length - 1];
        File f = new File(filepath);
        return f.exists();
    }

    /**
     * 获取文件路径名称
     */
    private String getPath() {
        // Builds the same path that fileIsExists checks. The two must stay identical, or a file
        // that was found would be opened from another place.
        return Environment.getExternalStorageDirectory() + "/offer/" + fileName.split("/")[fileName.split("/").length - 1];
    }

    @Override
    public void initListener() {
        //Dagger Component
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }

    @Override
    public void initView() {
        // "time" is the track length in seconds and is used only for the label. The seek bar range
        // comes from the player.
        fileName = this.getIntent().getStringExtra("file");
        url2 = getIntent().getStringExtra("url");
        startTime = this.getIntent().getIntExtra("time", 0);
        // Both extras are read, but only the one that matches "type" is used. That one must be
        // present, or getOriginal_text is called on null.
        HearingList2Entity.DataBeanX.ClassBean.DataBean data = (HearingList2Entity.DataBeanX.ClassBean.DataBean) this.getIntent().getSerializableExtra("data");
        FollowUpEntity.DataBean data1 = (FollowUpEntity.DataBean) this.getIntent().getSerializableExtra("data2");
        if (!Objects.equals(getIntent().getStringExtra("type"), "")) {
            list1 = data.getOriginal_text();
        } else {
            list = data1.getOriginal_text();
        }
        back = findViewById(R.id.back);
        img = findViewById(R.id.img);
        title = findViewById(R.id.title);
        rv = findViewById(R.id.rv);
        play = findViewById(R.id.play);
        multiple = findViewById(R.id.multiple);
        hear = findViewById(R.id.hear);
        bar = findViewById(R.id.bar);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from the timer arrives with fromUser false, so only a drag seeks the
                // player.
                if (fromUser) { // 只有用户手动滑动时才响应
                    if (player != null) {
                        player.seekTo(progress);
                        String[] times = TimeUtils.toTimeParts(startTime);
                        String[] times1 = TimeUtils.toTimeParts(player.getCurrentPosition() / 1000);
                        mHandler.post(new TimerTask() {
                            @Override
                            public void run() {
                                time.setText(times1[1] + ":" + times1[2] + "/" + times[1] + ":" + times[2]);
                            }
                        });
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag pauses playback and cancels polling. onStopTrackingTouch does
                // nothing, so playback stays paused after release until play is tapped.
                pauseSound(play);
                isPause = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        time = findViewById(R.id.time);
        textR = findViewById(R.id.textR);
        icon = findViewById(R.id.icon);
        img.setVisibility(View.VISIBLE);
        ImageLoader.Builder.with().target(img).source(R.mipmap.c_ex_listen_translate).show();
        title.setText("精听");
        // Label before any playback: zero elapsed over the total from the "time" extra.
        String[] times = TimeUtils.toTimeParts(startTime);
        time.setText("00:00" + "/" + times[1] + ":" + times[2]);
        rv.setLayoutManager(new LinearLayoutManager(this));
        if (!Objects.equals(getIntent().getStringExtra("type"), "")) {
            adapter = new ArticleAdapter(R.layout.item_article, list1, isPrompt, mHandler);
            // The popup is built through the handler so it is created on the main thread.
            adapter.setTranslateCallback(translate ->
                    mHandler.post(new TimerTask() {
                        @Override
                        public void run() {
                            showYoudaoPopup(RefinedActivity.this, rv, translate);
                        }
                    })
            );
            // Tapping a sentence seeks to its start and makes it current, which is also the
            // sentence that loop mode repeats. If the player does not exist yet, only the
            // selection changes.
            adapter.setItemClickListener(position -> {
                        //点击文字时，更新音频的第position句的位置
                        if (player != null) {
                            player.seekTo((int) Long.parseLong(list1.get(position).getYin_time()));
                        }
                        currentItem = position;
                        adapter.setSelectedPosition(position);
                    }
            );
            // Sliding the list pauses both players through pauseSound.
            adapter.setSlideListener(position -> {
                pauseSound(play);
            });
            rv.setAdapter(adapter);
        } else {
            adapter3 = new Article3Adapter(R.layout.item_article, list, isPrompt, mHandler);
            adapter3.setTranslateResultListener(translate -> {
                mHandler.post(new TimerTask() {
                    @Override
                    public void run() {
                        showYoudaoPopup(RefinedActivity.this, rv, translate);
                    }
                });
            });
            //点击文字时，更新音频的第position句的位置
            adapter3.setClickListener(position -> {
                if (player != null) {
                    player.seekTo(list.get(position).getYin_time());
                }
                currentItem = position;
                adapter3.setSelectedPosition(position);
            });
            adapter3.setSlideListener(position -> {
                pauseSound(play);
            });
            rv.setAdapter(adapter3);
        }
        back.setOnClickListener(this);
        img.setOnClickListener(this);
        play.setOnClickListener(this);
        multiple.setOnClickListener(this);
        hear.setOnClickListener(this);
    }

    /**
     * initView creates only one of these. adapter stays null in FollowUp mode, and onClick uses
     * that to tell the modes apart.
     */
    ArticleAdapter adapter;
    Article3Adapter adapter3;
    /**
     * Index of the highlighted sentence. It is -1 until a tap or the first sync finds one.
     */
    int currentItem = -1;

    @Override
    public void initData() {
        // isPause starts true, so the first call starts playback at once. Any later call toggles
        // like the play button.
        if (isPause) {
            isPause = false;
            showMusic(play);
        } else {
            isPause = true;
            pauseSound(play);
        }

    }

    private PopupWindow popupWindow;
    private ImageView icon;
    /**
     * Pronunciation URL of the last looked-up word, read by initSpeakPlay.
     */
    private String speakUrl;

    //有道词典
    private void showYoudaoPopup(Context context, View parent, Translate translate) {
        // One PopupWindow is reused, but its content view is inflated fresh on each call, so every
        // listener binds to the current translation.
        dimWindow();
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        //添加属性
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));

        // 加载布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_youdao, null);
        //发音
        ImageView icon = contentView.findViewById(R.id.img);
        //关闭
        ImageView backYouDao = contentView.findViewById(R.id.back);
        backYouDao.setOnClickListener((view1 -> {
            popupWindow.dismiss(); // 关闭弹窗
            restoreWindowAlpha(); // 恢复透明度
        }));
        //进入详情
        TextView textL = contentView.findViewById(R.id.textL);
        //收藏
        TextView textR = contentView.findViewById(R.id.textR);
        //美式发音
        TextView code = contentView.findViewById(R.id.code);
        //汉译内容
        TextView content = contentView.findViewById(R.id.content);
        //英文
        TextView name = contentView.findViewById(R.id.name);

        textL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入有道
                startPage(YouDaoWebActivity.class, LoginActivity.class);
                // The extras go on jumpIntent after startPage and before startTargetActivity.
                // LoginActivity is passed along with the target page.
                jumpIntent.putExtra("url", translate.getDictWebUrl());
                jumpIntent.putExtra("str1", translate.getUKSpeakUrl());
                jumpIntent.putExtra("str2", translate.getUkPhonetic());
                jumpIntent.putExtra("str3", translate.getUSSpeakUrl());
                jumpIntent.putExtra("str4", translate.getUsPhonetic());
                startTargetActivity();
            }
        });

        // All translations and explanations are joined with no separator. The joined translation
        // is both the shown headword and the duplicate key in StringListStore.
        StringBuilder translationsBuilder = new StringBuilder();
        StringBuilder explainsBuilder = new StringBuilder();
        if (translate.getTranslations() != null) {
            for (String translation : translate.getTranslations()) {
                translationsBuilder.append(translation);
            }
        }
        if (translate.getExplains() != null) {
            for (String explain : translate.getExplains()) {
                explainsBuilder.append(explain);
            }
        }
        textR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The word is recorded locally before addNewWord is sent, so a second tap on the
                // same word shows "已添加" without another request. "添加成功" is shown as soon as the
                // call is made.
                if (StringListStore.SingletonHolder.getInstance().contains(translationsBuilder.toString())) {
                    showToast("已添加");
                } else {
                    StringListStore.SingletonHolder.getInstance().add(translationsBuilder.toString());
                    //添加收藏
                    presenter.addNewWord(translationsBuilder.toString(), explainsBuilder.toString(), translate.getSpeakUrl(), "2", "", "", translate.getUKSpeakUrl(), translate.getUkPhonetic(), translate.getUSSpeakUrl(), translate.getUsPhonetic());
                    showToast("添加成功");
                }
            }
        });

        name.setText(translationsBuilder.toString());
        content.setText(explainsBuilder.toString());
        code.setText(translate.getUsPhonetic());
        speakUrl = translate.getSpeakUrl();

        // isSpeakPalay true means the pronunciation is idle, so a tap loads and plays speakUrl. A
        // tap while it plays pauses both players through pauseSound.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //播放发音
                if (isSpeakPalay) {
                    isSpeakPalay = false;
                    initSpeakPlay();
                } else {
                    isSpeakPalay = true;
                    pauseSound(play);
                }
            }
        });
        // The same toggle runs once on opening, so the word is spoken automatically. If a
        // pronunciation is still marked as playing, opening pauses audio instead.
        if (isSpeakPalay) {
            isSpeakPalay = false;
            initSpeakPlay();
        } else {
            isSpeakPalay = true;
            pauseSound(play);
        }
        // 设置宽度和高度
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        // A touch with negative y lies above the popup. It is consumed and closes the popup,
        // restores the window alpha and clears isPrompt. Touches inside fall through.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getY() < 0) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        isPrompt = false;
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        // Shown at full width along the bottom edge of the parent's window.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        isPrompt = true;
    }

    /**
     * True while the word pronunciation is not playing.
     */
    private boolean isSpeakPalay = true;

    //制备播放器
    private void initSpeakPlay() {
        // The player is reused across lookups. reset returns it to idle so a new source can be
        // set.
        if (speakPlayer == null) {
            speakPlayer = new MediaPlayer();
        }
        //制备音频
        speakPlayer.reset();
        try {
            speakPlayer.setDataSource(speakUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Preparation is asynchronous, and onPrepared starts playback when loading ends.
        speakPlayer.prepareAsync();
        speakPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //准备成功开始播放
                speakPlayer.start();
            }
        });
        speakPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("播放失败,请稍后尝试!");
                isSpeakPalay = true;
                // Returning false makes MediaPlayer also call onCompletion, which sets the same
                // flag.
                return false;
            }
        });
        speakPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isSpeakPalay = true;
            }
        });
    }

    private MediaPlayer speakPlayer;
    /**
     * Set true when the dictionary popup is shown.
     */
    private boolean isPrompt = false;
    /**
     * 是否翻译
     */
    private boolean showTranslation = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.back):
                finish();
                break;
            case (R.id.img):
                //设置图标
                if (showTranslation) {
                    ImageLoader.Builder.with().target(img).source(R.mipmap.c_ex_listen_translate_blue).show();
                } else {
                    ImageLoader.Builder.with().target(img).source(R.mipmap.c_ex_listen_translate).show();
                }
                showTranslation = !showTranslation;
                // adapter is non-null only in HearingList2 mode.
                if (adapter != null) {
                    adapter.setShowAnalysis(showTranslation);
                } else {
                    adapter3.setShowAnalysis(showTranslation);
                }
                break;
            case (R.id.play):
                //设置图标
                if (isPause) {
                    //播放音频
                    isPause = false;
                    showMusic(play);
                } else {
                    //暂停音频
                    isPause = true;
                    pauseSound(play);
                }
                break;
            case (R.id.multiple):
                showPopumenu();
                break;
            case (R.id.hear):
                // isClick true means single-sentence loop. The icon and label show the mode being
                // switched to, and then the flag flips.
                if (isClick) {
                    //切换为全文播放
                    ImageLoader.Builder.with().target(icon).source(R.mipmap.c_ex_listen_play_all).show();
                    textR.setText("全文播放");
                } else {
                    //切换为单句循环
                    ImageLoader.Builder.with().target(icon).source(R.mipmap.c_ex_listen_play_single).show();
                    textR.setText("单句循环");
                }
                isClick = !isClick;
                break;
            default:
                break;
        }
    }
    /**
     * 是否暂停音频
     */
    private boolean isPause = true;

    /**
     * Shared stop path for the play button, seek drags, list slides and the popup. isPause is set
     * only when the main player exists. Cancelling the timer stops ticks from seeking or
     * re-syncing while paused.
     */
    private void pauseSound(ImageView play) {
        //设置图标
        ImageLoader.Builder.with().target(play).source(R.mipmap.c_ex_play_a).show();
        //暂停播放器
        if (player != null) {
            isPause = true;
            if (player.isPlaying()) {
                player.pause();
            }
            if (timer != null) {
                timer.cancel();
            }
        }
        if (speakPlayer != null) {
            isSpeakPalay = true;
            if (speakPlayer.isPlaying()) {
                speakPlayer.pause();
            }
        }
    }

    /**
     * The first call creates and prepares the player. Later calls resume it and restart polling.
     */
    private void showMusic(ImageView play) {
        //设置图标
        ImageLoader.Builder.with().target(play).source(R.mipmap.c_ex_play_b).show();
        //播放器准备
        if (player == null) {
            player = new MediaPlayer();
            //设置音频地址
            player.reset();
            try {
                // A copy under offer/ on external storage takes precedence over the URL.
                if (fileIsExists()) {
                    player.setDataSource(getPath());
                } else {
                    player.setDataSource(url2);
                }
            } catch (IOException e) {
                // On failure the player is released and set to null, so the next play tap builds
                // it again.
                e.printStackTrace();
                showToast("播放失败,请稍后尝试!");
                ImageLoader.Builder.with().target(play).source(R.mipmap.c_ex_play_a).show();
                player.release();
                player = null;
                isPause = true;
                return;
            }
            // onPrepared sets the seek bar maximum to the duration in milliseconds, the unit the
            // timer writes as progress.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //准备成功开始播放
                    bar.setMax(player.getDuration());
                    // A pause made while preparing stands; the next play tap starts the player.
                    if (isPause) {
                        return;
                    }
                    // Polling starts only once the player is actually playing.
                    player.start();
                    startProgressUpdates();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showToast("播放失败,请稍后尝试!");
                    ImageLoader.Builder.with().target(play).source(R.mipmap.c_ex_play_a).show();
                    if (timer != null) {
                        timer.cancel();
                    }
                    bar.setProgress(0);
                    isPause = true;
                    // Returning true marks the error as handled, so onCompletion is not called.
                    return true;
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // start after completion plays from the beginning. In loop mode it then seeks
                    // to the current sentence; otherwise the whole track repeats. The timer is not
                    // cancelled here, so polling goes on.
                    if (isClick) {
                        player.start();
                        if (!Objects.equals(getIntent().getStringExtra("type"), "")) {
                            player.seekTo((int) Long.parseLong(list1.get(currentItem).getYin_time()));
                        } else {
                            player.seekTo(list.get(currentItem).getYin_time());
                        }
                    } else {
                        player.start();
                    }
                }
            });

        } else {
            //播放音频
            player.start();
            startProgressUpdates();
        }
    }

    /**
     * True in single-sentence loop mode, false for continuous playback.
     */
    private boolean isClick = false;

    /**
     * 更新当前句子
     *
     * @param currentPosition 当前播放位置
     */
    public void syncCurrentSentence(long currentPosition) {
        // The scan relies on ascending start times. A position before the first start matches
        // nothing and leaves currentItem unchanged. The adapter is notified only when the index
        // changes, so ticks within one sentence do not redraw the list.
        if (!Objects.equals(getIntent().getStringExtra("type"), "")) {
            // The last sentence runs to the end of the audio. With starts 0, 4200 and 9000,
            // position 5000 gives 1 and 9500 gives 2. An empty list does nothing.
            for (int i = 0; i < list1.size(); i++) {
                long start = Long.parseLong(list1.get(i).getYin_time());
                long end = i + 1 < list1.size() ? Long.parseLong(list1.get(i + 1).getYin_time()) : Long.MAX_VALUE;
                if (currentPosition >= start && currentPosition < end) {
                    // 高亮第i行
                    int previousPosition = currentItem;
                    currentItem = i;
                    if (previousPosition != i) {
                        // 刷新列表
                        adapter.setSelectedPosition(currentItem);
                    }
                    break;
                }
            }
        } else {
            // Same scan for FollowUp sentences, whose start times are already numbers.
            for (int i = 0; i < list.size(); i++) {
                long start = list.get(i).getYin_time();
                long end = i + 1 < list.size() ? list.get(i + 1).getYin_time() : Long.MAX_VALUE;
                if (currentPosition >= start && currentPosition < end) {
                    // 高亮第i行
                    int previousPosition = currentItem;
                    currentItem = i;
                    if (previousPosition != i) {
                        // 刷新列表
                        adapter3.setSelectedPosition(currentItem);

                    }
                    break;
                }
            }
        }
    }

    public void showPopumenu() {
        //创建PopupMenu对象
        PopupMenu popupMenu = new PopupMenu(this, multiple);
        //将R.menu.mouth_type菜单资源加载到popup菜单中
        popupMenu.inflate(R.menu.mouth_type);
        //为popup菜单的菜单项单击事件绑定事件监听
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The label changes even when setPlaybackSpeed does nothing, which happens below
                // API 23 or before the player exists.
                switch (item.getItemId()) {
                    //通过点击不同的菜单项改变播放倍速
                    case R.id.type1:
                        setPlaybackSpeed(0.5f);
                        multiple.setText("0.5X");
                        break;
                    case R.id.type2:
                        setPlaybackSpeed(0.7f);
                        multiple.setText("0.7X");
                        break;
                    case R.id.type3:
                        setPlaybackSpeed(1.0f);
                        multiple.setText("1.0X");
                        break;
                    case R.id.type4:
                        setPlaybackSpeed(1.2f);
                        multiple.setText("1.2X");
                        break;
                    case R.id.type5:
                        setPlaybackSpeed(1.5f);
                        multiple.setText("1.5X");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        //显示菜单
        popupMenu.show();

    }

    //更改音频播放速度
    private void setPlaybackSpeed(float speed) {
        // PlaybackParams exist only from API 23, so below that the call has no effect. The speed
        // is not stored, so a player created later starts at normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果播放器状态为空直接返回
            if (player == null) {
                return;
            }
            //如果不在播放状态，改变速度后保持暂停
            if (!player.isPlaying()) {
                // Setting a nonzero speed on a paused player starts it, so it is paused again to
                // keep the paused state.
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
                player.pause();
            } else {
                //如果在播放状态直接改变速度
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling first stops further ticks from touching the released references.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (speakPlayer != null) {
            speakPlayer.release();
            speakPlayer = null;
        }
        // Removing pending callbacks drops posted label, seek and popup work before the handler is
        // cleared.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Every contract callback forwards to PracticeViewHelper with this activity. Several names
     * differ from the helper they call, e.g. showMouthAnswerList calls refreshMouthAnswerList.
     */
    @Override
    public void showAddNewWord(AddNewWordEntity addNewWordEntity) {
        PracticeViewHelper.showAddNewWord(this, addNewWordEntity);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity allCorrectEntity) {
        PracticeViewHelper.showAllCorrect(this, allCorrectEntity);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity correctAudioEntity) {
        PracticeViewHelper.showCorrectAudio(this, correctAudioEntity);
    }

    @Override
    public void showTiId(GetTiIdEntity getTiIdEntity) {
        PracticeViewHelper.showGetTiId(this, getTiIdEntity);
    }

    @Override
    public void showHearingList1(HearingList1Entity hearingList1Entity) {
        PracticeViewHelper.showHearingList1(this, hearingList1Entity);
    }

    @Override
    public void showHearingList2(HearingList2Entity hearingList2Entity) {
        PracticeViewHelper.showHearingList2(this, hearingList2Entity);
    }

    @Override
    public void showKyDetailed(KyDetailedEntity kyDetailedEntity) {
        PracticeViewHelper.showKyDetailed(this, kyDetailedEntity);
    }

    @Override
    public void showMouthAnswerList(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.refreshMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showPractice(PracticeEntity practiceEntity) {
        PracticeViewHelper.showPractice(this, practiceEntity);
    }

    @Override
    public void showPraise(PraiseEntity praiseEntity) {
        PracticeViewHelper.showPraise(this, praiseEntity);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity prectiveKyEntity) {
        PracticeViewHelper.showPrecticeKy(this, prectiveKyEntity);
    }

    @Override
    public void showReadList1(ReadList1Entity readList1Entity) {
        PracticeViewHelper.showReadList1(this, readList1Entity);
    }

    @Override
    public void showReadList2(ReadList2Entity readList2Entity) {
        PracticeViewHelper.showReadList2(this, readList2Entity);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity todayCorrectEntity) {
        PracticeViewHelper.showTodayCorrect(this, todayCorrectEntity);
    }

    @Override
    public void showUser(UserEntity userEntity) {
        PracticeViewHelper.showUser(this, userEntity);
    }

    @Override
    public void showWriting(WritingEntity writingEntity) {
        PracticeViewHelper.showWriting(this, writingEntity);
    }

    @Override
    public void showWritingList(WritingListEntity writingListEntity) {
        PracticeViewHelper.showWritingList(this, writingListEntity);
    }

    @Override
    public void showAllCorrectUpdate(AllCorrectEntity allCorrectEntity) {
        // The "Update" callbacks go to the helper's hide methods.
        PracticeViewHelper.hideAllCorrect(this, allCorrectEntity);
    }

    @Override
    public void showResult(BaseEntity baseEntity) {
        PracticeViewHelper.refreshBase(this, baseEntity);
    }

    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.hideMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showPraiseUpdate(PraiseEntity praiseEntity) {
        PracticeViewHelper.hidePraise(this, praiseEntity);
    }

    @Override
    public void showResultAgain(BaseEntity baseEntity) {
        PracticeViewHelper.hideBase(this, baseEntity);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity mouthAnswerListEntity) {
        // The "Again" variant shows the list, while showMouthAnswerList refreshes it.
        PracticeViewHelper.showMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showResultK(BaseEntity baseEntity) {
        // showResultK calls showBase, showResult refreshes and showResultAgain hides.
        PracticeViewHelper.showBase(this, baseEntity);
    }
}

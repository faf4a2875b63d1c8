/*
 * Shows one reading passage as a list of original-text paragraphs under a title, and turns
 * translation results from the adapter into a dictionary popup at the bottom of the screen. The
 * adapter reports a Translate result, which is posted to the handler and rendered by
 * showDictPopup. From the popup the user can mark or unmark the word in the shared
 * StringListStore, open the full dictionary page, and play the pronunciation through a single
 * reused MediaPlayer. The playing and popupShowing flags are shared between the popup's listeners,
 * the player callbacks and onDestroy, which dismisses the popup, releases the player and clears
 * the handler. Presenter results are forwarded unchanged to PracticeViewHelper.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.Callbacks;
import app.share.StringListStore;
import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.practice.view.PracticeViewHelper;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.CorrectAudioEntity;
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
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.YouDaoWebActivity;
import com.daldavan.offer.mvp.view.adapter.Article2Adapter;
import com.youdao.sdk.ydtranslate.Translate;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.TimerTask;

/**
 * A simple {@link Fragment} subclass.
 */
public class Article2Fragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView {

    /**
     * Bound in initView from the layout and filled with title.
     */
    public TextView titleView;
    public RecyclerView recyclerView;
    public String title;
    /**
     * Paragraph list shown by the adapter; restored from the arguments in onCreate.
     */
    public List<ReadList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean> originalTexts;
    /**
     * Created with the fragment on the constructing thread's looper; onDestroy clears it to null,
     * which also makes late translation results be dropped.
     */
    public Handler handler = new Handler();
    /**
     * True while the dictionary popup is on screen; set in showDictPopup and cleared by the close
     * paths in onDestroy and the touch interceptor.
     */
    public boolean popupShowing = false;
    /**
     * Inverted toggle state: true means the next toggle starts playback, false means it pauses. It
     * returns to true on completion, on a player error, and when the data source cannot be set.
     */
    public boolean playing = true;
    /**
     * Created in initView; setAdapterEnabled needs it, so it must not be called before then.
     */
    public Article2Adapter adapter;
    /**
     * Created on the first popup and reused for later ones, with fresh content each time.
     */
    public PopupWindow popupWindow;
    /**
     * Created lazily by playAudio, then released and nulled in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Pronunciation address of the last translation shown, read by playAudio.
     */
    public String speakUrl;
    /**
     * Told about each playback start; null after re-creation through the no-argument constructor,
     * since it is not put into the arguments.
     */
    public Callbacks.IndexCallback playbackListener;

    /**
     * Used when the system re-creates the fragment; originalTexts and title then come back from the
     * arguments in onCreate, and playbackListener stays null.
     */
    public Article2Fragment() {
    }

    /**
     * The list is stored as a Serializable argument, so its runtime class must implement
     * Serializable or the cast throws ClassCastException; the title is stored next to it.
     */
    public Article2Fragment(List<ReadList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean> originalTexts, String title, Callbacks.IndexCallback playbackListener) {
        this.originalTexts = originalTexts;
        this.title = title;
        this.playbackListener = playbackListener;
        Bundle arguments = new Bundle();
        arguments.putSerializable("originalTexts", (Serializable) originalTexts);
        arguments.putString("title", title);
        setArguments(arguments);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the field with the argument copy; with no arguments the constructor values
            // stay as they are.
            originalTexts = (List<ReadList2Entity.DataBeanX.ClassBean.DataBean.OriginalTextBean>) getArguments().getSerializable("originalTexts");
            title = getArguments().getString("title", title);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_article2;
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewInRoot(R.id.title);
        titleView.setText(title);
        recyclerView = (RecyclerView) findViewInRoot(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the current value of popupShowing as a plain boolean, together with
        // the shared handler.
        adapter = new Article2Adapter(R.layout.item_article, originalTexts, popupShowing, handler);
        adapter.setTranslateCallback(new Article2Adapter.TranslateResultHandler() {
            @Override
            public void onTranslated(Translate translate) {
                // After onDestroy the handler is null and the result is ignored.
                if (handler == null) {
                    return;
                }
                // The TimerTask is used only as a Runnable here; posting moves the popup creation
                // onto the handler's looper.
                handler.post(new TimerTask() {
                    @Override
                    public void run() {
                        showDictPopup(getContext(), recyclerView, translate);
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        PracticeComponentImpl.builder().practiceModule(new PracticeModule(this)).build().inject(this);
    }


    @Override
    public void initData() {

    }

    public void setAdapterEnabled(boolean isEnable) {
        // Passes the flag straight to the adapter; a call before initView finds adapter null.
        adapter.setShowAnalysis(isEnable);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a showing popup is dismissed; restoring the window alpha undoes the dimming done in
        // showDictPopup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            restoreWindowAlpha();
            popupShowing = false;
        }
        // Releases and drops the player. Pending posts are removed and the handler reference is
        // dropped as well.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (handler != null) {
            // Passing null removes every pending post and message, so no popup is shown for a
            // result that arrived just before destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /***
     * 初始化弹窗
     */
    private void showDictPopup(Context context, View parent, final Translate translate) {
        // Dims first; each close path (back button, touch above the popup, onDestroy) restores the
        // alpha again.
        dimWindow();
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
                android.R.color.transparent));
        // A new content view is inflated on every call, so listeners and texts never carry over
        // from the previous word.
        final View view = LayoutInflater.from(context).inflate(
                R.layout.pop_youdao, null);

        final ImageView img = (ImageView) view
                .findViewById(R.id.img);

        ImageView back = view.findViewById(R.id.back);

        back.setOnClickListener(view8 -> {
            popupWindow.dismiss();
            restoreWindowAlpha();
        });

        final TextView textL = view.findViewById(R.id.textL);
        final TextView textR = view.findViewById(R.id.textR);
        TextView code = view.findViewById(R.id.code);
        TextView content = view.findViewById(R.id.content);
        TextView name = view.findViewById(R.id.name);

        textL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startPage prepares jumpIntent for the two activity classes; the dictionary page
                // URL and the UK and US speech URLs and phonetics are put on it before
                // startJumpActivity launches it.
                startPage(YouDaoWebActivity.class, LoginActivity.class);
                jumpIntent.putExtra("url", translate.getDictWebUrl());
                jumpIntent.putExtra("str1", translate.getUKSpeakUrl());
                jumpIntent.putExtra("str2", translate.getUkPhonetic());
                jumpIntent.putExtra("str3", translate.getUSSpeakUrl());
                jumpIntent.putExtra("str4", translate.getUsPhonetic());
                startJumpActivity();
            }
        });

        String contentStr;
        String nameStr;


        // Both lists are joined with no separator, e.g. translations ["run", "dash"] give
        // "rundash"; a null list gives an empty string.
        StringBuilder explainBuilder = new StringBuilder();
        StringBuilder translationBuilder = new StringBuilder();
        if (translate.getTranslations() != null) {
            for (String val : translate.getTranslations()) {
                translationBuilder.append(val);
            }
        }
        if (translate.getExplains() != null) {
            for (String val : translate.getExplains()) {
                explainBuilder.append(val);
            }
        }
        // The joined translation is the key in the shared StringListStore; if it is already
        // stored, the mark button shows its un-mark label.
        if (StringListStore.SingletonHolder.getInstance().contains(translationBuilder.toString())) {
            textR.setText("取消标注");
        }
        textR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the key in the store and sends the same addNewWord request to the
                // presenter in either branch, then shows a toast and refreshes every row of the
                // list.
                if (StringListStore.SingletonHolder.getInstance().contains(translationBuilder.toString())) {
                    StringListStore.SingletonHolder.getInstance().remove(translationBuilder.toString());
                    presenter.addNewWord(translationBuilder.toString(), explainBuilder.toString(), translate.getSpeakUrl(), "1", "", "", translate.getUKSpeakUrl(),
                            translate.getUkPhonetic(), translate.getUSSpeakUrl(), translate.getUsPhonetic());
                    showToast("取消成功");
                    adapter.notifyDataSetChanged();
                } else {
                    StringListStore.SingletonHolder.getInstance().add(translationBuilder.toString());
                    presenter.addNewWord(translationBuilder.toString(), explainBuilder.toString(), translate.getSpeakUrl(), "1", "", "", translate.getUKSpeakUrl(),
                            translate.getUkPhonetic(), translate.getUSSpeakUrl(), translate.getUsPhonetic());
                    showToast("添加成功");
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The word shown is the joined translations, the body is the joined explanations, and the
        // phonetic line is the US phonetic.
        nameStr = translationBuilder.toString();

        contentStr = explainBuilder.toString();

        name.setText(nameStr);
        content.setText(contentStr);
        code.setText(translate.getUsPhonetic());
        // Kept in the field because playAudio reads it rather than taking a parameter.
        speakUrl = translate.getSpeakUrl();

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as on open: with playing true, playback starts; otherwise the
                // current sound is paused.
                if (playing) {
                    playing = false;
                    playAudio();

                } else {
                    playing = true;
                    pauseAudio();
                }
            }
        });

        // Opening the popup runs the toggle once, so a fresh popup plays at once when nothing is
        // playing; if the previous sound is still running, it is paused instead.
        if (playing) {
            playing = false;
            playAudio();

        } else {
            playing = true;
            pauseAudio();
        }


        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // FILL_PARENT is the older name for MATCH_PARENT, so the popup spans the full width.
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Y is relative to the popup, so a negative value is a touch above it; that touch
                // closes the popup, restores alpha and is consumed, while touches inside pass
                // through.
                if (event.getY() < 0) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupShowing = false;
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Set after showAtLocation, so it is true only once the popup is on screen.
        popupShowing = true;
    }

    private void playAudio() {
        // The listener hears about each start with the index 1, before any audio source is set.
        if (playbackListener != null) {
            playbackListener.onIndex(1);
        }
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        // reset returns a reused player to the idle state, which setDataSource requires.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(speakUrl);
        } catch (IOException | RuntimeException e) {
            // If the source cannot be set, playing goes back to true and nothing is prepared, so
            // the next toggle tries again.
            e.printStackTrace();
            playing = true;
            return;
        }
        // Preparation runs asynchronously; start happens in onPrepared, so the sound begins only
        // once the stream is ready.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("播放失败,请稍后尝试!");
                playing = true;
                // Returning false makes the player call the completion listener afterwards, which
                // also sets playing to true.
                return false;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playback has finished, so the next toggle starts it again.
                playing = true;
            }
        });
    }

    private void pauseAudio() {
        // Before the first playAudio there is no player, and nothing is paused.
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    /**
     * As in every view callback below, the entity is handed to the matching PracticeViewHelper
     * method together with this fragment.
     */
    @Override
    public void showAddNewWord(AddNewWordEntity bean) {
        PracticeViewHelper.showAddNewWord(this, bean);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity bean) {
        PracticeViewHelper.showAllCorrect(this, bean);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity bean) {
        PracticeViewHelper.showCorrectAudio(this, bean);
    }

    @Override
    public void showTiId(GetTiIdEntity bean) {
        PracticeViewHelper.showGetTiId(this, bean);
    }

    @Override
    public void showHearingList1(HearingList1Entity bean) {
        PracticeViewHelper.showHearingList1(this, bean);
    }

    @Override
    public void showHearingList2(HearingList2Entity bean) {
        PracticeViewHelper.showHearingList2(this, bean);
    }

    @Override
    public void showKyDetailed(KyDetailedEntity bean) {
        PracticeViewHelper.showKyDetailed(this, bean);
    }

    @Override
    public void showMouthAnswerList(MouthAnswerListEntity bean) {
        // Routed to refreshMouthAnswerList; showMouthAnswerListAgain goes to showMouthAnswerList
        // instead.
        PracticeViewHelper.refreshMouthAnswerList(this, bean);
    }


    @Override
    public void showPractice(PracticeEntity bean) {
        PracticeViewHelper.showPractice(this, bean);
    }

    @Override
    public void showPraise(PraiseEntity bean) {
        PracticeViewHelper.showPraise(this, bean);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity bean) {
        PracticeViewHelper.showPrecticeKy(this, bean);
    }

    @Override
    public void showReadList1(ReadList1Entity bean) {
        PracticeViewHelper.showReadList1(this, bean);
    }

    @Override
    public void showReadList2(ReadList2Entity bean) {
        PracticeViewHelper.showReadList2(this, bean);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity bean) {
        PracticeViewHelper.showTodayCorrect(this, bean);
    }

    @Override
    public void showUser(UserEntity bean) {
        PracticeViewHelper.showUser(this, bean);
    }

    @Override
    public void showWriting(WritingEntity bean) {
        PracticeViewHelper.showWriting(this, bean);
    }

    @Override
    public void showWritingList(WritingListEntity bean) {
        PracticeViewHelper.showWritingList(this, bean);
    }


    /**
     * The update, again and K variants use differently named helpers: hideAllCorrect, refreshBase
     * for showResult, hideMouthAnswerList, hidePraise, hideBase, showMouthAnswerList for the again
     * variant and showBase for showResultK.
     */
    @Override
    public void showAllCorrectUpdate(AllCorrectEntity bean) {
        PracticeViewHelper.hideAllCorrect(this, bean);
    }


    @Override
    public void showResult(BaseEntity baseEntity) {
        PracticeViewHelper.refreshBase(this, baseEntity);
    }

    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity hearingList1Entity) {
        PracticeViewHelper.hideMouthAnswerList(this, hearingList1Entity);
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
    public void showMouthAnswerListAgain(MouthAnswerListEntity hearingList1Entity) {
        PracticeViewHelper.showMouthAnswerList(this, hearingList1Entity);
    }

    @Override
    public void showResultK(BaseEntity baseEntity) {
        PracticeViewHelper.showBase(this, baseEntity);
    }

}

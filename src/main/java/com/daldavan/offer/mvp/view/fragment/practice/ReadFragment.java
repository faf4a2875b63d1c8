/*
 * Shows the reading-practice list for one type as a RecyclerView and opens Answer2Activity for a
 * tapped entry. initData asks the presenter for loadReadList2(type), and the answer arrives in
 * showReadList2. That method replaces the contents of the shared items list behind ReadAdapter and
 * keeps the whole response in readList for the click handler. type, keyword and locked travel
 * through the fragment arguments so a re-created fragment gets the same values, and locked adds an
 * unlock banner built from keyword. All other ContractPractice.PracticeView callbacks forward to
 * PracticeViewHelper with this fragment.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.daldavan.offer.mvp.view.activity.practice.Answer2Activity;
import com.daldavan.offer.mvp.view.adapter.ReadAdapter;
import com.daldavan.offer.witget.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ReadFragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView {
    public String type = "";
    public RecyclerView recyclerView;
    public ReadAdapter readAdapter;
    /**
     * Backing list handed to ReadAdapter in initView. It is changed in place by showReadList2 and
     * never reassigned, so the adapter always sees the same instance.
     */
    public List<ReadList2Entity.DataBeanX> items = new ArrayList<>();
    /**
     * The last response that had non-null data; it is passed whole to Answer2Activity on click.
     * items is filled only together with this field, so any row that can be clicked means it is
     * set.
     */
    public ReadList2Entity readList;
    public Handler handler = new Handler();
    public PopupWindow popupWindow;
    public CircleProgressBar progressBar;
    public String keyword;
    public boolean locked;
    public int pageIndex = 0, pageSize = 0;

    /**
     * Used when the system re-creates the fragment; type, keyword and locked then come back from
     * the arguments in onCreate.
     */
    public ReadFragment() {
    }

    /**
     * type is the argument for loadReadList2 in initData. keyword and locked are used only for the
     * unlock banner in initView. All three are also kept in the arguments for a re-created fragment.
     */
    public ReadFragment(String type, String keyword, boolean locked) {
        this.type = type;
        this.keyword = keyword;
        this.locked = locked;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putString("keyword", keyword);
        arguments.putBoolean("locked", locked);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument values override the fields, and each field's current value is the default. A
        // missing key therefore leaves the constructor value, or the field initialiser after the
        // no-arg constructor, in place.
        if (getArguments() != null) {
            type = getArguments().getString("type", type);
            keyword = getArguments().getString("keyword", keyword);
            locked = getArguments().getBoolean("locked", locked);
        }
    }

    @Override
    public void initView() {
        recyclerView = findViewInRoot(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        readAdapter = new ReadAdapter(R.layout.item_hearing, items);
        // position and childPosition come from ReadAdapter and are sent as intA and intB next to
        // the full readList, so the opened screen receives the same data this list was built from.
        // The extras are put on jumpIntent between startPage and startJumpActivity.
        readAdapter.setItemClickListener((int position, int childPosition) -> {
            startPage(Answer2Activity.class, LoginActivity.class);
            jumpIntent.putExtra("data", readList);
            jumpIntent.putExtra("intA", position);
            jumpIntent.putExtra("intB", childPosition);
            startJumpActivity();
        });
        recyclerView.setAdapter(readAdapter);

        // The banner container R.id.rl is only made visible here; when locked is false its
        // visibility is whatever the layout sets. The title offers a free unlock of keyword, and
        // the content asks the user to add the teaching assistant on WeChat and reply with
        // keyword.
        if (locked) {
            findViewInRoot(R.id.rl).setVisibility(View.VISIBLE);
            TextView title = findViewInRoot(R.id.title);
            TextView content = findViewInRoot(R.id.content);
            title.setText("免费解锁" + keyword);
            content.setText("添加助教微信，回复关键词“" + keyword + "”");
        }
    }

    @Override
    public void initListener() {
        // Builds the practice component around a PracticeModule that receives this fragment, which
        // is the ContractPractice.PracticeView whose callbacks follow, then injects into this
        // fragment.
        PracticeComponentImpl.builder()
                .practiceModule(new PracticeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler = null;
        }
    }


    /**
     * Dims the window, then shows a full-width, wrap-height loading popup centred over the
     * activity's decor view, with a transparent background and outside touches disabled. The
     * CircleProgressBar from pop_loading is stored in progressBar so it can be reached after this
     * method returns; popupWindow is replaced on every call.
     */
    @SuppressLint("SetTextI18n")
    public void showLoadingPopup() {
        dimWindow();
        popupWindow = new PopupWindow(getContext());
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_loading, null);
        progressBar = contentView.findViewById(R.id.bar);
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    @Override
    public void initData() {
        // The list comes back through showReadList2, not as a return value.
        presenter.loadReadList2(type);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_read;
    }

    /**
     * This callback and all others except showReadList2 only forward to PracticeViewHelper with
     * this fragment. Helper names differ from callback names in places: showMouthAnswerList goes
     * to refreshMouthAnswerList, showMouthAnswerListAgain to showMouthAnswerList, the Update
     * variants and showResultAgain to hide methods, showResult to refreshBase and showResultK to
     * showBase.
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
    public void showPrecticeKy(PrecticeKyEntity precticeKyEntity) {
        PracticeViewHelper.showPrecticeKy(this, precticeKyEntity);
    }

    @Override
    public void showReadList1(ReadList1Entity readList1Entity) {
        PracticeViewHelper.showReadList1(this, readList1Entity);
    }

    @Override
    public void showReadList2(ReadList2Entity readList2Entity) {
        // A null response or null data is ignored and leaves the current rows and readList as they
        // were.
        if (readList2Entity == null) {
            return;
        }
        if (readList2Entity.getData() == null) {
            return;
        }
        readList = readList2Entity;
        // Each accepted response replaces the rows instead of appending: for example, 5 rows
        // followed by a response with 3 entries leaves 3 rows.
        items.clear();
        items.addAll(readList2Entity.getData());

        // A full refresh matches the full replacement above, and because the adapter holds this
        // same items instance it sees the new contents.
        readAdapter.notifyDataSetChanged();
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
        PracticeViewHelper.showMouthAnswerList(this, mouthAnswerListEntity);
    }

    @Override
    public void showResultK(BaseEntity baseEntity) {
        PracticeViewHelper.showBase(this, baseEntity);
    }
}

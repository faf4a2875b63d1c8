/*
 * Shows writing tasks grouped into classes, with a radio button per class and a pull-to-refresh,
 * paged list for the selected class. initData calls loadWriting; showWriting picks the class group
 * by type, adds the buttons, selects the first class and requests its list. showWritingList then
 * fills the shared items list behind WritingAdapter, clearing it when page is 1. The radio and
 * refresh listeners set page and classId before each loadWritingList call, and showWritingList
 * reads page to choose between replacing and appending. All other PracticeView callbacks forward
 * to PracticeViewHelper.
 */
package com.daldavan.offer.mvp.view.fragment.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.practice.PracticeComponentImpl;
import app.practice.di.PracticeModule;
import app.practice.view.PracticeViewHelper;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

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
import com.daldavan.lib_core.widget.FlowRadioGroup;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.adapter.WritingAdapter;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WritingFragment extends BaseFragment<PracticePresenter> implements ContractPractice.PracticeView, View.OnClickListener {
    /**
     * Chooses the class group in showWriting: 0 takes the first entry of the writing data, and any
     * other value takes the second.
     */
    public int type = 0;
    public FlowRadioGroup radioGroup;
    public PullToRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View contentView3;
    public WritingAdapter adapter;
    /**
     * 1-based page of the current class's list; when it is 1, the next showWritingList replaces
     * items instead of appending.
     */
    public int page = 1;
    /**
     * Class whose list is loaded, sent to loadWritingList as a string, so for example 7 becomes
     * "7".
     */
    public int classId = 1;
    public List<WritingListEntity.DataBean> items = new ArrayList<>();
    /**
     * Set in showWriting and indexed by the radio listener; each button's id is its index into
     * this list.
     */
    public List<WritingEntity.DataBean.ClassBean> classes;

    /**
     * Used when the system re-creates the fragment; type then comes back from the arguments in
     * onCreate.
     */
    public WritingFragment() {
    }

    /**
     * type is also kept in the arguments, so a re-created fragment shows the same group.
     */
    public WritingFragment(int type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored argument overrides the field, and the current value is the default when the
        // key is missing.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
    }

    @Override
    public void initView() {
        radioGroup = findViewInRoot(R.id.radioGroup);
        // i is the checked button's id, which showWriting sets to the button's index, so
        // classes.get(i) gives that button's class. Resetting page to 1 makes showWritingList
        // clear the previous class's rows.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                page = 1;
                classId = classes.get(i).getClass_id();
                presenter.loadWritingList(classId + "", page);
            }
        });
        contentView3 = findViewInRoot(R.id.views);
        refreshLayout = findViewInRoot(R.id.pull);
        // refresh starts over at page 1 of the current class. loadMore asks for the next page, and
        // showWritingList steps page back if that page comes back empty.
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                presenter.loadWritingList(classId + "", page);
            }

            @Override
            public void loadMore() {
                page++;
                presenter.loadWritingList(classId + "", page);
            }
        });
        recyclerView = findViewInRoot(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WritingAdapter(R.layout.item_writing, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Builds the practice component with a module holding this fragment as the PracticeView,
        // as ReadFragment does, and injects into it.
        PracticeComponentImpl.builder()
                .practiceModule(new PracticeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {
        // Only the class groups are requested here; the first list request follows from
        // showWriting once the classes are known.
        presenter.loadWriting();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_writing;
    }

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
        // With a null response or null data, no buttons are added and no list request is made.
        if (writingEntity == null) {
            return;
        }
        if (writingEntity.getData() == null) {
            return;
        }
        List<WritingEntity.DataBean> items = writingEntity.getData();

        // The layout params of R.id.views are reused for every button, so each button is sized
        // like that view. The cast requires that view's params to be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView3.getLayoutParams();
        if (type == 0) {
            classes = items.get(0).getClassX();
        } else {
            classes = items.get(1).getClassX();
        }

        // Each button gets its index as its id so the radio listener can map the checked id back
        // into classes, and the first one is checked up front. For example, three classes give
        // buttons with ids 0, 1 and 2.
        for (int i = 0; i < classes.size(); i++) {
            RadioButton but = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_writing_but, null);
            if (i == 0) {
                but.setChecked(true);
            }
            but.setLayoutParams(layoutParams);
            but.setId(i);
            but.setText(classes.get(i).getTitle());
            radioGroup.addView(but);
        }

        // The first class is loaded with the current page, which is 1 unless a refresh or
        // load-more has already changed it.
        classId = classes.get(0).getClass_id();
        presenter.loadWritingList(classId + "", page);
    }

    @Override
    public void showWritingList(WritingListEntity writingListEntity) {
        // Both spinners are stopped before the null checks, so a null response still ends the
        // refresh or load-more animation.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (writingListEntity == null) {
            return;
        }
        if (writingListEntity.getData() == null) {
            return;
        }
        // Page 1 replaces the rows; later pages append to them.
        if (page == 1) {
            items.clear();
        }
        items.addAll(writingListEntity.getData());
        // An empty page shows a toast and steps page back, never below 1, so the next load-more
        // asks for the same page again. For example, if page 3 is empty, page becomes 2 and the
        // next loadMore requests 3 again.
        if (writingListEntity.getData().size() == 0) {
            showToast("没有更多了...");
            if (page - 1 > 0) {
                page--;
            }
        }

        // After the step-back above, an empty page 2 leaves page at 1, so this branch calls
        // notifyDataSetChanged even though items was not cleared. For page 3 and above,
        // loadMoreComplete is called.
        if (page == 1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.loadMoreComplete();
        }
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

/*
 * Hosts a two-page writing screen. initView wires a back button and two tab labels, builds two
 * WritingFragment instances and hands them to a ViewPager, whose page-change listener recolours
 * the tabs. Tab taps only move the pager, so that listener is the one place the highlight changes,
 * whether the page changed by a tap or a swipe. initListener injects this activity as the practice
 * view. Every PracticeView callback passes its entity unchanged, together with this activity, to a
 * static PracticeViewHelper method, and several of those methods carry a different name from the
 * callback.
 */
package com.daldavan.offer.mvp.view.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;
import com.daldavan.offer.mvp.view.fragment.practice.WritingFragment;

import java.util.ArrayList;
import java.util.List;

/*
<< 写作 >>
 */

public class WritingActivity extends BaseActivity<PracticePresenter> implements ContractPractice.PracticeView, View.OnClickListener {

    public TextView tvPart1, tvPart2, titleView;
    public ImageView back;
    public ViewPager vp;
    public WritingFragment writingFragment1,writingFragment2;
    /**
     * Page list read by the adapter: the index equals the pager position, so writingFragment1 is
     * page 0 and writingFragment2 is page 1.
     */
    public List<Fragment> fragments=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_writing;
    }

    @Override
    public void initListener() {
        // Builds the practice component around a PracticeModule holding this activity and injects
        // into this activity; the PracticeView callbacks below are how results reach the screen.
        PracticeComponentImpl.
                builder()
                .practiceModule(new PracticeModule(this))
                .build()
                .inject(WritingActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than back, part1 and part2 fall through and do nothing. part1 and part2 map to
        // pager indexes 0 and 1, the same order as the fragments list.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.part1:
                vp.setCurrentItem(0);
                break;
            case R.id.part2:
                vp.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void initView() {
        tvPart1 = findViewById(R.id.part1);
        tvPart2 = findViewById(R.id.part2);
        back = findViewById(R.id.back);
        // Listeners are attached right after each lookup, so activity_writing must contain every
        // one of these ids, or the calls fail on a null view.
        back.setOnClickListener(this);
        tvPart1.setOnClickListener(this);
        tvPart2.setOnClickListener(this);
        titleView = findViewById(R.id.title);
        titleView.setText("写作");
        vp = findViewById(R.id.vp);

        // The constructor argument matches each fragment's page position, 0 and 1.
        writingFragment1 = new WritingFragment(0);
        writingFragment2 = new WritingFragment(1);

        fragments.add(writingFragment1);
        fragments.add(writingFragment2);


        // The adapter hands out the two prebuilt fragments from the list instead of creating new
        // ones. The list order fixes the page order, and getItem is only valid for positions below
        // fragments.size(). After a re-creation the pager shows the pages the fragment manager
        // brought back instead, and these two stay unattached.
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // Registered after setAdapter; it reacts to selection changes made by setCurrentItem in
        // onClick as well as by swipes.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 are handled. The selected tab gets black text on
                // white_r15_t and the other tab gets grey2 text on grey_r15_t. For example,
                // swiping to page 1 turns part2 black on white and part1 grey on grey. Any other
                // position leaves the tabs unchanged.
                if (position ==0){
                    tvPart1.setTextColor(getResources().getColor(R.color.black));
                    tvPart2.setTextColor(getResources().getColor(R.color.grey2));

                    tvPart1.setBackgroundResource(R.drawable.white_r15_t);
                    tvPart2.setBackgroundResource(R.drawable.grey_r15_t);
                }else if (position ==1){
                    tvPart1.setTextColor(getResources().getColor(R.color.grey2));
                    tvPart2.setTextColor(getResources().getColor(R.color.black));

                    tvPart1.setBackgroundResource(R.drawable.grey_r15_t);
                    tvPart2.setBackgroundResource(R.drawable.white_r15_t);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Left empty: no data is requested here, and each fragment gets only its page index.
     */
    @Override
    public void initData() {

    }
    @Override
    public void showResult(BaseEntity baseEntity) {
        // showResult maps to refreshBase, while showResultK and showResultAgain at the end map to
        // showBase and hideBase, so check the helper method rather than the callback name before
        // changing one.
        PracticeViewHelper.refreshBase(WritingActivity.this,baseEntity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity addNewWordEntity) {
        PracticeViewHelper.showAddNewWord(WritingActivity.this,addNewWordEntity);
    }

    @Override
    public void showPrecticeKy(PrecticeKyEntity precticeKyEntity) {
        PracticeViewHelper.showPrecticeKy(WritingActivity.this,precticeKyEntity);
    }

    @Override
    public void showKyDetailed(KyDetailedEntity kyDetailedEntity) {
        PracticeViewHelper.showKyDetailed(WritingActivity.this,kyDetailedEntity);
    }

    @Override
    public void showWritingList(WritingListEntity writingListEntity) {
        PracticeViewHelper.showWritingList(WritingActivity.this,writingListEntity);
    }

    @Override
    public void showWriting(WritingEntity writingEntity) {
        PracticeViewHelper.showWriting(WritingActivity.this,writingEntity);
    }

    @Override
    public void showTodayCorrect(TodayCorrectEntity todayCorrectEntity) {
        PracticeViewHelper.showTodayCorrect(WritingActivity.this,todayCorrectEntity);
    }

    @Override
    public void showUser(UserEntity userEntity) {
        PracticeViewHelper.showUser(WritingActivity.this,userEntity);
    }

    @Override
    public void showAllCorrect(AllCorrectEntity allCorrectEntity) {
        PracticeViewHelper.showAllCorrect(WritingActivity.this,allCorrectEntity);
    }

    @Override
    public void showAllCorrectUpdate(AllCorrectEntity allCorrectEntity) {
        // The update callback goes to hideAllCorrect, not to showAllCorrect.
        PracticeViewHelper.hideAllCorrect(WritingActivity.this,allCorrectEntity);
    }

    @Override
    public void showMouthAnswerList(MouthAnswerListEntity mouthAnswerListEntity) {
        // The plain callback goes to refreshMouthAnswerList; the Again variant below goes to
        // showMouthAnswerList and the Update variant goes to hideMouthAnswerList.
        PracticeViewHelper.refreshMouthAnswerList(WritingActivity.this,mouthAnswerListEntity);
    }

    @Override
    public void showMouthAnswerListAgain(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.showMouthAnswerList(WritingActivity.this,mouthAnswerListEntity);
    }

    @Override
    public void showMouthAnswerListUpdate(MouthAnswerListEntity mouthAnswerListEntity) {
        PracticeViewHelper.hideMouthAnswerList(WritingActivity.this,mouthAnswerListEntity);
    }

    @Override
    public void showReadList1(ReadList1Entity readList1Entity) {
        PracticeViewHelper.showReadList1(WritingActivity.this,readList1Entity);
    }

    @Override
    public void showReadList2(ReadList2Entity readList2Entity) {
        PracticeViewHelper.showReadList2(WritingActivity.this,readList2Entity);
    }

    @Override
    public void showHearingList1(HearingList1Entity hearingList1Entity) {
        PracticeViewHelper.showHearingList1(WritingActivity.this,hearingList1Entity);
    }

    @Override
    public void showHearingList2(HearingList2Entity hearingList2Entity) {
        PracticeViewHelper.showHearingList2(WritingActivity.this,hearingList2Entity);
    }

    @Override
    public void showPractice(PracticeEntity practiceEntity) {
        PracticeViewHelper.showPractice(WritingActivity.this,practiceEntity);
    }

    @Override
    public void showTiId(GetTiIdEntity getTiIdEntity) {
        PracticeViewHelper.showGetTiId(WritingActivity.this,getTiIdEntity);
    }

    @Override
    public void showCorrectAudio(CorrectAudioEntity correctAudioEntity) {
        PracticeViewHelper.showCorrectAudio(WritingActivity.this,correctAudioEntity);
    }
    @Override
    public void showPraise(PraiseEntity praiseEntity) {
        PracticeViewHelper.showPraise(WritingActivity.this,praiseEntity);
    }

    @Override
    public void showPraiseUpdate(PraiseEntity praiseEntity) {
        // The update variant goes to hidePraise.
        PracticeViewHelper.hidePraise(WritingActivity.this,praiseEntity);
    }

    @Override
    public void showResultK(BaseEntity baseEntity) {
        PracticeViewHelper.showBase(WritingActivity.this,baseEntity);
    }

    @Override
    public void showResultAgain(BaseEntity baseEntity) {
        PracticeViewHelper.hideBase(WritingActivity.this,baseEntity);
    }
}

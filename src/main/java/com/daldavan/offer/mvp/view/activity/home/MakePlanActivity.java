/*
 * Collects three goal answers through radio groups and saves them through the presenter, with a
 * calendar popup for choosing a date for the third answer. Two flags, isChange and isPush, stop
 * the paired groups' listeners from clearing each other in a loop, and answer2InGroup1 /
 * answer3InGroup3 tell the submit button and showReportResult which group to read. The popup grid
 * is built by loadMonth or changeMonth setting year, month, first and days, after which fillDays
 * rebuilds list1 for the DateAdapter. On start, initData may ask for the user, and showUser leaves
 * for PreparationActivity when a second answer is already stored.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.TimeUtils;
import app.inject.DaggerHomeComponent;
import app.di.provider.HomeModule;
import app.injection.home.MakePlanDelayTask;
import app.injection.home.MakePlanReminderTask;
import app.injection.home.MakePlanSaveTask;
import app.injection.home.MakePlanTimerTask;
import app.main.view.HomeViewHelper;

import com.daldavan.lib_core.base.AddCommentEntity;
import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AddTestEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.ClockInEntity;
import com.daldavan.lib_core.base.DelEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FollowUpEntity;
import com.daldavan.lib_core.base.ForumEntity;
import com.daldavan.lib_core.base.HomeEntity;
import com.daldavan.lib_core.base.LeltsLevel;
import com.daldavan.lib_core.base.ObjEntity;
import com.daldavan.lib_core.base.PracticeWordEntity;
import com.daldavan.lib_core.base.QueryRoomEntity;
import com.daldavan.lib_core.base.SynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WordClassEntity;
import com.daldavan.lib_core.base.WordDataEntity;
import com.daldavan.lib_core.base.WordEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.DateAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

/**
 * Goal-setting screen. The second and third answers are each spread over two RadioGroups (1/2 and
 * 3/4) that act as one: checking in one clears the other, and answer2InGroup1 / answer3InGroup3
 * record which group holds the answer.
 */
public class MakePlanActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView, View.OnClickListener {
    public RadioButton type1;
    public RadioButton type2;
    public RadioButton type4;
    public RadioGroup radioGroup;
    public RadioGroup radioGroup1;
    public RadioGroup radioGroup2;
    public RadioGroup radioGroup3;
    public RadioGroup radioGroup4;
    public TextView but;
    /**
     * True reads the second answer from radioGroup1, false from radioGroup2. answer3InGroup3 does
     * the same for radioGroup3 and radioGroup4.
     */
    public boolean answer2InGroup1 = true;
    /**
     * Gate for the radioGroup1/radioGroup2 cross-clear; a listener turns it off before clearing
     * the other group, so the listener fired by clearCheck skips its own clearing. isPush plays
     * the same part for radioGroup3/radioGroup4.
     */
    public boolean isChange = true;
    public boolean answer3InGroup3 = false;
    /**
     * Number of blank cells before day 1 in the grid: DAY_OF_WEEK of the month's first day minus
     * one, so a month starting on Sunday gives 0 and one starting on Wednesday gives 3.
     */
    public int first;
    /**
     * Length of the displayed month, read after rolling day 1 back by one, which wraps to the
     * month's last day.
     */
    public int days;
    /**
     * Displayed month, zero-based as in Calendar, which is why the title adds one before printing
     * it.
     */
    public int month;
    public int year;
    /**
     * Month that was current when the popup opened; changeMonth never steps back below it.
     */
    public int up;
    public PopupWindow popupWindow;
    public RecyclerView rv;
    public DateAdapter dateAdapter;
    public TextView title;
    /**
     * Grid cells for the popup: seven header cells, then blanks, then days. Type -1 is not
     * clickable, 1 is a selectable day and 2 is a day matched by addMarkedDay.
     */
    public List<ClockInActivity.DayItem> list1 = new ArrayList<>();
    /**
     * Timestamps in seconds, scaled by 1000 before TimeUtils.toYmdInts; while it is empty,
     * fillDays never calls addMarkedDay.
     */
    public List<Integer> list = new ArrayList<>();
    public boolean isPush = true;

    public MakePlanActivity() {
    }

    /**
     * Writes isPush from outside the instance and returns the value passed, so the call can stand
     * as a boolean expression.
     */
    public static boolean setTypeChangeAllowed(MakePlanActivity activity, boolean isPush) {
        activity.isPush = isPush;
        return isPush;
    }

    /**
     * Same pattern as setTypeChangeAllowed, for isChange.
     */
    public static boolean setGroupChangeAllowed(MakePlanActivity activity, boolean isChange) {
        activity.isChange = isChange;
        return isChange;
    }

    @Override
    public void initView() {
        type1 = this.findViewById(R.id.type1);
        this.type2 = this.findViewById(R.id.type2);
        this.type4 = this.findViewById(R.id.type4);
        this.radioGroup = this.findViewById(R.id.radioGroup);
        this.radioGroup1 = this.findViewById(R.id.radioGroup1);
        this.radioGroup2 = this.findViewById(R.id.radioGroup2);
        this.radioGroup3 = this.findViewById(R.id.radioGroup3);
        this.radioGroup4 = this.findViewById(R.id.radioGroup4);
        this.radioGroup1.setOnCheckedChangeListener((group, checkedId) -> {
            if (this.isChange) {
                // Turned off before clearCheck: clearing radioGroup2 fires its listener, which
                // then sees isChange false and does not clear radioGroup1 back. The Timer task
                // runs 100 ms later on the Timer's own thread; nothing in these listeners turns
                // the flag back on.
                this.isChange = false;
                (new Timer()).schedule(new MakePlanTimerTask(this), 100L);
                this.radioGroup2.clearCheck();
            }

            // Assigned after clearCheck on purpose. Clearing radioGroup2 can run its listener,
            // which sets answer2InGroup1 to false, and this line must come last so answer2InGroup1
            // points at the group the user touched.
            this.answer2InGroup1 = true;
        });
        this.radioGroup2.setOnCheckedChangeListener((group, checkedId) -> {
            if (this.isChange) {
                this.isChange = false;
                (new Timer()).schedule(new MakePlanReminderTask(this), 100L);
                this.radioGroup1.clearCheck();
            }

            // Mirror of the radioGroup1 listener; this last write leaves answer2InGroup1 false
            // after radioGroup1 is cleared.
            this.answer2InGroup1 = false;
        });
        this.radioGroup3.setOnCheckedChangeListener((group, checkedId) -> {
            if (this.isPush) {
                this.isPush = false;
                // Only type1 and type2 open the calendar, in mode 0 and mode 1; any other button
                // of this group just clears radioGroup4.
                if (checkedId == R.id.type1) {
                    this.showCalendar(0);
                } else if (checkedId == R.id.type2) {
                    this.showCalendar(1);
                }

                (new Timer()).schedule(new MakePlanSaveTask(this), 100L);
                this.radioGroup4.clearCheck();
            }

            // Written last for the same reason as answer2InGroup1 in the radioGroup1 listener.
            this.answer3InGroup3 = true;
        });
        this.radioGroup4.setOnCheckedChangeListener((group, checkedId) -> {
            if (this.isPush) {
                this.isPush = false;
                (new Timer()).schedule(new MakePlanDelayTask(this), 100L);
                this.radioGroup3.clearCheck();
            }

            this.answer3InGroup3 = false;
        });
        this.but = this.findViewById(R.id.but);
        this.but.setOnClickListener((view) -> {
            // Nothing is saved until radioGroup, and whichever group of each pair answer2InGroup1
            // and answer3InGroup3 select, has a checked button. With none,
            // getCheckedRadioButtonId returns -1 and findViewById finds no view.
            if (this.radioGroup.getCheckedRadioButtonId() == -1
                    || (this.answer2InGroup1 ? this.radioGroup1 : this.radioGroup2).getCheckedRadioButtonId() == -1
                    || (this.answer3InGroup3 ? this.radioGroup3 : this.radioGroup4).getCheckedRadioButtonId() == -1) {
                return;
            }
            String answer1 = ((RadioButton)this.findViewById(this.radioGroup.getCheckedRadioButtonId())).getText().toString();
            String answer2;
            if (this.answer2InGroup1) {
                answer2 = ((RadioButton)this.findViewById(this.radioGroup1.getCheckedRadioButtonId())).getText().toString();
            } else {
                answer2 = ((RadioButton)this.findViewById(this.radioGroup2.getCheckedRadioButtonId())).getText().toString();
            }

            String answer3;
            if (this.answer3InGroup3) {
                answer3 = ((RadioButton)this.findViewById(this.radioGroup3.getCheckedRadioButtonId())).getText().toString();
            } else {
                answer3 = ((RadioButton)this.findViewById(this.radioGroup4.getCheckedRadioButtonId())).getText().toString();
            }

            // Answers are the buttons' current labels, so when the third answer comes from type1
            // or type2, the date the calendar wrote into that label is what gets saved.
            this.presenter.saveGoals(answer1, answer2, answer3);
        });
    }

    @Override
    public void initListener() {
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        // With no "is" extra, or an empty one, the user is loaded and showUser may skip this
        // screen; any other value keeps the form without a request.
        String stringExtra = this.getIntent().getStringExtra("is");
        if (stringExtra == null) {
            this.presenter.loadUser();
        } else if (stringExtra.equals("")) {
            this.presenter.loadUser();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_plan;
    }

    private void fillDays() {
        // Rebuilt from scratch on every call; the adapter holds list1 itself, so it is changed in
        // place and then notified.
        this.list1.clear();
        this.list1.add(new ClockInActivity.DayItem("日", -1, false));
        this.list1.add(new ClockInActivity.DayItem("一", -1, false));
        this.list1.add(new ClockInActivity.DayItem("二", -1, false));
        this.list1.add(new ClockInActivity.DayItem("三", -1, false));
        this.list1.add(new ClockInActivity.DayItem("四", -1, false));
        this.list1.add(new ClockInActivity.DayItem("五", -1, false));
        this.list1.add(new ClockInActivity.DayItem("六", -1, false));

        // Blank cells push day 1 into its weekday column of the 7-column grid; first = 3 adds
        // three blanks.
        for(int i = 0; i < this.first; ++i) {
            this.list1.add(new ClockInActivity.DayItem("", -1, false));
        }

        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. In the current month, days
        // before today become type -1 cells that the item click ignores, and today onward are
        // selectable, so on the 10th, days 1 to 9 cannot be picked.
        if (this.year == Calendar.getInstance().get(1) && this.month == Calendar.getInstance().get(2)) {
            for(int i = 0; i < this.days; ++i) {
                int j = i + 1;
                if (j < Calendar.getInstance().get(5)) {
                    this.list1.add(new ClockInActivity.DayItem(j + "", -1, false));
                    continue;
                }
                if (this.list.size() > 0) {
                    addMarkedDay(i);
                } else {
                    this.list1.add(new ClockInActivity.DayItem(j + "", 1, false));
                }
            }
        } else {
            // Any month other than the current one offers every day.
            for(int i = 0; i < this.days; ++i) {
                if (this.list.size() > 0) {
                    addMarkedDay(i);
                } else {
                    this.list1.add(new ClockInActivity.DayItem(i + 1 + "", 1, false));
                }
            }
        }
        this.dateAdapter.notifyDataSetChanged();
        this.title.setText(this.year + "年" + (month + 1) + "月");
    }

    /**
     * Looks for the first timestamp in list that falls in the displayed year and month (toYmdInts
     * gives a one-based month at index 1, hence the minus one) and marks that timestamp's day as
     * type 2. Every other day, and every day when no timestamp matches, is type 1, and only that
     * first match is marked.
     */
    private void addMarkedDay(int i) {
        int j = -1;

        for(int k = 0; k < this.list.size(); ++k) {
            int[] ymd = TimeUtils.toYmdInts(this.list.get(k) * 1000L);
            if (ymd[0] == this.year && ymd[1] - 1 == this.month) {
                j = k;
                break;
            }
        }

        if (j != -1) {
            long time = this.list.get(j);
            int k = i + 1;
            if (k == TimeUtils.toYmdInts(time * 1000L)[2]) {
                this.list1.add(new ClockInActivity.DayItem(k + "", 2, false));
            } else {
                this.list1.add(new ClockInActivity.DayItem(k + "", 1, false));
            }
        } else {
            this.list1.add(new ClockInActivity.DayItem(i + 1 + "", 1, false));
        }

    }

    /**
     * Mode 0 shows the current month of the current year; any other i shows January of the current
     * year plus i, so 1 gives next January. In both cases up is the current month.
     */
    private void loadMonth(int i) {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(1);
        this.month = calendar.get(2);
        if (i != 0) {
            this.month = 0;
        }

        this.up = calendar.get(2);
        this.year += i;
        this.first = calendar.get(7) - 1;
        this.days = this.daysInMonth(this.year, calendar.get(2));
        // first and days are worked out again from day 1 of the chosen year and month; these are
        // the values fillDays reads.
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(1, this.year);
        monthStart.set(2, this.month);
        monthStart.set(5, 1);
        this.first = monthStart.get(7) - 1;
        monthStart.roll(5, -1);
        this.days = monthStart.get(5);
        this.fillDays();
    }

    /**
     * i picks the button that receives the chosen date: 0 writes it into type1 and gives type2
     * next year's label, 1 writes it into type2 and gives type1 this year's label.
     */
    private void showCalendar(int i) {
        this.dimWindow();
        this.popupWindow = new PopupWindow(this);
        this.popupWindow.setAnimationStyle(R.style.pop_animation);
        this.popupWindow.setBackgroundDrawable(this.getResources().getDrawable(android.R.color.transparent));
        View inflate = LayoutInflater.from(MakePlanActivity.this).inflate(R.layout.pop_calendar, null);
        inflate.findViewById(R.id.back).setOnClickListener((v) -> {
            this.popupWindow.dismiss();
            this.restoreWindowAlpha();
        });
        this.rv = inflate.findViewById(R.id.rv);
        // rv and title are rebound to the popup's views each time it opens, and fillDays writes
        // the month heading into this title.
        this.title = inflate.findViewById(R.id.title);
        inflate.findViewById(R.id.text).setOnClickListener((v) -> {
            // Selects type4 through a simulated click, which runs its group's listener as a tap
            // would, then closes the popup.
            this.type4.performClick();
            this.popupWindow.dismiss();
            this.restoreWindowAlpha();
        });
        inflate.findViewById(R.id.up).setOnClickListener((v) -> {
            this.changeMonth(true);
        });
        inflate.findViewById(R.id.down).setOnClickListener((v) -> {
            this.changeMonth(false);
        });
        this.dateAdapter = new DateAdapter(R.layout.item_date, this.list1);
        this.dateAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Header cells, blank cells and past days of the current month are type -1 and do
            // nothing when tapped.
            if (this.list1.get(position).getType() != -1) {
                if (i == 0) {
                    this.type1.setText(this.year + "年" + (month + 1) + "月" + this.list1.get(position).getText() + "日");
                    this.type2.setText((Calendar.getInstance().get(1) + 1) + "年");
                } else {
                    this.type2.setText(this.year + "年" + (month + 1) + "月" + this.list1.get(position).getText() + "日");
                    this.type1.setText(Calendar.getInstance().get(1) + "年");
                }

                this.popupWindow.dismiss();
                this.restoreWindowAlpha();
            }

        });
        // Must come after dateAdapter and title are set, since fillDays notifies the adapter and
        // writes the title.
        this.loadMonth(i);
        this.rv.setLayoutManager(new GridLayoutManager(this, 7));
        this.rv.setAdapter(this.dateAdapter);
        this.popupWindow.setContentView(inflate);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the popup is open, any key closes it, restores the window alpha and is consumed;
        // otherwise the activity handles the key as usual.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            this.restoreWindowAlpha();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Month is zero-based; rolling day 1 back by one wraps within the month to its last day, so a
     * 30-day month returns 30.
     */
    public int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, 1);
        calendar.roll(5, -1);
        return calendar.get(5);
    }

    /**
     * Steps one month back or forward within the shown year: back stops at up and at January,
     * forward stops at December, and year is never changed. With up = 4 and month = 4, going back
     * leaves month at 4, yet the grid is still rebuilt.
     */
    public void changeMonth(boolean previous) {
        if (previous) {
            if (this.month - 1 != -1 && this.month - 1 >= this.up) {
                --this.month;
            }
        } else if (this.month + 1 != 12) {
            ++this.month;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(1, this.year);
        calendar.set(2, this.month);
        calendar.set(5, 1);
        this.first = calendar.get(7) - 1;
        calendar.roll(5, -1);
        this.days = calendar.get(5);
        this.fillDays();
    }

    @Override
    public void showUser(UserEntity userEntity) {
        // Only a stored second answer that is non-empty and differs from the one excluded literal
        // sends the user to PreparationActivity with it as "num" and closes this screen; null data
        // or a null answer leaves the form showing.
        if (userEntity != null && userEntity.getData() != null) {
            String xuaxiang2 = userEntity.getData().getXuaxiang2();
            if (xuaxiang2 == null) {
                return;
            } else {
                if (!xuaxiang2.equals("") && !xuaxiang2.equals("还没想好")) {
                    this.startPage(PreparationActivity.class, LoginActivity.class);
                    this.jumpIntent.putExtra("num", xuaxiang2);
                    this.startTargetActivity();
                    this.finish();
                }

            }
        }
    }

    /**
     * These callbacks do nothing themselves on this screen; each forwards its entity together with
     * this activity to a HomeViewHelper method.
     */
    @Override
    public void showCommentSaved(AddCommentEntity addCommentEntity) {
        HomeViewHelper.showAddComment(this, addCommentEntity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity addNewWordEntity) {
        HomeViewHelper.showAddNewWord(this, addNewWordEntity);
    }

    @Override
    public void showAddTest(AddTestEntity addTestEntity) {
        HomeViewHelper.showAddTest(this, addTestEntity);
    }

    @Override
    public void showClockIn(ClockInEntity clockInEntity) {
        HomeViewHelper.showClockIn(this, clockInEntity);
    }

    @Override
    public void showDelete(DelEntity delEntity) {
        HomeViewHelper.showDel(this, delEntity);
    }

    @Override
    public void showEdition(EditionEntity editionEntity) {
        HomeViewHelper.showEdition(this, editionEntity);
    }

    @Override
    public void showFollowUp(FollowUpEntity followUpEntity) {
        HomeViewHelper.showFollowUp(this, followUpEntity);
    }

    @Override
    public void showForum(ForumEntity forumEntity) {
        HomeViewHelper.hideForum(this, forumEntity);
    }

    @Override
    public void showHome(HomeEntity homeEntity) {
        HomeViewHelper.showHome(this, homeEntity);
    }

    @Override
    public void showLeltsLevel(LeltsLevel leltsLevel) {
        HomeViewHelper.showLeltsLevel(this, leltsLevel);
    }

    @Override
    public void showObj(ObjEntity objEntity) {
        HomeViewHelper.showObj(this, objEntity);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity practiceWordEntity) {
        HomeViewHelper.showPracticeWord(this, practiceWordEntity);
    }

    @Override
    public void showQueryRoom(QueryRoomEntity queryRoomEntity) {
        HomeViewHelper.showQueryRoom(this, queryRoomEntity);
    }

    @Override
    public void showSynonym(SynonymEntity synonymEntity) {
        HomeViewHelper.showSynonym(this, synonymEntity);
    }

    @Override
    public void showWordClass(WordClassEntity wordClassEntity) {
        HomeViewHelper.showWordClass(this, wordClassEntity);
    }

    @Override
    public void showWordData(WordDataEntity wordDataEntity) {
        HomeViewHelper.showWordData(this, wordDataEntity);
    }

    @Override
    public void showWord(WordEntity wordEntity) {
        HomeViewHelper.showWord(this, wordEntity);
    }

    @Override
    public void showAddComment(AddCommentEntity entity) {
        HomeViewHelper.updateAddComment(this, entity);
    }

    @Override
    public void showDeleteResult(DelEntity entity) {
        HomeViewHelper.hideDel(this, entity);
    }

    @Override
    public void showForumUpdated(ForumEntity entity) {
        HomeViewHelper.showForum(this, entity);
    }

    @Override
    public void showCommentError(AddCommentEntity entity) {
        HomeViewHelper.hideAddComment(this, entity);
    }

    @Override
    public void showSetGoalsResult(BaseEntity entity) {
        HomeViewHelper.refreshBase(this, entity);
    }

    @Override
    public void showPraiseResult(BaseEntity entity) {
        HomeViewHelper.showBase(this, entity);
    }

    @Override
    public void showReportResult(BaseEntity entity) {
        // A null result stays on this screen. Otherwise the answer from radioGroup1 or
        // radioGroup2, as answer2InGroup1 selects, goes to PreparationActivity as "num"; that
        // group must have a checked button.
        if (entity == null) {
            return;
        } else {
            String trim;
            if (this.answer2InGroup1) {
                trim = ((RadioButton)this.findViewById(this.radioGroup1.getCheckedRadioButtonId())).getText().toString();
            } else {
                trim = ((RadioButton)this.findViewById(this.radioGroup2.getCheckedRadioButtonId())).getText().toString();
            }

            this.startPage(PreparationActivity.class, LoginActivity.class);
            this.jumpIntent.putExtra("num", trim);
            this.startTargetActivity();
            this.finish();
        }
    }

    @Override
    public void showSynonymCollResult(BaseEntity entity) {
        HomeViewHelper.resetBase(this, entity);
    }

    @Override
    public void showForumPosted(BaseEntity entity) {
        HomeViewHelper.clearBase(this, entity);
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Shows the user's clock-in history as a Sunday-first month calendar, together with streak counts,
 * a row of seven reward images, and help, result and share popups. initView wires the views,
 * builds a DateAdapter over dayItems and calls init, which sets year, month, firstWeekday and
 * dayCount for the current month before refreshData fills the grid; the arrow buttons go through
 * changeMonth, which recomputes the same four fields and redraws. initData asks the presenter for
 * clockIn; showClockIn shows the result popup, calls loadUser when the response code is 201, and
 * both it and showUser load record timestamps into timeList before redrawing. Each redraw rebuilds
 * dayItems from year, month, firstWeekday, dayCount and timeList, so those fields must be set
 * before refreshData runs. The remaining view callbacks are passed on to HomeViewHelper.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.provider.HomeModule;
import app.inject.DaggerHomeComponent;
import app.share.TimeUtils;
import com.app.core.image.ImageLoader;
import com.blankj.utilcode.util.SPStaticUtils;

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
import com.daldavan.offer.mvp.view.adapter.DateAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.main.view.HomeViewHelper;

public class ClockInActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView, View.OnClickListener {

    /**
     * One cell of the calendar grid: the text shown, a state code and a selection flag that
     * refreshData sets for today's cell.
     */
    public static class DayItem {

        public DayItem(String text, int type, boolean selected) {
            this.text = text;
            this.type = type;
            this.selected = selected;

        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Besides the three states listed, weekday header cells use -1, and blank padding cells
         * before day 1 use their own padding index.
         */
        public int type; // 0: 当前  1：未签到  2：已签到
        public boolean selected;

        public String getText() {
            return text;
        }


        public String text;


        public boolean isSelected() {
            return selected;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Handed to DateAdapter when it is created; refreshData clears and refills this same list and
     * then notifies the adapter, so the field is never reassigned.
     */
    public List<DayItem> dayItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public DateAdapter adapter;
    /**
     * The month being displayed: month is 0-based as in Calendar, firstWeekday is the column of
     * day 1 (0 for Sunday) and dayCount is that month's length.
     */
    public int year, month, firstWeekday;
    public int dayCount;
    public ImageView up;

    public ImageView down, next, share;
    /**
     * Both stay null until the matching presenter response arrives; the share button reads
     * whichever one is loaded.
     */
    public ClockInEntity.DataBean clockInData;
    public UserEntity.DataBean userData;
    public TextView title;

    public TextView num2;
    public TextView num1;

    public ImageView back;
    public ImageView img1, img2, img3, img4, img5, img6, img7;
    /**
     * Holds img1..img7 in order, so index i is day i+1 of the seven-day reward row.
     */
    public List<ImageView> images = new ArrayList<>();
    /**
     * Clock-in record times in seconds, replaced as a whole by each showClockIn or showUser
     * response that has records.
     */
    public List<Integer> timeList = new ArrayList<>();

    /**
     * Gives the English abbreviation of today's month, not of the month on screen; the share and
     * result titles append today's day to it, so Calendar.MONTH 8 on the 5th becomes "Sept.5".
     */
    private String getMonth() {
        Calendar calendar = Calendar.getInstance();
        String month = "";
        switch (calendar.get(Calendar.MONTH)) {
            case 0:
                month = "Jan.";
                break;
            case 1:
                month = "Feb.";
                break;
            case 2:
                month = "Mar.";
                break;
            case 3:
                month = "Apr.";
                break;
            case 4:
                month = "May.";
                break;
            case 5:
                month = "Jun.";
                break;
            case 6:
                month = "Jul.";
                break;
            case 7:
                month = "Aug.";
                break;
            case 8:
                month = "Sept.";
                break;
            case 9:
                month = "Oct.";
                break;
            case 10:
                month = "Nov.";
                break;
            case 11:
                month = "Dec.";
                break;


        }
        return month;
    }

    /**
     * Points the calendar at today's month; firstWeekday and dayCount are both set twice here, and
     * the values taken from the 1st of the month are the ones that stay.
     */
    private void init() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1; // 0: 周日, 6: 周六
        dayCount = getDaysInMonth(year, calendar.get(Calendar.MONTH));
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);  // Calendar.MONTH从0开始
        cal.set(Calendar.DAY_OF_MONTH, 1);
        firstWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1; // 0: 周日, 6: 周六
        // Rolling day 1 back by one wraps to the last day of the same month without moving the
        // month: for March 2024 the 1st is a Friday, so firstWeekday is 5, and the roll gives 31.
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        dayCount = cal.get(Calendar.DAY_OF_MONTH);
        refreshData();
    }

    /**
     * Rebuilds the grid from scratch: seven Sunday-first header cells, firstWeekday blank cells,
     * then one cell per day, which lines each day up under its weekday in the seven-column layout.
     */
    private void refreshData() {
        dayItems.clear();
        dayItems.add(new DayItem("日", -1, false));
        dayItems.add(new DayItem("一", -1, false));
        dayItems.add(new DayItem("二", -1, false));
        dayItems.add(new DayItem("三", -1, false));
        dayItems.add(new DayItem("四", -1, false));
        dayItems.add(new DayItem("五", -1, false));
        dayItems.add(new DayItem("六", -1, false));

        // With firstWeekday 5, indices 7 to 11 are blanks and day 1 lands at index 12, which is
        // column 5 (Friday).
        for (int i = 0; i < firstWeekday; i++) {
            dayItems.add(new DayItem("", i, false));
        }
        // Only when the displayed month is the real current month is today's cell marked type 0
        // and selected; it takes that state whatever the records say.
        if (year == Calendar.getInstance().get(Calendar.YEAR) && month == Calendar.getInstance().get(Calendar.MONTH)) {
            for (int i = 0; i < dayCount; i++) {
                int day = i + 1;
                if (day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                    dayItems.add(new DayItem(day + "", 0, true));
                else {
                    // Without any records every other day is shown as not clocked in (type 1);
                    // otherwise addData checks the day against timeList.
                    if (timeList.size() > 0) {
                        addData(i);
                    } else {
                        dayItems.add(new DayItem((i + 1) + "", 1, false));
                    }
                }

            }
        } else {
            for (int i = 0; i < dayCount; i++) {
                if (timeList.size() > 0) {
                    addData(i);
                } else {
                    dayItems.add(new DayItem((i + 1) + "", 1, false));
                }
            }
        }


        // The title shows the 1-based month, so month 2 of 2024 becomes "2024年3月".
        adapter.notifyDataSetChanged();
        title.setText(year + "年" + (month + 1) + "月");
    }

    /**
     * Shows the help sheet centred on the dimmed screen; either of its two buttons dismisses it
     * and calls restoreWindowAlpha, the counterpart of the dimWindow call at the start.
     */
    public void showHelpPopup() {
        dimWindow();
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setAnimationStyle(R.style.pop_animation);  //设置动画
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View view1 = LayoutInflater.from(this).inflate(R.layout.pop_help, null);
        view1.findViewById(R.id.back).setOnClickListener(v1 -> {
            popupWindow.dismiss();
            restoreWindowAlpha();
        });
        view1.findViewById(R.id.yes).setOnClickListener(v1 -> {
            popupWindow.dismiss();
            restoreWindowAlpha();
        });
        popupWindow.setContentView(view1);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Outside taps are not set to dismiss the popup, so the buttons are the way out that also
        // restores the window alpha.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    // Adds the day cell at index i, marked as clocked in when a record falls on that day of the shown month
    private void addData(int i) {
        // Scans the records for the first one on this day; the stored seconds are multiplied by
        // 1000 for toYmdInts, whose month entry is 1-based, hence the -1 before comparing with
        // month.
        int position = -1;
        for (int j = 0; j < timeList.size(); j++) {
            int[] ymdInts = TimeUtils.toYmdInts(timeList.get(j) * 1000L);
            // For example, a record that converts to {2024, 3, 7} matches when year is 2024, month
            // is 2 and i is 6.
            if (ymdInts[0] == year && ymdInts[1] - 1 == month && ymdInts[2] == i + 1) {
                position = j;
                break;
            }
        }
        // Runs once for each day cell, so filling a month costs the number of days times the
        // number of records.
        if (position != -1) {
            long time = timeList.get(position);
            int[] ymdInts = TimeUtils.toYmdInts(time * 1000L);
            int k = i + 1;
            if (k == ymdInts[2]) {
                dayItems.add(new DayItem((i + 1) + "", 2, false));
            } else {
                dayItems.add(new DayItem((i + 1) + "", 1, false));
            }
        } else {
            dayItems.add(new DayItem((i + 1) + "", 1, false));
        }
    }

    /**
     * Clock-in result popup. titleText is the title, sentence the sentence, and continuousDays
     * and totalDays the continuous and cumulative counts. hasGift true replaces the footer text
     * with the speaking-score voucher notice.
     */
    public void showClockInPopup(String titleText, String sentence, String continuousDays, String totalDays, boolean hasGift) {
        // Dims the screen first; the back button dismisses the popup and restores the window
        // alpha, in the same way as the help popup.
        dimWindow();
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setAnimationStyle(R.style.pop_animation);  //设置动画
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View view1 = LayoutInflater.from(this).inflate(R.layout.pop_clock_in, null);
        view1.findViewById(R.id.back).setOnClickListener(v1 -> {
            popupWindow.dismiss();
            restoreWindowAlpha();
        });
        // These locals hide the fields of the same names, so the values go into the popup's views
        // and leave the activity's header views unchanged.
        TextView title = view1.findViewById(R.id.title);
        TextView content = view1.findViewById(R.id.content);
        TextView num1 = view1.findViewById(R.id.num1);
        TextView num2 = view1.findViewById(R.id.num2);
        TextView texts = view1.findViewById(R.id.texts);
        title.setText(titleText);
        content.setText(sentence);
        num1.setText(continuousDays);
        num2.setText(totalDays);
        // When hasGift is false the footer keeps whatever text the pop_clock_in layout gives it.
        if (hasGift) {
            texts.setText("你已获得一张口语评分券,快去使用吧！");
        }
        popupWindow.setContentView(view1);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void initView() {
        // The help button is stored in the field named next.
        recyclerView = findViewById(R.id.rv);
        up = findViewById(R.id.up);
        down = findViewById(R.id.down);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        share = findViewById(R.id.share);
        next = findViewById(R.id.help);
        num1 = findViewById(R.id.num1);
        num2 = findViewById(R.id.num2);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        img6 = findViewById(R.id.img6);
        img7 = findViewById(R.id.img7);
        images.clear();
        images.add(img1);
        images.add(img2);
        images.add(img3);
        images.add(img4);
        images.add(img5);
        images.add(img6);
        images.add(img7);
        // Default reward row before any data arrives: all seven not-earned images, then day 1
        // shown as earned and day 7 as the gift image.
        for (int i = 0; i < images.size(); i++) {
            ImageLoader.Builder.getInstance().target(images.get(i)).source(R.mipmap.sign_no).display();
        }
        ImageLoader.Builder.getInstance().target(images.get(0)).source(R.mipmap.sign_yes).display();
        ImageLoader.Builder.getInstance().target(img7).source(R.mipmap.sign_gift).display();
        // The adapter and the title view must exist before init runs, because refreshData notifies
        // the adapter and writes the title.
        adapter = new DateAdapter(R.layout.item_date, dayItems);
        // Seven columns match the seven header cells that refreshData puts first.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.setAdapter(adapter);
        init();
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        back.setOnClickListener(this);
        share.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    /**
     * Uses the same roll on day 1 as init; Calendar recomputes only at the roll, so setting day 1
     * after the month keeps a date like the 31st from spilling into the next month. For February
     * 2024 the result is 29.
     */
    public int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * true goes back a month (up button) and false goes forward (down button), wrapping the year
     * at the ends: January 2024 back becomes month 11 of 2023.
     */
    public void changeMonth(boolean switchPercentage) {
        if (switchPercentage) {
            if (month - 1 == -1) {
                month = 11;
                year--;
            } else {
                month--;
            }
        } else {
            if (month + 1 == 12) {
                month = 0;
                year++;
            } else {
                month++;
            }

        }
        // Same month-layout calculation as init; timeList is kept, and addData matches records by
        // year and month, so any month with loaded records shows its clock-ins.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);  // Calendar.MONTH从0开始
        cal.set(Calendar.DAY_OF_MONTH, 1);
        firstWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1; // 0: 周日, 6: 周六
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        dayCount = cal.get(Calendar.DAY_OF_MONTH);
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_in;
    }

    @Override
    public void initData() {
        // Needs presenter to be set, which here happens through the injection in initListener; the
        // answer comes back through showClockIn.
        presenter.clockIn();

    }

    @Override
    public void initListener() {
        // Builds the Dagger component with a HomeModule around this activity and injects the
        // presenter field.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.down:
                changeMonth(false);
                break;
            case R.id.up:
                changeMonth(true);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.help:
                showHelpPopup();
                break;
            case R.id.share:
                // Until a clock-in result arrives, the counts and sentence come from userData. With
                // neither loaded, there is nothing to share yet.
                if (clockInData == null && userData == null)
                    break;
                // Both branches share the image and QR code kept under "share_img" and "share_qr"
                // and a title built from today's date, not from the month on screen; the counts
                // and sentence come from the clock-in result when it is present.
                if (clockInData == null)
                    showSharePopupWithBitmap(this, view, SPStaticUtils.getString("share_img"), SPStaticUtils.getString("share_qr"), getMonth() + Calendar.getInstance().get(Calendar.DAY_OF_MONTH), userData.getContinuous_clock_in_num() + "", userData.getCumulative_clock_in_num() + "", userData.getSentences());
                else
                    showSharePopupWithBitmap(this, view, SPStaticUtils.getString("share_img"), SPStaticUtils.getString("share_qr"), getMonth() + Calendar.getInstance().get(Calendar.DAY_OF_MONTH), clockInData.getContinuous_clock_in_num() + "", clockInData.getCumulative_clock_in_num() + "", clockInData.getSentences());
                break;
        }

    }

    @Override
    public void showClockIn(ClockInEntity entity) {
        if (entity == null) return;
        // Code 201 also requests the user data, answered through showUser; handling of this
        // response carries on below when it has data.
        if (entity.getCode() == 201) {
            presenter.loadUser();
        }
        if (entity.getData() == null) return;
        clockInData = entity.getData();
        num2.setText(clockInData.getCumulative_clock_in_num() + "");
        num1.setText(clockInData.getContinuous_clock_in_num() + "");
        // The gift notice appears only when is_liwu equals the string "1".
        showClockInPopup(getMonth() + Calendar.getInstance().get(Calendar.DAY_OF_MONTH), clockInData.getSentences(), clockInData.getContinuous_clock_in_num() + "", clockInData.getCumulative_clock_in_num() + "", clockInData.getIs_liwu().equals("1"));
        if (clockInData.getRecord() == null) return;
        List<ClockInEntity.DataBean.RecordBean> record = clockInData.getRecord();
        // An absent or empty record list returns early and leaves the previous timeList and grid
        // unchanged.
        if (record.size() < 1) return;
        timeList.clear();
        for (int i = 0; i < record.size(); i++) {
            timeList.add(Integer.valueOf(record.get(i).getCreate_time()));
        }
        refreshData();
    }

    @Override
    public void showUser(UserEntity entity) {
        if (entity == null) return;
        if (entity.getData() == null) return;
        userData = entity.getData();
        num2.setText(userData.getCumulative_clock_in_num() + "");
        num1.setText(userData.getContinuous_clock_in_num() + "");

        // A flag of 1 shows day 3 as not earned and any other value shows it as the gift; the loop
        // below can still replace it with the earned image.
        if (userData.getIs_clock_in_three() == 1)
            ImageLoader.Builder.getInstance().target(images.get(2)).source(R.mipmap.sign_no).display();
        else
            ImageLoader.Builder.getInstance().target(images.get(2)).source(R.mipmap.sign_gift).display();

        // Marks the first continuous_clock_in_num images as earned, capped at seven: with 4,
        // images 0 to 3 show as earned, 4 and 5 keep the not-earned image from initView, and 6
        // keeps the gift.
        for (int i = 0; i < userData.getContinuous_clock_in_num() && i < images.size(); i++) {
            ImageLoader.Builder.getInstance().target(images.get(i)).source(R.mipmap.sign_yes).display();
        }
        if (userData.getRecord() == null) return;
        List<UserEntity.DataBean.RecordBean> record = userData.getRecord();
        if (record.size() < 1) return;
        timeList.clear();
        for (int i = 0; i < record.size(); i++) {
            timeList.add(Integer.valueOf(record.get(i).getCreate_time()));
        }
        for (int i = 0; i < timeList.size(); i++) {
            Log.e("====", "showUser: " + timeList.get(i));
        }
        refreshData();

    }

    /**
     * From here on, each callback completes ContractHome.HomeView by passing this activity and the
     * entity to HomeViewHelper; the code shown in this class asks the presenter only for clockIn
     * and loadUser.
     */
    @Override
    public void showWord(WordEntity entity) {
        HomeViewHelper.showWord(this, entity);
    }

    @Override
    public void showWordClass(WordClassEntity entity) {
        HomeViewHelper.showWordClass(this, entity);
    }

    @Override
    public void showSynonym(SynonymEntity entity) {
        HomeViewHelper.showSynonym(this, entity);
    }

    @Override
    public void showAddComment(AddCommentEntity entity) {
        HomeViewHelper.refreshAddComment(this, entity);
    }

    @Override
    public void showHome(HomeEntity entity) {
        HomeViewHelper.showHome(this, entity);
    }

    @Override
    public void showCommentSaved(AddCommentEntity entity) {
        HomeViewHelper.showCommentSaved(this, entity);
    }

    @Override
    public void showPraiseResult(BaseEntity entity) {
        HomeViewHelper.showPraiseResult(this, entity);
    }

    @Override
    public void showCommentError(AddCommentEntity entity) {
        HomeViewHelper.showCommentError(this, entity);
    }

    @Override
    public void showObj(ObjEntity entity) {
        HomeViewHelper.showObj(this, entity);
    }

    @Override
    public void showReportResult(BaseEntity entity) {
        HomeViewHelper.showReportResult(this, entity);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity entity) {
        HomeViewHelper.showPracticeWord(this, entity);
    }

    @Override
    public void showForum(ForumEntity entity) {
        HomeViewHelper.showForum(this, entity);
    }

    @Override
    public void showForumPosted(BaseEntity entity) {
        HomeViewHelper.showForumPosted(this, entity);
    }

    @Override
    public void showWordData(WordDataEntity entity) {
        HomeViewHelper.showWordData(this, entity);
    }

    @Override
    public void showForumUpdated(ForumEntity entity) {
        HomeViewHelper.showForumUpdated(this, entity);
    }

    @Override
    public void showQueryRoom(QueryRoomEntity entity) {
        HomeViewHelper.showQueryRoom(this, entity);
    }

    @Override
    public void showFollowUp(FollowUpEntity entity) {
        HomeViewHelper.showFollowUp(this, entity);
    }

    @Override
    public void showSynonymCollResult(BaseEntity entity) {
        HomeViewHelper.showSynonymCollResult(this, entity);
    }

    @Override
    public void showEdition(EditionEntity entity) {
        HomeViewHelper.showEdition(this, entity);
    }

    @Override
    public void showDeleteResult(DelEntity entity) {
        HomeViewHelper.showDeleteResult(this, entity);
    }

    @Override
    public void showLeltsLevel(LeltsLevel entity) {
        HomeViewHelper.showLeltsLevel(this, entity);
    }

    @Override
    public void showAddTest(AddTestEntity entity) {
        HomeViewHelper.showAddTest(this, entity);
    }

    @Override
    public void showDelete(DelEntity entity) {
        HomeViewHelper.showDelete(this, entity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity entity) {
        HomeViewHelper.showAddNewWord(this, entity);
    }

    /**
     * Because the class implements ContractHome.HomeView, any method added to that interface needs
     * a matching override here, or the class will not compile.
     */
    @Override
    public void showSetGoalsResult(BaseEntity entity) {
        HomeViewHelper.showSetGoalsResult(this, entity);
    }

}

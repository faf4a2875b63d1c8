/*
 * Robolectric tests that drive the home tab on the real screens against TestServer: the header and
 * paged feed, banners and the index ad, update prompts, clock-in, the study plan, exam prep, the
 * level test and the exam-seat lookup. Each test uses its own phone number and logs it in before
 * Screens.main, seeding data through api() where needed. Header views are reached only after
 * Screens.row(..., 0) lays the header out. List paging is driven through scrollTo and pull, which
 * lay a list out at a fixed size and drag the pull-to-refresh layout. Results are checked on the
 * screens' fields, on started intents and popups, and on the server through the Api.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiManager;
import app.net.ServiceType;

import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.HomeEntity;
import com.daldavan.lib_core.base.LeltsLevel;
import com.daldavan.offer.R;
import com.daldavan.offer.Screens;
import com.daldavan.offer.TestServer;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvc.WebActivity;
import com.daldavan.offer.mvp.view.activity.course.EnlistCourseActivity;
import com.daldavan.offer.mvp.view.activity.find.ChoicePlaceActivity;
import com.daldavan.offer.mvp.view.fragment.HomeFragment;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.daldavan.offer.Screens.next;
import static com.daldavan.offer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's jobs, from the main screen: the home page and its feed, promotions, the update
 * prompt, clock-in, the study plan, the exam-prep page, the level test and the exam-seat lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the state Screens.reset() restores.
        Screens.reset();
    }

    private static Api api() {
        // Builds a new Api proxy on each call, so requests go out as whichever phone
        // TestServer.login set last.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class);
    }

    /** Posts as the stored login, the way the post page sends it. */
    /** Logs phone in and opens the study plan from the home header's target score. */
    private static MakePlanActivity openPlan(long phone) {
        // Waits for the user data, then lays out header row 0 only for its side effect, so that
        // targetNum is a laid-out view before it is clicked.
        TestServer.login(phone);
        MainActivity main = Screens.main();
        HomeFragment home = main.homeFragment;
        TestServer.waitUntil(() -> home.userData != null);
        Screens.row(home.recyclerView, 0);
        home.targetNum.performClick();
        return next(main, MakePlanActivity.class);
    }

    private static void post(String title) {
        // Posts as the phone currently logged in, with an empty image list and empty content.
        assertEquals(200, api().addForum(title, "", "").blockingFirst().getCode());
    }

    private static List<String> titles(HomeFragment home) {
        List<String> out = new ArrayList<>();
        // Copies the titles in feed order, so waits can test whether a title is loaded.
        for (HomeEntity.DataBean b : home.homeData) out.add(b.getTitle());
        return out;
    }

    private static void scrollTo(RecyclerView list, int position) {
        // The scroll only takes effect once the list is measured and laid out, done here at an
        // exact 1080x1920 because there is no real window.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A finger drag of dy pixels over the pull-to-refresh layout. */
    private static void pull(PullToRefreshLayout layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=400, moves halfway and then the full dy, and lifts there. With
        // dy=-600 that is 400, 100 and -200, an upward drag that loads more; with +600 it is a
        // downward pull that refreshes.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400 + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
        // The condition holds at once; the drag is still followed by a waitUntil before the caller
        // checks the result.
        TestServer.waitUntil(() -> true);
    }

    @Test
    public void homePageShowsShortcutsPlanClockInLevelCardAndAPagedFeed() {
        TestServer.login(13100000001L);
        // Eleven posts give one full first page of 10 and one post left for page 2.
        for (int i = 1; i <= 11; i++) post("home-feed-" + i);
        // The two newest posts are home-feed-11 (best) and home-feed-10 (second). best gets praise
        // from two phones, ...01 and then ...02.
        List<HomeEntity.DataBean> newest = api().getHomeList("1", 1, 2).blockingFirst().getData();
        String best = newest.get(0).getForum_id() + "";
        String second = newest.get(1).getForum_id() + "";
        api().getPraise("", best, 2).blockingFirst();
        TestServer.login(13100000002L);
        api().getPraise("", best, 2).blockingFirst();

        MainActivity main = Screens.main();
        HomeFragment home = main.homeFragment;
        // The first page holds exactly 10 posts.
        TestServer.waitUntil(() -> home.userData != null && home.homeData.size() == 10);
        View header = Screens.row(home.recyclerView, 0);
        List<String> texts = Screens.texts(header);
        assertTrue(texts.toString(), texts.containsAll(List.of("考位查询", "魔鬼跟读", "口语机经", "写作机经",
                "必备词汇", "口语批改", "剑桥阅读", "剑桥听力", "打卡有礼", "15分钟测试你的雅思水平", "最新", "精华")));
        assertEquals(2, home.bannerPager.getAdapter().getCount());
        assertEquals("home-feed-11", home.homeData.get(0).getTitle());
        assertEquals("home-feed-11", ((TextView) Screens.row(home.recyclerView, 1).findViewById(R.id.content)).getText().toString());

        // Pulling up at the end of the list brings the next page.
        scrollTo(home.recyclerView, 10);
        // Scrolled to row 10 (the last feed row, after the header), an upward drag loads page 2,
        // whose one post, home-feed-1, lands at index 10.
        pull(home.refreshLayout, -600);
        TestServer.waitUntil(() -> home.homeData.size() > 10);
        assertEquals("home-feed-1", home.homeData.get(10).getTitle());

        // 精华 starts again at page 1 and lists only the posts praised by at least two users.
        ((ViewGroup) home.headerTabLayout.getChildAt(0)).getChildAt(1).performClick();
        TestServer.waitUntil(() -> !titles(home).contains("home-feed-10"));
        assertEquals("home-feed-11", home.homeData.get(0).getTitle());
        // Tapping the header's tab also moves the fragment's tabLayout to tab 1.
        assertEquals(1, home.tabLayout.getCurrentTab());

        // Pulling down reloads it: a post praised since then shows up.
        api().getPraise("", second, 2).blockingFirst();
        TestServer.login(13100000001L);
        api().getPraise("", second, 2).blockingFirst();
        scrollTo(home.recyclerView, 0);
        pull(home.refreshLayout, 600);
        TestServer.waitUntil(() -> titles(home).contains("home-feed-10"));
        assertEquals("home-feed-11", home.homeData.get(0).getTitle());
    }

    @Test
    public void bannerAndIndexAdOpenTheirPageOrTheCourse() {
        TestServer.login(13100000003L);
        MainActivity main = Screens.main();
        HomeFragment home = main.homeFragment;
        // Waits for editionData, then lays out the header so the banner children can be clicked.
        TestServer.waitUntil(() -> home.editionData != null);
        Screens.row(home.recyclerView, 0);

        // The first banner is a web page; the second a course, opened with its sign-up state.
        home.bannerPager.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestServer.get().baseUrl() + "page/jingpin", web.getStringExtra("url"));
        home.bannerPager.getChildAt(1).performClick();
        // Unlike the web banner, the course screen is started only after a wait, so the test waits
        // for it before reading it.
        TestServer.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(EnlistCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("id"));
        // The course opens with id "1" and Sign "0" for a user not signed up.
        assertEquals("0", course.getStringExtra("Sign"));

        // The index ad covers the main screen until it is tapped.
        assertEquals(View.VISIBLE, main.adLayout.getVisibility());
        main.adImage.performClick();
        // Tapping the ad hides its layout and opens a web page.
        assertEquals(View.GONE, main.adLayout.getVisibility());
        next(main, WebActivity.class);
    }

    @Test
    public void anOlderBuildIsForcedToUpdateAndBackIsBlocked() {
        TestServer.login(13100000004L);
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Setting the installed versionCode to 0 makes the build old enough for a forced update.
        installed.versionCode = 0;
        MainActivity main = Screens.main();
        TestServer.waitUntil(() -> main.homeFragment.updatePopup != null);
        View prompt = main.homeFragment.updatePopup.getContentView();
        assertTrue(main.homeFragment.updatePopup.isShowing());
        assertEquals("修复已知问题，提升稳定性。", ((TextView) prompt.findViewById(R.id.content)).getText().toString());
        assertEquals(View.GONE, prompt.findViewById(R.id.back).getVisibility());
        // With the forced prompt shown, onKeyDown returns true for back, so the key is consumed.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        prompt.findViewById(R.id.del).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(TestServer.get().baseUrl() + "page/download", download.getDataString());
        // The download button opens the download page, but the forced prompt stays up.
        assertTrue(main.homeFragment.updatePopup.isShowing());
    }

    @Test
    public void aBuildBehindTheLatestIsOfferedAnUpdateItCanClose() {
        TestServer.login(13100000011L);
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // versionCode 2 is behind the latest but not forced, so the prompt has a visible back
        // button and closing it hides it.
        installed.versionCode = 2;
        MainActivity main = Screens.main();
        TestServer.waitUntil(() -> main.homeFragment.updatePopup != null);
        View prompt = main.homeFragment.updatePopup.getContentView();
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.back).getVisibility());
        assertFalse(main.homeFragment.isForceUpdate());

        prompt.findViewById(R.id.back).performClick();
        assertFalse(main.homeFragment.updatePopup.isShowing());
    }

    @Test
    public void clockingInShowsTheStreakAndSharesACard() {
        TestServer.login(13100000005L);
        MainActivity main = Screens.main();
        HomeFragment home = main.homeFragment;
        TestServer.waitUntil(() -> home.userData != null && home.editionData != null);
        Screens.row(home.recyclerView, 0);
        home.clock.performClick();
        ClockInActivity clockIn = next(main, ClockInActivity.class);
        TestServer.waitUntil(() -> clockIn.clockInData != null);
        // A first clock-in shows 1 in both counters, and a card popup showing the streak opens by
        // itself.
        assertEquals("1", clockIn.num1.getText().toString());
        assertEquals("1", clockIn.num2.getText().toString());
        View card = popup().getContentView();
        assertEquals("1", ((TextView) card.findViewById(R.id.num1)).getText().toString());

        tap(clockIn, R.id.share);
        // The share count is taken after opening the share popup, so the new share is the record
        // at index before.
        int before = ShareAction.getShared().size();
        popup().getContentView().findViewById(R.id.wx).performClick();
        TestServer.waitUntil(() -> ShareAction.getShared().size() > before);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getShared().get(before).platform);
    }

    @Test
    public void aStudyPlanSetsTheTargetScoreAndExamDate() {
        MakePlanActivity plan = openPlan(13100000006L);

        ((RadioButton) plan.radioGroup1.getChildAt(2)).performClick();
        tap(plan, R.id.type2);
        RecyclerView days = plan.rv;
        // The last day in the date list is chosen; the label then shows it as a year-month-day
        // date.
        int last = plan.list1.size() - 1;
        Screens.row(days, last).performClick();
        String date = plan.type2.getText().toString();
        assertTrue(date, date.matches("\\d{4}年\\d{1,2}月\\d{1,2}日"));
        tap(plan, R.id.but);
        // Saving starts the exam-prep screen, whose header row states the 6.5 target.
        TestServer.waitUntil(() -> shadowOf(plan).peekNextStartedActivity() != null);
        PreparationActivity prep = next(plan, PreparationActivity.class);
        assertTrue(Screens.texts(Screens.row(prep.recyclerView, 0)).contains("你的目标分数是 6.5 分，以下课程帮你备考"));

        // A fresh main screen shows the saved target and a day countdown to the exam.
        MainActivity again = Screens.main();
        TestServer.waitUntil(() -> again.homeFragment.userData != null);
        assertEquals("目标分6.5", again.homeFragment.targetNum.getText().toString());
        assertTrue(again.homeFragment.examCountdownText.getText().toString().matches("距离考试\\d+天"));
    }

    @Test
    public void savingAStudyPlanWithAQuestionUnansweredKeepsThePlanOpen() {
        MakePlanActivity plan = openPlan(13100000012L);

        // no target score and no exam date chosen yet
        tap(plan, R.id.but);
        // With nothing chosen, saving leaves the page open and starts no screen.
        TestServer.settle();
        assertFalse(plan.isFinishing());
        assertEquals(null, shadowOf(plan).peekNextStartedActivity());
    }

    @Test
    public void examPrepListsRecommendedCoursesToSignUpFor() {
        TestServer.login(13100000007L);
        // The goals are set through the Api, so the home header's countdown leads straight to exam
        // prep.
        assertEquals(200, api().setGoals("学术类", "7", "2030年1月1日").blockingFirst().getCode());
        MainActivity main = Screens.main();
        HomeFragment home = main.homeFragment;
        TestServer.waitUntil(() -> home.userData != null);
        Screens.row(home.recyclerView, 0);
        home.examCountdownText.performClick();
        PreparationActivity prep = next(main, PreparationActivity.class);
        TestServer.waitUntil(() -> !prep.couses.isEmpty());
        int row = 0;
        while (prep.couses.get(row).getKc_id() != 2) row++;
        View item = Screens.row(prep.recyclerView, row + 1);
        assertEquals("立即报名", ((TextView) item.findViewById(R.id.but)).getText().toString());
        item.findViewById(R.id.but).performClick();
        // Signing up is checked on the server until getIsSign for course 2 returns 1.
        TestServer.waitUntil(() -> api().getIsSign("2").blockingFirst().getData() == 1);

        prep.finish();
        home.examCountdownText.performClick();
        PreparationActivity reopened = next(main, PreparationActivity.class);
        TestServer.waitUntil(() -> !reopened.couses.isEmpty());
        // Once reopened, the same course row offers "立即进入". Tapping the row opens the course with
        // Sign "1".
        assertEquals("立即进入", ((TextView) Screens.row(reopened.recyclerView, row + 1).findViewById(R.id.but)).getText().toString());
        Screens.row(reopened.recyclerView, row + 1).performClick();
        Intent enlist = shadowOf(reopened).getNextStartedActivity();
        assertEquals(EnlistCourseActivity.class.getName(), enlist.getComponent().getClassName());
        assertEquals("1", enlist.getStringExtra("Sign"));
    }

    @Test
    public void levelTestIsAnsweredAndScored() {
        TestServer.login(13100000008L);
        MainActivity main = Screens.main();
        HomeFragment home = main.homeFragment;
        TestServer.waitUntil(() -> home.userData != null);
        Screens.row(home.recyclerView, 0);
        // The level-test card is shown before the test is taken.
        assertEquals(View.VISIBLE, home.rl2.getVisibility());
        home.rl2.performClick();
        TestActivity test = next(main, TestActivity.class);
        TestServer.waitUntil(() -> test.questions != null);
        tap(test, R.id.but);
        for (LeltsLevel.DataBean q : test.questions) {
            // picks the options that make up the answer, in order
            for (String part : q.getAnswer().split(",")) {
                for (int k = 0; k < q.getOption().size(); k++) {
                    if (q.getOption().get(k).getOption().equals(part)) test.optionGroup.getChildAt(k).performClick();
                }
            }
            tap(test, R.id.down);
        }
        Test2Activity report = next(test, Test2Activity.class);
        TestServer.waitUntil(() -> report.testData != null && report.dataBean != null);
        // Answering every question right scores 8.0.
        assertEquals("8.0", report.num.getText().toString());
        assertEquals(report.testData.getYufa(), report.content.getText().toString());

        // The review marks each answer; a fill-in answered right is shown as right.
        int green = report.getResources().getColor(R.color.green2);
        for (int i = 0; i < report.dataBean.size(); i++) {
            // Every answer is shown in the green2 color; the question's type is used as the
            // failure message.
            assertEquals(report.dataBean.get(i).getType(), green, report.myTest.getCurrentTextColor());
            tap(report, R.id.down);
        }

        MainActivity again = Screens.main();
        TestServer.waitUntil(() -> again.homeFragment.userData != null);
        // Once the test is taken, a fresh home screen hides the card.
        assertEquals(View.GONE, again.homeFragment.rl2.getVisibility());
    }

    @Test
    public void examSeatsAreFilteredByVenueAndDate() {
        TestServer.login(13100000009L);
        MainActivity main = Screens.main();
        HomeFragment home = main.homeFragment;
        Screens.row(home.recyclerView, 0);
        home.imgT1.performClick();
        QueryRoomActivity rooms = next(main, QueryRoomActivity.class);
        TestServer.waitUntil(() -> !rooms.items.isEmpty());
        assertTrue(rooms.items.get(0).getIsTime() != null);
        // The first seat row has an exam time and the second has none.
        assertEquals(null, rooms.items.get(1).getIsTime());

        tap(rooms, R.id.textL);
        Intent pick = shadowOf(rooms).getNextStartedActivityForResult().intent;
        // The place picker is started from the picked intent. Tapping the first school's first
        // entry finishes it, and its result is handed back to the seat screen.
        ChoicePlaceActivity places = (ChoicePlaceActivity) Screens.start(pick);
        TestServer.waitUntil(() -> !places.displaySchools.isEmpty());
        ((ViewGroup) Screens.row(places.schoolList, 0).findViewById(R.id.ll)).getChildAt(0).performClick();
        assertTrue(places.isFinishing());
        shadowOf(rooms).receiveResult(pick, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        TestServer.waitUntil(() -> rooms.addressView.getText().toString().equals("地址: 北京"));
        // After the venue filter, every row either has an exam time or belongs to a school whose
        // name starts with 北京.
        TestServer.waitUntil(() -> rooms.items.stream().allMatch(r -> r.getIsTime() != null || r.getSchool_name().startsWith("北京")));

        tap(rooms, R.id.textR);
        RecyclerView dates = popup().getContentView().findViewById(R.id.rv);
        // Row 1 of the date popup is examTimes[1]. Choosing it updates the label, and every
        // remaining row has either no time or that date.
        String date = rooms.examTimes.get(1);
        Screens.row(dates, 1).performClick();
        assertEquals("时间: " + date, rooms.timeView.getText().toString());
        TestServer.waitUntil(() -> rooms.items.size() > 0 && rooms.items.stream().allMatch(r -> r.getIsTime() == null || r.getIsTime().equals(date)));
    }

    @Test
    public void pullingPastTheLastSeatPageSaysThereIsNoMore() {
        TestServer.login(13100000010L);
        MainActivity main = Screens.main();
        Screens.row(main.homeFragment.recyclerView, 0);
        main.homeFragment.imgT1.performClick();
        QueryRoomActivity rooms = next(main, QueryRoomActivity.class);
        TestServer.waitUntil(() -> !rooms.items.isEmpty());
        // Lets pending work settle so the count read next is the final one for page 1.
        TestServer.settle();
        int shown = rooms.items.size();
        scrollTo(rooms.recyclerView, shown - 1);
        pull(rooms.refreshLayout, -600);
        TestServer.waitUntil(() -> "没有更多了...".equals(Screens.toast()));
        assertEquals(shown, rooms.items.size());
        // Pulling past the last row only shows the "no more" toast: the list keeps its size and
        // page stays 1.
        assertEquals(1, rooms.page);
    }
}

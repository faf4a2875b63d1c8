/*
 * Robolectric tests that drive the course tab of the main screen against TestServer, each test
 * logging in its own phone number (or a guest) and then tapping through real views and activities.
 * Shared helpers open the tab, switch sub-tabs, call the server's Api directly to set up sign-ups,
 * and fetch served pages so WebView links can be followed by hand. Most steps wait on
 * TestServer.waitUntil for fragment data to arrive before asserting, and started activities are
 * taken in order through Screens.next. Screens.reset runs before each test, so no screen state
 * carries over between them.
 */
package com.daldavan.offer.mvp.view.fragment.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiManager;
import app.net.ServiceType;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.lib_core.base.Api;
import com.daldavan.offer.R;
import com.daldavan.offer.Screens;
import com.daldavan.offer.TestServer;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvp.view.activity.course.CourseBroadcastActivity;
import com.daldavan.offer.mvp.view.activity.course.EnlistCourseActivity;
import com.daldavan.offer.mvp.view.activity.course.LockVideoCourseActivity;
import com.daldavan.offer.mvp.view.fragment.CourseFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.daldavan.offer.Screens.next;
import static com.daldavan.offer.Screens.tap;
import static com.daldavan.offer.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course tab's jobs, from the main screen: the sub-tabs and their badges, my courses, public
 * classes, course details and sign-up, the live room, recorded courses and lessons, the premium
 * page and the training camps.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so the activities, toasts and dialogs seen by one test come only
        // from that test's own steps.
        Screens.reset();
    }

    /** Logs phone in, opens the app and taps the 课程 tab. */
    private static CourseFragment courseTab(long phone) {
        // Login must come before Screens.main so the main screen opens already signed in as this
        // phone's user.
        TestServer.login(phone);
        return courseTab(Screens.main());
    }

    private static CourseFragment courseTab(MainActivity main) {
        // Index 1 of the bottom tabs is the course tab; the fragment is read from MainActivity's
        // field once the tab is selected.
        Screens.tab(main, 1);
        return main.courseFragment;
    }

    /** Taps the course tab's sub-tab at index. */
    private static void sub(CourseFragment course, int index) {
        ((ViewGroup) course.tabLayout.getChildAt(0)).getChildAt(index).performClick();
        // The condition already holds, so this call waits on nothing; it only gives
        // TestServer.waitUntil's own step a turn after the click before the caller reads the pager
        // or fragment.
        TestServer.waitUntil(() -> true);
    }

    private static Api api() {
        // Builds the app's own Api from the token-interface Retrofit, so tests can add sign-ups on
        // the server as this user without going through the screens.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class);
    }

    /** The page the server serves at url. */
    private static String page(String url) throws Exception {
        // Try-with-resources closes the stream even when reading fails; the whole body is decoded
        // as UTF-8 so Chinese page text can be matched.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Follows the page's copy link in the page's WebView, as a tap on it does. */
    private static boolean tapCopyLink(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        // With (?s) the dots also cross newlines, and the greedy leading .* makes the last href
        // containing type=copy win; for example a page with href="x?type=copy&n=1" gives
        // "x?type=copy&n=1". If nothing matches, replaceAll returns the page unchanged.
        String href = page(url).replaceAll("(?s).*href=\"([^\"]*type=copy[^\"]*)\".*", "$1");
        // The href is resolved against the page's own URL so relative links work, and the result
        // is the app client's answer: true when the app handled the link itself instead of loading
        // it.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new URL(new URL(url), href).toString());
    }

    private static boolean copyLink(WebView web) {
        // Checked exceptions from tapCopyLink are rethrown as AssertionError so the call fits
        // inside a Runnable for assertCopiesWithoutWeChat.
        try {
            return tapCopyLink(web);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String clipboard() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the primary clip as text; a copy link is expected to have put the assistant's
        // number there.
        return clip.getText().toString();
    }

    /** On a device without WeChat a copy tap keeps the screen and says that WeChat is missing. */
    private static void assertCopiesWithoutWeChat(Runnable copy) {
        // With checkActivities on, Robolectric throws when a started intent matches no activity,
        // which acts like a device without WeChat; it is switched off afterwards so later starts
        // in the same test are recorded again.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        copy.run();
        assertEquals("未安装微信", Screens.toast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    private static void assertOpensWeChat(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each call checks a
        // different start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // com.tencent.mm is WeChat's package, so this proves the intent targets WeChat.
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
    }

    @Test
    public void courseTabShowsItsSubTabsWithHotBadges() {
        CourseFragment course = courseTab(13600000001L);
        // The badges come from the server after the tab loads, so the hot icons are waited for
        // before the drawables are checked.
        TestServer.waitUntil(() -> course.hotIcons.size() > 0);
        assertEquals(List.of("我的课程", " 公开课 ", " 录播课 ", " 精品课 ", " 训练营 "), texts(course.tabLayout));
        // The server marks 公开课 hot.
        assertNull(course.tabLayout.getIconView(0).getDrawable());
        assertNotNull(course.tabLayout.getIconView(1).getDrawable());

        // One tap must move both the pager and the tab strip to index 2, showing the two stay in
        // sync.
        sub(course, 2);
        assertEquals(2, course.viewPager.getCurrentItem());
        assertEquals(2, course.tabLayout.getCurrentTab());
    }

    @Test
    public void myCoursesListTheSignUpsAndLeadToTheirTabAndTheLiveRoom() {
        String uid = TestServer.login(13600000002L).getUid() + "";
        // blockingFirst waits for the server to accept each sign-up before the screen opens, so
        // the first load of my courses already holds both.
        api().addPublicCourse("1", uid).blockingFirst();
        api().addTrainCourse("4", uid).blockingFirst();
        CourseFragment course = courseTab(Screens.main());
        CourseMyFragment my = course.myFragment;
        // Two groups are expected: the public-class group and the training-camp group.
        TestServer.waitUntil(() -> my.dataList.size() == 2);
        RecyclerView list = my.getView().findViewById(R.id.rv);

        View publicGroup = Screens.row(list, 0);
        List<String> shown = texts(publicGroup);
        assertTrue(shown.toString(), shown.containsAll(List.of("公开课", "口语 Part 2 高分思路", "正在直播")));
        ((LinearLayout) publicGroup.findViewById(R.id.ll1)).getChildAt(0).findViewById(R.id.but).performClick();
        CourseBroadcastActivity live = next(course.getActivity(), CourseBroadcastActivity.class);
        assertEquals("1", live.getIntent().getStringExtra("id"));

        View trainGroup = Screens.row(list, 1);
        assertTrue(texts(trainGroup).containsAll(List.of("训练营", "7 天口语训练营")));
        trainGroup.findViewById(R.id.all).performClick();
        // Each group's all link switches the pager to the sub-tab named by the matching
        // CourseMyFragment constant.
        assertEquals(CourseMyFragment.PAGE_TRAIN, course.viewPager.getCurrentItem());
        publicGroup.findViewById(R.id.all).performClick();
        assertEquals(CourseMyFragment.PAGE_PUBLIC, course.viewPager.getCurrentItem());
    }

    @Test
    public void publicClassIsSignedUpForAndEntered() {
        CourseFragment course = courseTab(13600000003L);
        sub(course, 1);
        CoursePublicFragment pub = course.publicFragment;
        TestServer.waitUntil(() -> pub.dataList.size() == 3);
        RecyclerView list = pub.getView().findViewById(R.id.rv);

        // Class 1 is live now: sign up, then the same button enters the live room.
        Screens.row(list, 0).findViewById(R.id.but).performClick();
        // The size check comes first so get(0) is only read once the reloaded list is full, and
        // the wait ends when class 1 reports sign 1.
        TestServer.waitUntil(() -> pub.dataList.size() == 3 && pub.dataList.get(0).getSign() == 1);
        assertEquals("报名成功", Screens.toast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("复制微信号"));
        assertCopiesWithoutWeChat(() -> Screens.tapText(dialog.getWindow().getDecorView(), "复制微信号"));
        // After the sign-up the same row button changes its label, which is why the next click
        // enters the room.
        assertEquals("立即进入", texts(Screens.row(list, 0).findViewById(R.id.but)).get(0));

        Screens.row(list, 0).findViewById(R.id.but).performClick();
        CourseBroadcastActivity live = next(course.getActivity(), CourseBroadcastActivity.class);
        assertEquals("1", live.getIntent().getStringExtra("id"));
    }

    @Test
    public void courseDetailSignsUpThenShowsTheAssistantPage() throws Exception {
        CourseFragment course = courseTab(13600000004L);
        sub(course, 1);
        CoursePublicFragment pub = course.publicFragment;
        TestServer.waitUntil(() -> pub.dataList.size() == 3);
        // Class 2 has not started: its row opens the detail page.
        Screens.row(pub.getView().findViewById(R.id.rv), 1).performClick();
        EnlistCourseActivity detail = next(course.getActivity(), EnlistCourseActivity.class);
        WebView web = detail.findViewById(R.id.web);
        String url = shadowOf(web).getLastLoadedUrl();
        // A class that has not started opens the gkk detail page with its id, here kc_id=2.
        assertTrue(url, url.endsWith("index/index/gkk?kc_id=2"));
        assertTrue(page(url).contains("听力 Section 3 提分"));

        tap(detail, R.id.but);
        // The activity keeps sign as a string, so the wait compares against "1".
        TestServer.waitUntil(() -> "1".equals(detail.sign));
        assertEquals("报名成功", Screens.toast());
        assertEquals("联系助教", detail.button.getText().toString());
        assertCopiesWithoutWeChat(() -> Screens.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制微信号"));
        // The sign-up dialog is dismissed before the button is tapped again.
        ShadowDialog.getLatestDialog().dismiss();

        // The second tap on the same button, now labelled 联系助教, loads the gkk2 page and hides the
        // ll1 layout.
        tap(detail, R.id.but);
        url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("index/index/gkk2?kc_id=2"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll1).getVisibility());
        assertTrue(page(url).contains("报名成功"));
        // The page's copy link puts the number on the clipboard and opens WeChat.
        assertTrue(tapCopyLink(web));
        assertEquals("offer_helper", clipboard());
        assertOpensWeChat(detail);
        // The same link tapped again with activity checks on must give the missing-WeChat toast
        // instead of failing.
        assertCopiesWithoutWeChat(() -> assertTrue(copyLink(web)));
    }

    @Test
    public void liveRoomShowsThePlayerUpcomingClassesAndTheTeacher() {
        CourseFragment course = courseTab(13600000005L);
        sub(course, 1);
        CoursePublicFragment pub = course.publicFragment;
        TestServer.waitUntil(() -> pub.dataList.size() == 3);
        Screens.row(pub.getView().findViewById(R.id.rv), 0).performClick();
        CourseBroadcastActivity live = next(course.getActivity(), CourseBroadcastActivity.class);
        // The room's views are filled only after liveData arrives from the server.
        TestServer.waitUntil(() -> live.liveData != null);

        assertEquals("口语 Part 2 高分思路", live.title.getText().toString());
        StandardGSYVideoPlayer player = live.findViewById(R.id.detail_player);
        // The player's URL is built from the test server's base URL, so the video is served
        // locally.
        assertEquals(TestServer.get().baseUrl() + "files/media/video.mp4", player.getUrl());
        assertEquals("room_1", live.imFragment.roomTitle);
        // The enter notice shows with the room; a sent message joins the discussion and the field clears.
        RecyclerView chat = live.imFragment.messageList;
        assertEquals("进入了直播间", texts(Screens.row(chat, 0)).get(0));
        live.edit.setText("C5 hello");
        live.but.performClick();
        // Only the end of the new chat row is checked; it begins with the sender's name.
        assertTrue(texts(Screens.row(chat, 1)).get(0).endsWith(": C5 hello"));
        assertEquals("", live.edit.getText().toString());

        List<String> upcoming = texts(live.activitiesFragment.getView());
        assertTrue(upcoming.toString(), upcoming.containsAll(List.of("近期公开课", "听力 Section 3 提分", "立即报名")));
        List<String> teacher = texts(live.introduceFragment.getView());
        assertTrue(teacher.toString(), teacher.containsAll(List.of("王老师", "口语", "Part 2", "公开课")));

        ((ViewGroup) live.ctl.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(View.GONE, live.commentLayout.getVisibility());
        LinearLayout rows = live.activitiesFragment.getView().findViewById(R.id.ll);
        ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).findViewById(R.id.ll1)).getChildAt(1).findViewById(R.id.but).performClick();
        EnlistCourseActivity detail = next(live, EnlistCourseActivity.class);
        assertEquals("2", detail.courseId);
    }

    /** Opens the 录播课 page and waits for the first class's videos. */
    private static CourseVideoFragment recorded(CourseFragment course) {
        sub(course, 2);
        CourseVideoFragment videos = course.videoFragment;
        // The first class holds six videos; later tests index into this list.
        TestServer.waitUntil(() -> videos.videos.size() == 6);
        return videos;
    }

    @Test
    public void recordedCoursesAreBrowsedByClass() {
        CourseVideoFragment videos = recorded(courseTab(13600000006L));
        assertTrue(texts(videos.getView()).containsAll(List.of("听力", "口语", "听力基础", "数字与字母", "听力真题")));

        videos.titleViews.get(1).performClick();
        // Switching class reloads the videos; the wait ends when the first entry's lb_name belongs
        // to the new class.
        TestServer.waitUntil(() -> "Part 1".equals(videos.videos.get(0).getLb_name()));
        List<String> shown = texts(videos.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Part 1", "Hometown", "Part 2&3", "描述一个人")));
    }

    @Test
    public void recordedLessonPlaysAndCountsAView() {
        CourseFragment course = courseTab(13600000009L);
        CourseVideoFragment videos = recorded(course);
        // The view count is read before opening the lesson, since opening it adds one on the
        // server.
        int views = videos.videos.get(1).getNum();
        Screens.row(videos.getView().findViewById(R.id.rv), 1).performClick();
        LockVideoCourseActivity lesson = next(course.getActivity(), LockVideoCourseActivity.class);
        assertEquals(List.of("数字与字母", views + " 次观看", "听力中的数字、字母拼写。"),
                List.of(lesson.nameView.getText().toString(), lesson.numView.getText().toString(), lesson.contentView.getText().toString()));
        assertEquals(TestServer.get().baseUrl() + "files/media/video.mp4", lesson.videoPlayer.getUrl());

        // The lesson counted a view: the class shows it when loaded again.
        videos.titleViews.get(0).performClick();
        TestServer.waitUntil(() -> videos.videos.get(1).getNum() == views + 1);
    }

    @Test
    public void premiumPageCopiesTheNumberAndOpensWeChat() throws Exception {
        CourseFragment course = courseTab(13600000007L);
        sub(course, 3);
        WebView web = course.vipFragment.getView().findViewById(R.id.web);
        // Sub-tab 3 loads the premium page straight from the server's page/jingpin path.
        assertEquals(TestServer.get().baseUrl() + "page/jingpin", shadowOf(web).getLastLoadedUrl());
        assertTrue(tapCopyLink(web));
        assertEquals("offer_helper", clipboard());
        assertOpensWeChat(course.getActivity());
        assertCopiesWithoutWeChat(() -> assertTrue(copyLink(web)));
    }

    @Test
    public void trainingCampIsJoinedFromItsList() {
        CourseFragment course = courseTab(13600000008L);
        sub(course, 4);
        CourseTrainFragment train = course.trainFragment;
        TestServer.waitUntil(() -> train.dataList.size() == 3);
        // Row 0 is the header.
        Screens.row(train.getView().findViewById(R.id.rv), 2).performClick();
        EnlistCourseActivity detail = next(course.getActivity(), EnlistCourseActivity.class);
        WebView web = detail.findViewById(R.id.web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("index/index/xly?kc_id=5"));

        tap(detail, R.id.but);
        TestServer.waitUntil(() -> "1".equals(detail.sign));
        assertEquals("报名成功", Screens.toast());
        // Back on my courses, the training group (index 1) must now list exactly the camp just
        // joined.
        sub(course, 0);
        TestServer.waitUntil(() -> course.myFragment.dataList.size() == 2 && course.myFragment.dataList.get(1).getDatalist().size() == 1);
        assertEquals("阅读 21 天精练", course.myFragment.dataList.get(1).getDatalist().get(0).getTitle());
    }

    @Test
    public void aGuestInTheLiveRoomIsToldToTypeBeforeSending() {
        Activity login = Screens.launch();
        // The visitor login enters the app as a guest without a phone number.
        tap(login, R.id.visitorLogin);
        CourseFragment course = courseTab(next(login, MainActivity.class));
        // A guest's my-courses stay empty, without a trip to the login page.
        assertNull(shadowOf(course.getActivity()).peekNextStartedActivity());
        sub(course, 1);
        CoursePublicFragment pub = course.publicFragment;
        TestServer.waitUntil(() -> pub.dataList.size() == 3);
        Screens.row(pub.getView().findViewById(R.id.rv), 0).performClick();
        CourseBroadcastActivity live = next(course.getActivity(), CourseBroadcastActivity.class);
        // Send with the field still empty must show the prompt toast.
        live.but.performClick();
        assertEquals("请输入内容!", Screens.toast());
    }

    @Test
    public void swipingBackToMyCoursesShowsANewSignUp() {
        String uid = TestServer.login(13600000021L).getUid() + "";
        CourseFragment course = courseTab(Screens.main());
        TestServer.waitUntil(() -> course.myFragment.dataList.size() == 2);
        // The pager leaves page 0 while the sign-up is added, so the new class can only show if
        // returning to page 0 reloads the list.
        course.viewPager.setCurrentItem(1);
        api().addPublicCourse("2", uid).blockingFirst();
        course.viewPager.setCurrentItem(0);
        TestServer.waitUntil(() -> course.myFragment.dataList.get(0).getDatalist().size() == 1);
    }

    @Test
    public void aMyCourseIsEnteredOnceItsCountdownEnds() {
        String uid = TestServer.login(13600000022L).getUid() + "";
        api().addPublicCourse("2", uid).blockingFirst();
        CourseFragment course = courseTab(Screens.main());
        CourseMyFragment my = course.myFragment;
        TestServer.waitUntil(() -> my.dataList.size() == 2);
        // The class starts two seconds after the list came.
        AllCourseEntity.DataBean.DatalistBean kc = my.dataList.get(0).getDatalist().get(0);
        // Moving live_time two seconds past time makes the row's countdown end soon after, and
        // notifyDataSetChanged rebinds the row so it uses the new start.
        kc.setLive_time(kc.getTime() + 2);
        my.adapter.notifyDataSetChanged();
        TestServer.waitUntil(() -> texts(Screens.row(my.recyclerView, 0)).contains("正在直播"));
        ((LinearLayout) Screens.row(my.recyclerView, 0).findViewById(R.id.ll1)).getChildAt(0).findViewById(R.id.but).performClick();
        CourseBroadcastActivity live = next(course.getActivity(), CourseBroadcastActivity.class);
        assertEquals("2", live.getIntent().getStringExtra("id"));
    }
}

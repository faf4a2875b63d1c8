package com.daldavan.offer.mvp.view.activity.practice;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiManager;
import app.net.ServiceType;

import com.blankj.utilcode.util.SPStaticUtils;
import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.KyDetailedEntity;
import com.daldavan.offer.R;
import com.daldavan.offer.Screens;
import com.daldavan.offer.TestServer;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvc.WebActivity;
import com.daldavan.offer.mvp.view.fragment.PracticeFragment;
import com.daldavan.offer.mvp.view.fragment.practice.Correction1Fragment;
import com.daldavan.offer.mvp.view.fragment.practice.Correction2Fragment;
import com.daldavan.offer.mvp.view.fragment.practice.MouthAnswerFragment;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The practice tab's lessons, the speaking question bank and answers, and the teacher corrections,
 * each from where the app reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakingJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of the media and permission setup below.
        Screens.reset();
        // The device's player: every clip is two seconds long and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Granted on the application before any screen opens, so the recording screens created
        // later already find these permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds a fresh Api proxy from the token-interface Retrofit instance on each call; callers
     * use blockingFirst, so each request finishes on the test thread before the next line runs.
     */
    private static Api api() {
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class);
    }

    /**
     * The popup most recently shown anywhere in the application; tests call this right after a tap
     * to get the popup that tap opened, and compare it by identity to prove no new one appeared.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps publish while the file store cannot be reached: the failure shows and the popup stays. */
    private static void publishWhileTheStoreIsDown(PopupWindow publish) throws IOException {
        // Binding port 0 asks the OS for a free port; closing the socket at once leaves that port
        // with no listener, so any connection to it is refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Points the API base at the dead port, so the upload the publish button starts cannot
        // reach the file store.
        System.setProperty("offer.api.base", "http://localhost:" + closed + "/");
        publish.getContentView().findViewById(R.id.but).performClick();
        TestServer.get();
        // Polls until the server-error toast appears, which is how the failure reaches the user.
        TestServer.waitUntil(() -> "服务器异常,请稍后尝试...".equals(Screens.toast()));
        // The latest dialog must already be closed after the failure, so a loading dialog left
        // open would fail here.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The publish popup stays up, which lets every caller tap its publish button again
        // straight afterwards and succeed.
        assertTrue(publish.isShowing());
    }

    /** What the microphone leaves in the recorder's file while the take runs. */
    private static void speak(String path) throws Exception {
        // Writes 4096 zero bytes; later tests download the published audio and expect exactly 4096
        // bytes, which ties the upload to this file.
        Files.write(new File(path).toPath(), new byte[4096]);
    }

    /**
     * Downloads the whole body over GET and returns its byte count, used to compare an uploaded
     * file with what speak wrote.
     */
    private static int size(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = http.getInputStream()) {
            return in.readAllBytes().length;
        }
    }

    /** A public answer to ti_id by phone, published as the answer screen does. */
    private static void answerAs(long phone, String tiId) {
        // Logs this phone in first; tests call answerAs before firstTopic, which then logs in the
        // viewing user and replaces this session.
        String uid = TestServer.login(phone).getUid() + "";
        // Apart from ids and the length string, the last argument is what differs from
        // submitCorrection: "1" here, "2" there; the server must answer 200.
        assertEquals(200, api().addAudio(uid, tiId, TestServer.get().baseUrl() + "files/media/audio.wav", "15", "1", "1")
                .blockingFirst().getCode());
    }

    /** A correction submission to correct_id by the logged-in user; returns its audio id. */
    private static int submitCorrection(String correctId) {
        // The uid comes from the stored login under key "u", so a TestServer.login must come
        // before this helper.
        String uid = SPStaticUtils.getString("u");
        assertEquals(200, api().addAudio(uid, correctId, TestServer.get().baseUrl() + "files/media/audio.wav", "20", "1", "2")
                .blockingFirst().getCode());
        // Reads page 1 with a page size of 10 for this correction and returns the first row's
        // audio id; grade uses that id as the submission just added.
        return api().correctAudio(uid, 1, 10, correctId).blockingFirst().getData().get(0).getAudio_id();
    }

    /** The teacher's grade, as the server's back office posts it. */
    private static void grade(int audioId, int score, String comment) throws Exception {
        // Setting doOutput turns the request into a POST with a form-encoded body.
        HttpURLConnection http = (HttpURLConnection) new URL(TestServer.get().baseUrl() + "dev/grade").openConnection();
        http.setDoOutput(true);
        // The comment is URL-encoded as UTF-8 because the graded comments are Chinese text.
        http.getOutputStream().write(("audio_id=" + audioId + "&correct_fraction=" + score + "&correct_assess="
                + URLEncoder.encode(comment, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the reply, so the grade is stored before
        // the caller goes on.
        assertEquals(200, http.getResponseCode());
    }

    /** A finger pulls the list up past its end, as for more rows. */
    private static void pullUp(ViewGroup layout) {
        // Scrolls the first child far past any real content, so the list sits at its end and a
        // further upward drag can only mean "load more".
        layout.getChildAt(0).scrollTo(0, Integer.MAX_VALUE / 2);
        // Down at y 400, moves to 300 and 100, up at 100: the finger travels 300 px upward at a
        // fixed x of 100.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            // The arguments are down time, event time, action, x, y and meta state; both times are
            // the current uptime.
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), move[0], 100, move[1], 0);
            layout.dispatchTouchEvent(event);
            // Each event goes back to the pool after dispatch, because the layout has finished
            // with it.
            event.recycle();
        }
    }

    /**
     * Opens the speaking bank from the home screen's imgT3 tile; the login must come before
     * Screens.main, and the tile is tapped only after the home data has loaded.
     */
    private static PracticeMouthActivity bank(long phone) {
        TestServer.login(phone);
        MainActivity main = Screens.main();
        TestServer.waitUntil(() -> main.homeFragment.dataLoaded);
        main.homeFragment.imgT3.performClick();
        return Screens.next(main, PracticeMouthActivity.class);
    }

    /** Opens Part 1's first topic (ti_ids 1 and 2) and waits for its first question. */
    private static MouthAnswerActivity firstTopic(long phone) {
        // Part 1's list loads asynchronously, so its first row is tapped only after the adapter
        // has rows.
        PracticeMouthActivity bank = bank(phone);
        RecyclerView part1 = bank.part1Fragment.getView().findViewById(R.id.rv);
        TestServer.waitUntil(() -> part1.getAdapter().getItemCount() > 0);
        Screens.row(part1, 0).performClick();
        MouthAnswerActivity answer = Screens.next(bank, MouthAnswerActivity.class);
        // Waits for both the page list and the first page's detail, because callers read
        // answer.fragments.get(0) and its data right away.
        TestServer.waitUntil(() -> answer.fragments.size() > 0 && answer.fragments.get(0).detailData != null);
        return answer;
    }

    /**
     * Same route as bank, but through the imgT6 tile, which starts CorrectionActivity.
     */
    private static CorrectionActivity corrections(long phone) {
        TestServer.login(phone);
        MainActivity main = Screens.main();
        TestServer.waitUntil(() -> main.homeFragment.dataLoaded);
        main.homeFragment.imgT6.performClick();
        return Screens.next(main, CorrectionActivity.class);
    }

    @Test
    public void practiceTabListsTheComingLessons() {
        TestServer.login(13400000001L);
        MainActivity main = Screens.main();
        // Index 2 is the practice tab; the fragment is read from main only after switching to it.
        Screens.tab(main, 2);
        PracticeFragment tab = main.practiceFragment;
        TestServer.waitUntil(() -> tab.lessons.size() > 0);
        RecyclerView list = tab.getView().findViewById(R.id.rv);
        // The row's texts in view order: the lesson title first, then the teacher line.
        List<String> row = Screens.texts(Screens.row(list, 0));
        assertEquals("7 天口语训练营", row.get(0));
        assertEquals("主讲老师:王老师", row.get(1));
        // Lessons still to come carry the "new" badge; one already running does not.
        assertEquals(View.GONE, Screens.row(list, 0).findViewById(R.id.isNew).getVisibility());
        // Row 0 carries no badge while row 2 does, so the badge depends on each lesson and is not
        // fixed for every row.
        assertEquals(View.VISIBLE, Screens.row(list, 2).findViewById(R.id.isNew).getVisibility());
    }

    @Test
    public void aLessonRowPlaysItsVideoAboveTheCourseTabs() {
        TestServer.login(13400000002L);
        MainActivity main = Screens.main();
        Screens.tab(main, 2);
        PracticeFragment tab = main.practiceFragment;
        TestServer.waitUntil(() -> tab.lessons.size() > 0);
        Screens.row(tab.getView().findViewById(R.id.rv), 0).performClick();

        // The lesson row starts the video screen, whose player must hold the server's video URL.
        LockVideoPracticeActivity video = Screens.next(main, LockVideoPracticeActivity.class);
        assertEquals(TestServer.get().baseUrl() + "files/media/video.mp4", video.videoPlayer.getUrl());
        // The course tabs fill in later, so the decor view's texts are read only once
        // signContainer has children.
        TestServer.waitUntil(() -> video.activitiesFragment.signContainer.getChildCount() > 0);
        List<String> texts = Screens.texts(video.getWindow().getDecorView());
        assertTrue(texts.contains("提分课程"));
        assertTrue(texts.contains("近期公开课"));
        assertTrue(texts.contains("每天一个话题，老师逐条点评。"));
    }

    @Test
    public void speakingBankListsPart1AndPart2TopicsByCategory() {
        PracticeMouthActivity bank = bank(13400000003L);
        RecyclerView part1 = bank.part1Fragment.getView().findViewById(R.id.rv);
        TestServer.waitUntil(() -> part1.getAdapter().getItemCount() > 0);
        assertEquals("Work or studies", Screens.texts(Screens.row(part1, 0)).get(0));
        // Exactly two Part 1 topics are expected, so this count changes if the server's seed data
        // changes.
        assertEquals(2, part1.getAdapter().getItemCount());

        // Switches to the Part 2 tab; its fragment and list load separately from Part 1's.
        Screens.tap(bank, R.id.part2);
        RecyclerView part2 = bank.part2Fragment.getView().findViewById(R.id.rv);
        TestServer.waitUntil(() -> part2.getAdapter().getItemCount() > 0);
        assertEquals("A person who inspired you", Screens.texts(Screens.row(part2, 0)).get(0));
        // but2 switches Part 2 to another category, after which the first row becomes "A quiet
        // place you like" with "0/2" as its last text.
        bank.part2Fragment.getView().findViewById(R.id.but2).performClick();
        TestServer.waitUntil(() -> bank.part2Fragment.dataList.size() > 0);
        List<String> place = Screens.texts(Screens.row(part2, 0));
        assertEquals("A quiet place you like", place.get(0));
        assertEquals("0/2", place.get(place.size() - 1));
    }

    @Test
    public void anAnswerIsRecordedPlayedBackAndPublished() throws Exception {
        MouthAnswerActivity answer = firstTopic(13400000004L);
        answer.recordButton.performClick();
        PopupWindow recording = popup();
        // Fills the recorder's file while the recording popup is open, standing in for the
        // microphone.
        speak(answer.audioPath);
        // Set directly instead of waiting twelve real seconds; 12 passes the ten-second minimum
        // checked by aTakeShorterThanTenSecondsCannotBeFinished.
        answer.recordSeconds = 12;
        recording.getContentView().findViewById(R.id.but).performClick();

        PopupWindow publish = popup();
        // Twelve seconds shows as "00:12" in the publish popup.
        assertEquals("00:12", ((TextView) publish.getContentView().findViewById(R.id.time)).getText().toString());
        publish.getContentView().findViewById(R.id.play).performClick();
        // Polls because the player is created and started on the tap, not beforehand.
        TestServer.waitUntil(() -> answer.player != null && answer.player.isPlaying());
        // Holding the current first page lets the wait below detect that the pages were rebuilt.
        MouthAnswerFragment before = answer.fragments.get(0);
        // The first publish fails against the dead port and leaves the popup up; the next line
        // publishes again and succeeds.
        publishWhileTheStoreIsDown(publish);
        publish.getContentView().findViewById(R.id.but).performClick();
        TestServer.waitUntil(() -> "发布成功".equals(Screens.toast()));

        // The published answer reloads the questions, and the new first page shows it.
        TestServer.waitUntil(() -> answer.fragments.get(0) != before && answer.fragments.get(0).myAnswerList.size() > 0);
        MouthAnswerFragment question = answer.fragments.get(0);
        assertEquals(View.VISIBLE, question.audioLayout.getVisibility());
        // The same twelve seconds shows as "12”" on the question page.
        assertEquals("12”", question.secondTimeText.getText().toString());
        // The published audio URL must serve the 4096 bytes speak wrote.
        assertEquals(4096, size(question.detailData.getMyaudio().getAudio_url()));
    }

    @Test
    public void othersAnswersAreHeardRankedRatedReportedAndShared() {
        // Another user's answer to ti_id 1 makes sure the viewer's list of others' answers is not
        // empty.
        answerAs(13400000015L, "1");
        MouthAnswerActivity answer = firstTopic(13400000005L);
        MouthAnswerFragment question = answer.fragments.get(0);
        TestServer.waitUntil(() -> question.otherAnswerList.size() > 0);

        // The question's own recording, then the other user's answer, which counts a play.
        question.playImage.performClick();
        TestServer.waitUntil(() -> question.mediaPlayer.isPlaying());
        Screens.row(question.listRecyclerView, 0).findViewById(R.id.play).performClick();
        // The wait also needs the row's play count to reach 1, proving the server counted that
        // play.
        TestServer.waitUntil(() -> question.mediaPlayer.isPlaying() && question.otherAnswerList.get(0).getPlay_num() == 1);

        // 今日最牛 lists today's answers.
        question.titleText.performClick();
        // type1 in the title's popup picks the today list, and the title text changes to match.
        popup().getContentView().findViewById(R.id.type1).performClick();
        TestServer.waitUntil(() -> question.myAnswerList.size() > 0);
        assertEquals("今日最牛", question.titleText.getText().toString());

        // Rate on four criteria.
        Screens.row(question.listRecyclerView, 0).findViewById(R.id.praise).performClick();
        View rating = popup().getContentView();
        // The fourth child of each bar is tapped; num3 then reads "4", so that child stands for a
        // score of 4.
        for (int bar : new int[]{R.id.RatingBar1, R.id.RatingBar2, R.id.RatingBar3, R.id.RatingBar4}) {
            ((ViewGroup) rating.findViewById(bar)).getChildAt(3).performClick();
        }
        assertEquals("4", ((TextView) rating.findViewById(R.id.num3)).getText().toString());
        rating.findViewById(R.id.yes).performClick();
        // Praise is confirmed with yes; the row's sign turns to 1 and its count to exactly 1.
        TestServer.waitUntil(() -> question.otherAnswerList.get(0).getPraise_sign() == 1);
        assertEquals(1, question.otherAnswerList.get(0).getPraise_num());

        // Report it through its menu.
        Screens.row(question.listRecyclerView, 0).findViewById(R.id.all).performClick();
        // sign1 opens a second popup and sign2 in that new popup sends the report, so popup() is
        // read again between the taps.
        popup().getContentView().findViewById(R.id.sign1).performClick();
        popup().getContentView().findViewById(R.id.sign2).performClick();
        TestServer.waitUntil(() -> "举报成功".equals(Screens.toast()));

        question.shareImage.performClick();
        popup().getContentView().findViewById(R.id.wx).performClick();
        // The last share recorded must carry the platform page URL.
        List<ShareAction.Shared> shared = ShareAction.getShared();
        assertEquals(TestServer.get().baseUrl() + "page/platform", shared.get(shared.size() - 1).url);
    }

    @Test
    public void myRecordingsForATopicAreListedAndPlayed() {
        // Two answers by the same phone, so this user's own list must hold exactly two entries.
        answerAs(13400000006L, "1");
        answerAs(13400000006L, "1");
        MouthAnswerActivity answer = firstTopic(13400000006L);
        MouthAnswerFragment question = answer.fragments.get(0);
        question.allText.performClick();
        MyMouthListActivity mine = Screens.next(answer, MyMouthListActivity.class);
        TestServer.waitUntil(() -> mine.answerList.size() == 2);
        // The name shown ends with 0006, the last four digits of the phone 13400000006.
        assertEquals("用户0006", Screens.texts(Screens.row(mine.recyclerView, 0)).get(0));

        // Plays the second row, so the check below can tell which entry got the play.
        Screens.row(mine.recyclerView, 1).findViewById(R.id.play).performClick();
        TestServer.waitUntil(() -> mine.mediaPlayer.isPlaying());
        int played = mine.answerList.get(1).getAudio_id();
        // Polls the server's own list until its second row has one play, then checks that row is
        // the one tapped.
        TestServer.waitUntil(() -> api().getMyMouthList("", "1", 1, 10).blockingFirst().getData().get(1).getPlay_num() == 1);
        assertEquals(played, api().getMyMouthList("", "1", 1, 10).blockingFirst().getData().get(1).getAudio_id());
    }

    @Test
    public void todaysCorrectionIsHeardAnsweredAndRemindedOf() throws Exception {
        // A different user's submission to correction 4 is graded 85, so today's list has a graded
        // row to show.
        TestServer.get().grantCorrections(TestServer.login(13400000017L).getUid(), 1);
        grade(submitCorrection("4"), 85, "发音清楚，细节再多一些。");
        // The viewing user gets one correction, which is what lets the recording below be
        // submitted.
        TestServer.get().grantCorrections(TestServer.login(13400000007L).getUid(), 1);
        CorrectionActivity correction = corrections(13400000007L);
        Correction1Fragment today = correction.correction1Fragment;
        TestServer.waitUntil(() -> today.correctData != null && today.correctAudioList.size() > 0);
        assertEquals("Describe a place you want to visit", today.titleView.getText().toString());
        // Only the prefix is checked; the rest of the text is left unchecked.
        assertTrue(today.numView.getText().toString().startsWith("每日9:00开抢，"));
        View feedback = Screens.row(today.recyclerView2, 0);
        assertTrue(Screens.texts(feedback).contains("85分"));
        assertTrue(Screens.texts(feedback).contains("发音清楚，细节再多一些。"));
        feedback.findViewById(R.id.play).performClick();
        TestServer.waitUntil(() -> today.player.isPlaying());
        // The same row's play button is tapped a second time before the recording starts.
        feedback.findViewById(R.id.play).performClick();

        today.playButton.performClick();
        PopupWindow recording = popup();
        speak(today.recordPath);
        // Fifteen seconds, set directly, clears the ten-second minimum.
        today.elapsedSeconds = 15;
        recording.getContentView().findViewById(R.id.but).performClick();
        // A failed publish first, then a second tap on the same popup publishes for real.
        publishWhileTheStoreIsDown(popup());
        popup().getContentView().findViewById(R.id.but).performClick();
        // Waits for both the toast and the user's own list holding the one new take.
        TestServer.waitUntil(() -> "发布成功".equals(Screens.toast()) && today.myAudioList.size() == 1);
        assertEquals(View.VISIBLE, today.getView().findViewById(R.id.my).getVisibility());
        assertEquals(4096, size(today.myAudioList.get(0).getAudio_url()));

        // The first tap turns the reminder on and shows a toast; the second turns it back off.
        today.remindButton.performClick();
        TestServer.waitUntil(() -> "设置成功".equals(Screens.toast()));
        today.remindButton.performClick();
        assertEquals("提醒我", today.remindButton.getText().toString());
        // The server's user record must show the reminder switched off after the second tap.
        TestServer.waitUntil(() -> api().getUser("111").blockingFirst().getData().getIs_correct_remind() == 0);
    }

    @Test
    public void pastCorrectionsOpenTheirDetailWhereAnAnswerIsSubmitted() throws Exception {
        // Two corrections are granted: one is used by submitCorrection and one by the take below.
        TestServer.get().grantCorrections(TestServer.login(13400000008L).getUid(), 2);
        submitCorrection("2");
        CorrectionActivity correction = corrections(13400000008L);
        ((ViewGroup) correction.ctl.getChildAt(0)).getChildAt(1).performClick();
        Correction2Fragment past = correction.correction2Fragment;
        // The left list must hold 4 entries and the right list 1, the correction this user
        // submitted to.
        TestServer.waitUntil(() -> past.leftData.size() == 4 && past.rightData.size() == 1);
        past.rightTab.performClick();
        Screens.row(past.rightRecycler, 0).performClick();

        CorrectionAllActivity detail = Screens.next(correction, CorrectionAllActivity.class);
        // The detail opens with the user's earlier submission already in its own list.
        TestServer.waitUntil(() -> detail.correctData != null && detail.myAudioList.size() == 1);
        assertEquals("Describe a skill you learned", detail.titleView.getText().toString());
        assertEquals(1, detail.correctAudioList.size());

        detail.submitButton.performClick();
        PopupWindow recording = popup();
        speak(detail.recordPath);
        detail.elapsedSeconds = 11;
        recording.getContentView().findViewById(R.id.but).performClick();
        publishWhileTheStoreIsDown(popup());
        popup().getContentView().findViewById(R.id.but).performClick();
        // After publishing, the new take appears both in the user's list and among the
        // correction's answers, each now 2.
        TestServer.waitUntil(() -> "发布成功".equals(Screens.toast()) && detail.myAudioList.size() == 2
                && detail.correctAudioList.size() == 2);
    }

    @Test
    public void anAnswerOnThePastCorrectionsSecondPagePlays() throws Exception {
        // Eleven grants and eleven submissions to correction 3 give more answers than the page
        // size of 10.
        TestServer.get().grantCorrections(TestServer.login(13400000011L).getUid(), 11);
        for (int i = 0; i < 11; i++) submitCorrection("3");
        CorrectionActivity correction = corrections(13400000011L);
        ((ViewGroup) correction.ctl.getChildAt(0)).getChildAt(1).performClick();
        Correction2Fragment past = correction.correction2Fragment;
        TestServer.waitUntil(() -> past.rightData.size() == 1);
        past.rightTab.performClick();
        Screens.row(past.rightRecycler, 0).performClick();
        CorrectionAllActivity detail = Screens.next(correction, CorrectionAllActivity.class);
        // The first page stops at 10 rows, leaving the eleventh for the pull up.
        TestServer.waitUntil(() -> detail.correctAudioList.size() == 10);

        // At the end of the page a pull up loads the eleventh answer, which then plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp(detail.pullLayout);
        TestServer.waitUntil(() -> detail.correctAudioList.size() == 11);
        // Index 10 is the eleventh row, the one that only the pull up loaded.
        Screens.row(detail.recyclerView2, 10).findViewById(R.id.play).performClick();
        TestServer.waitUntil(() -> detail.mediaPlayer != null && detail.mediaPlayer.isPlaying());
    }

    @Test
    public void withNoCorrectionLeftTheCouponPageIsOfferedAndShared() throws Exception {
        TestServer.login(13400000009L);
        // A new account has no correction and no coupon, and the server refuses a submission.
        assertEquals(0, api().getUser("111").blockingFirst().getData().getCorrect_num());
        // A submission without a correction left is refused with code 400.
        assertEquals(400, api().addAudio(SPStaticUtils.getString("u"), "4", TestServer.get().baseUrl() + "files/media/audio.wav",
                "20", "1", "2").blockingFirst().getCode());
        CorrectionActivity correction = corrections(13400000009L);
        Correction1Fragment today = correction.correction1Fragment;
        // The page must also know the count is zero before the button is tried.
        TestServer.waitUntil(() -> today.correctData != null && today.correctNum == 0);
        PopupWindow before = popup();
        today.playButton.performClick();
        // No new popup opened and no recorder was made, so the tap did not start a recording.
        assertTrue(popup() == before);
        assertNull(today.recorder);
        View offer = null;
        // Searches every shown dialog for the one still open with the coupon question, since the
        // latest dialog may not be it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains("您目前没有可用的批改券,要领取么?")) offer = d.getWindow().getDecorView();
        }
        assertNotNull(offer);
        // Tapping the accept text opens the coupon web page.
        Screens.tapText(offer, "领取");

        WebActivity page = Screens.next(correction, WebActivity.class);
        assertEquals("批改券", page.title.getText().toString());
        String url = shadowOf(page.web).getLastLoadedUrl();
        // The loaded URL must start with the server's correctsShare path.
        assertTrue(url.startsWith(TestServer.get().baseUrl() + "index/index/correctsShare?"));
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Pulls from the page's HTML the first href holding "type=share" and resolves it against
        // the page URL, giving an absolute link.
        String link = new URL(new URL(url), html.replaceAll("(?s).*href=\"([^\"]*type=share[^\"]*)\".*", "$1")).toString();
        // The page's WebViewClient must take over that link and return true, which opens the share
        // popup used next.
        assertTrue(shadowOf(page.web).getWebViewClient().shouldOverrideUrlLoading(page.web, link));
        popup().getContentView().findViewById(R.id.wx).performClick();
        ShareAction.Shared shared = ShareAction.getShared().get(ShareAction.getShared().size() - 1);
        // The shared URL is the platform page with the user's uid as its query.
        assertEquals(TestServer.get().baseUrl() + "page/platform?" + SPStaticUtils.getString("u"), shared.url);
        // The share text must be the fragment's own correction content.
        assertEquals(today.getCorrectContent(), shared.description);
    }

    @Test
    public void aTakeShorterThanTenSecondsCannotBeFinished() {
        MouthAnswerActivity answer = firstTopic(13400000010L);
        answer.recordButton.performClick();
        PopupWindow recording = popup();
        // No file was written and recordSeconds was not raised, so finishing is refused.
        recording.getContentView().findViewById(R.id.but).performClick();
        assertEquals("最少录制10秒", Screens.toast());
        assertTrue(recording.isShowing());
        // The same recording popup stays on top, so no publish popup opened.
        assertTrue(popup() == recording);
    }

    @Test
    public void publishingAfterASecondPageOfTodaysAnswersShowsPageOneAgain() throws Exception {
        // Twelve grants with eleven submissions fill page 1 with 10 rows and leave the rest for
        // page 2, with one correction still left for the take below.
        TestServer.get().grantCorrections(TestServer.login(13400000021L).getUid(), 12);
        for (int i = 0; i < 11; i++) submitCorrection("4");
        CorrectionActivity correction = corrections(13400000021L);
        Correction1Fragment today = correction.correction1Fragment;
        TestServer.waitUntil(() -> today.correctData != null && today.correctAudioList.size() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp(today.refreshLayout);
        // After the pull the fragment is on page 2 and holds more than 10 rows.
        TestServer.waitUntil(() -> today.page == 2 && today.correctAudioList.size() > 10);
        // Records the size after page 2, so the wait below notices when the list is rebuilt.
        int before = today.correctAudioList.size();

        today.playButton.performClick();
        PopupWindow recording = popup();
        speak(today.recordPath);
        today.elapsedSeconds = 15;
        recording.getContentView().findViewById(R.id.but).performClick();
        popup().getContentView().findViewById(R.id.but).performClick();
        TestServer.waitUntil(() -> "发布成功".equals(Screens.toast()) && today.correctAudioList.size() != before);
        // After publishing, the list goes back to a single page of 10 rows.
        assertEquals(10, today.correctAudioList.size());
    }

    @Test
    public void notInterestedInAnAnswerUndimsTheScreen() {
        answerAs(13400000525L, "1");
        MouthAnswerActivity answer = firstTopic(13400000524L);
        MouthAnswerFragment question = answer.fragments.get(0);
        TestServer.waitUntil(() -> question.otherAnswerList.size() > 0);
        Screens.row(question.listRecyclerView, 0).findViewById(R.id.all).performClick();
        // sign2 is tapped in the first menu popup, without going through sign1.
        popup().getContentView().findViewById(R.id.sign2).performClick();
        // Full window alpha of 1.0, compared exactly, means the screen is no longer dimmed.
        assertEquals(1.0f, answer.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void aCancelledTakeStopsCounting() throws Exception {
        MouthAnswerActivity answer = firstTopic(13400000504L);
        answer.recordButton.performClick();
        // Backing out of the recording popup raises a dialog, and its cancel text is tapped.
        popup().getContentView().findViewById(R.id.back).performClick();
        Screens.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        // The count is read after cancelling and must not move during the next 1.5 real seconds.
        long seconds = answer.recordSeconds;
        Thread.sleep(1500);
        assertEquals(seconds, answer.recordSeconds);
        // Cancelling also returns the window alpha to 1.0.
        assertEquals(1.0f, answer.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void aTakeThatIsNotPublishedUndimsTheScreen() throws Exception {
        MouthAnswerActivity answer = firstTopic(13400000546L);
        answer.recordButton.performClick();
        speak(answer.audioPath);
        answer.recordSeconds = 12;
        // Finishing the take opens the publish popup; its back button is tapped next.
        popup().getContentView().findViewById(R.id.but).performClick();
        popup().getContentView().findViewById(R.id.back).performClick();
        Screens.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertEquals(1.0f, answer.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void aNewTakePlaysItselfNotTheLastOne() throws Exception {
        MouthAnswerActivity answer = firstTopic(13400000517L);
        // Two takes in a row, each checked to play its own file.
        for (int take = 0; take < 2; take++) {
            answer.recordButton.performClick();
            speak(answer.audioPath);
            answer.recordSeconds = 12;
            popup().getContentView().findViewById(R.id.but).performClick();
            popup().getContentView().findViewById(R.id.play).performClick();
            TestServer.waitUntil(() -> answer.player != null && answer.player.isPlaying());
            // The player's data source must be the file path the screen holds for the current
            // take.
            assertEquals(DataSource.toDataSource(answer.audioPath), shadowOf(answer.player).getDataSource());
            // The take is dropped while it plays; the next is a second later, so it gets its own file.
            popup().getContentView().findViewById(R.id.back).performClick();
            Screens.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
            Thread.sleep(1000);
        }
    }

    @Test
    public void aTakeWhoseFileCannotBeReadFailsPlainlyAtEveryTap() {
        MouthAnswerActivity answer = firstTopic(13400000527L);
        answer.recordButton.performClick();
        // Nothing reached the file, and the device refuses to play it.
        ShadowMediaPlayer.addException(DataSource.toDataSource(answer.audioPath), new IOException("no such file"));
        // Raised directly with no file written; the take finishes because twelve passes the
        // minimum.
        answer.recordSeconds = 12;
        popup().getContentView().findViewById(R.id.but).performClick();
        View play = popup().getContentView().findViewById(R.id.play);
        // Each of three taps tries again and tells of the failure.
        for (int tap = 0; tap < 3; tap++) play.performClick();
        // The play-failure toast is the last one shown after the three taps.
        assertEquals("播放失败,请稍后尝试!", Screens.toast());
    }

    @Test
    public void aQuestionRecordingThatCannotBeReadFailsPlainlyAtEveryTap() {
        MouthAnswerActivity answer = firstTopic(13400000526L);
        MouthAnswerFragment question = answer.fragments.get(0);
        // Makes the question's own recording unreadable, keyed on the URL held in detailData.
        ShadowMediaPlayer.addException(DataSource.toDataSource(question.detailData.getAudio_url()), new IOException("unreadable"));
        // Each of three taps tries again and tells of the failure.
        for (int tap = 0; tap < 3; tap++) question.playImage.performClick();
        assertEquals("播放失败,请稍后尝试!", Screens.toast());
    }

    @Test
    public void aQuestionWhoseOwnAnswerHasNoIdShowsNoAnswer() {
        MouthAnswerActivity answer = firstTopic(13400000521L);
        MouthAnswerFragment question = answer.fragments.get(0);
        // Wraps the page's current detail in a new reply, with only the own answer's id cleared.
        KyDetailedEntity reply = new KyDetailedEntity();
        reply.setData(question.detailData);
        reply.getData().getMyaudio().setAudio_id(null);
        question.showKyDetailed(reply);
        // Lets the update run before the visibility is read.
        TestServer.settle();
        // With no answer id, the answer area is hidden but keeps its space.
        assertEquals(View.INVISIBLE, question.audioLayout.getVisibility());
    }

    @Test
    public void aTurnedAnswerScreenKeepsItsQuestion() {
        PracticeMouthActivity bank = bank(13400000530L);
        RecyclerView part1 = bank.part1Fragment.getView().findViewById(R.id.rv);
        TestServer.waitUntil(() -> part1.getAdapter().getItemCount() > 0);
        Screens.row(part1, 0).performClick();
        // Builds the answer screen from the intent the bank started, so this controller can
        // recreate it.
        ActivityController<MouthAnswerActivity> controller =
                Robolectric.buildActivity(MouthAnswerActivity.class, shadowOf(bank).getNextStartedActivity()).setup();
        TestServer.waitUntil(() -> controller.get().fragments.size() > 0 && controller.get().fragments.get(0).detailData != null);
        // Recreates the activity, as after a configuration change.
        controller.recreate();
        TestServer.settle();
        MouthAnswerFragment kept = null;
        // The page the user was on is the MouthAnswerFragment whose user-visible hint is true; if
        // several are, the last one found is kept.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MouthAnswerFragment && ((MouthAnswerFragment) f).getUserVisibleHint()) kept = (MouthAnswerFragment) f;
        }
        MouthAnswerFragment question = kept;
        TestServer.waitUntil(() -> question.detailData != null);
        // The restored page must still point at practice "1" and question ti_id 1.
        assertEquals("1", question.practiceId);
        assertEquals(1, question.detailData.getTi_id());
    }

    @Test
    public void aCorrectionClipOrTakeThatCannotBeReadFailsPlainlyAtEveryTap() throws Exception {
        // Two corrections: one for submitCorrection and one for the take below.
        TestServer.get().grantCorrections(TestServer.login(13400000541L).getUid(), 2);
        submitCorrection("4");
        Correction1Fragment today = corrections(13400000541L).correction1Fragment;
        TestServer.waitUntil(() -> today.correctData != null && today.correctAudioList.size() > 0);
        // The exception is keyed on the absolute URL from the fragment's own toAbsoluteUrl, the
        // data source the player receives.
        ShadowMediaPlayer.addException(DataSource.toDataSource(today.toAbsoluteUrl(today.correctAudioList.get(0).getAudio_url())), new IOException("unreadable"));
        for (int tap = 0; tap < 3; tap++) Screens.row(today.recyclerView2, 0).findViewById(R.id.play).performClick();
        assertEquals("播放失败,请稍后尝试!", Screens.toast());

        // Clears the earlier toasts, so the assertion below sees only the take's failure.
        ShadowToast.reset();
        today.playButton.performClick();
        PopupWindow recording = popup();
        // The recording file is made unreadable before the take finishes.
        ShadowMediaPlayer.addException(DataSource.toDataSource(today.recordPath), new IOException("no such file"));
        // Fifteen seconds, set directly, clears the ten-second minimum, so finishing opens the
        // publish popup.
        today.elapsedSeconds = 15;
        recording.getContentView().findViewById(R.id.but).performClick();
        View play = popup().getContentView().findViewById(R.id.play);
        for (int tap = 0; tap < 3; tap++) play.performClick();
        assertEquals("播放失败,请稍后尝试!", Screens.toast());
    }

    @Test
    public void aPastCorrectionClipOrTakeThatCannotBeReadFailsPlainlyAtEveryTap() throws Exception {
        TestServer.get().grantCorrections(TestServer.login(13400000542L).getUid(), 2);
        submitCorrection("2");
        CorrectionActivity correction = corrections(13400000542L);
        ((ViewGroup) correction.ctl.getChildAt(0)).getChildAt(1).performClick();
        Correction2Fragment past = correction.correction2Fragment;
        TestServer.waitUntil(() -> past.rightData.size() == 1);
        past.rightTab.performClick();
        Screens.row(past.rightRecycler, 0).performClick();
        CorrectionAllActivity detail = Screens.next(correction, CorrectionAllActivity.class);
        TestServer.waitUntil(() -> detail.correctAudioList.size() > 0);
        // The exception is keyed on the URL built by the detail's own buildUrl, the form the
        // player receives.
        ShadowMediaPlayer.addException(DataSource.toDataSource(detail.buildUrl(detail.correctAudioList.get(0).getAudio_url())), new IOException("unreadable"));
        for (int tap = 0; tap < 3; tap++) Screens.row(detail.recyclerView2, 0).findViewById(R.id.play).performClick();
        assertEquals("播放失败,请稍后尝试!", Screens.toast());

        // Clears the first part's toast before the take is checked.
        ShadowToast.reset();
        detail.submitButton.performClick();
        PopupWindow recording = popup();
        ShadowMediaPlayer.addException(DataSource.toDataSource(detail.recordPath), new IOException("no such file"));
        // Eleven seconds, set directly, clears the ten-second minimum.
        detail.elapsedSeconds = 11;
        recording.getContentView().findViewById(R.id.but).performClick();
        View play = popup().getContentView().findViewById(R.id.play);
        for (int tap = 0; tap < 3; tap++) play.performClick();
        assertEquals("播放失败,请稍后尝试!", Screens.toast());
    }

    @Test
    public void aReloadedAnswerListPlaysTheAnswerNowInTheRow() {
        answerAs(13400000543L, "1");
        MouthAnswerActivity answer = firstTopic(13400000544L);
        MouthAnswerFragment question = answer.fragments.get(0);
        TestServer.waitUntil(() -> question.otherAnswerList.size() > 0);
        Screens.row(question.listRecyclerView, 0).findViewById(R.id.play).performClick();
        TestServer.waitUntil(() -> question.mediaPlayer.isPlaying());

        // A newer answer comes first when the list reloads, and a tap on the row plays it.
        String uid = TestServer.login(13400000545L).getUid() + "";
        assertEquals(200, api().addAudio(uid, "1", TestServer.get().baseUrl() + "files/media/newer.wav", "15", "1", "1").blockingFirst().getCode());
        // Logs the viewer back in before the page reloads.
        TestServer.login(13400000544L);
        KyDetailedEntity reply = new KyDetailedEntity();
        reply.setData(question.detailData);
        // Showing the same detail again makes the page reload its answer lists.
        question.showKyDetailed(reply);
        TestServer.waitUntil(() -> question.otherAnswerList.get(0).getAudio_url().endsWith("newer.wav"));
        Screens.row(question.listRecyclerView, 0).findViewById(R.id.play).performClick();
        TestServer.waitUntil(() -> question.mediaPlayer.isPlaying());
        // The player must hold the newer answer's absolute URL, not the one played before the
        // reload.
        assertEquals(DataSource.toDataSource(question.toAbsoluteUrl(question.otherAnswerList.get(0).getAudio_url())), shadowOf(question.mediaPlayer).getDataSource());
    }

    @Test
    public void aRowPraisedAfterACancelledPraiseOfOnesOwnAnswerGetsItsCount() {
        answerAs(13400000547L, "1");
        // The viewer, 548, has answered too, so the page shows their own answer with its praise
        // count.
        answerAs(13400000548L, "1");
        MouthAnswerActivity answer = firstTopic(13400000548L);
        MouthAnswerFragment question = answer.fragments.get(0);
        TestServer.waitUntil(() -> question.otherAnswerList.size() > 0);
        String own = question.praiseCountText.getText().toString();
        question.praiseImage.performClick();
        // Praising one's own answer is cancelled with no.
        popup().getContentView().findViewById(R.id.no).performClick();
        Screens.row(question.listRecyclerView, 0).findViewById(R.id.praise).performClick();
        popup().getContentView().findViewById(R.id.yes).performClick();
        TestServer.waitUntil(() -> question.otherAnswerList.get(0).getPraise_sign() == 1);
        // Praising another user's row afterwards must leave the viewer's own count as it was.
        assertEquals(own, question.praiseCountText.getText().toString());
    }

    @Test
    public void aPullForMoreBeforeTheQuestionHasLoadedOnlyEnds() {
        MouthAnswerActivity answer = firstTopic(13400000549L);
        // Waits until a second page exists, then moves to it before its question has loaded.
        TestServer.waitUntil(() -> answer.fragments.size() > 1);
        answer.viewPager.setCurrentItem(1);
        MouthAnswerFragment question = answer.fragments.get(1);
        // The second page's detail is still null at this point.
        assertNull(question.detailData);
        pullUp(question.refreshLayout);
        TestServer.waitUntil(() -> question.detailData != null);
        // The pull up only ends: the detail loads and the page number stays at 1.
        assertEquals(1, question.page);
    }

    @Test
    public void withoutWeChatTheAssistantsNumberIsStillCopied() {
        MouthAnswerFragment question = firstTopic(13400000550L).fragments.get(0);
        question.actionButton.performClick();
        // With activity checking on, starting an intent that no installed activity handles throws
        // instead of passing silently, as on a device without the app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制微信号");
        assertEquals("未安装微信", Screens.toast());
        // Switched back off, because the setting belongs to the shared application and would
        // affect later tests.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }
}

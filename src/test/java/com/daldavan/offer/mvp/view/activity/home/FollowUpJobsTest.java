/*
 * Drives the home tab's follow-up reading through Robolectric against the local API server, with
 * ListeningJobsTest.SpeedPlayer registered as an extra shadow. Each test grants storage and
 * recording permissions, logs in a phone number of its own and opens FollowUpActivity from the
 * home page. It then waits for the text fragment and checks its currentIndex, its items and its
 * rows. Recording and the score popup go through ListeningJobsTest's microphone, recordHalfASecond
 * and popup helpers. Tests that leave the text playing tap play at the end to pause it.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.offer.R;
import com.daldavan.offer.Screens;
import com.daldavan.offer.TestServer;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvp.view.activity.practice.ListeningJobsTest;
import com.daldavan.offer.mvp.view.activity.practice.RefinedActivity;
import com.daldavan.offer.mvp.view.fragment.home.FollowUpFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import static com.daldavan.offer.Screens.next;
import static com.daldavan.offer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 魔鬼跟读 from the home tab: the day's text with its audio, speed, and a score for a read sentence. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ListeningJobsTest.SpeedPlayer.class)
public class FollowUpJobsTest {

    @Before
    public void setUp() {
        Screens.reset();
        // Every source, whatever its path, reports a 2000 ms duration and no preparation delay, so
        // playback can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** Logs phone in and opens the day's follow-up reading from the home page, once its text has come. */
    private static FollowUpActivity openFollowUp(long phone) {
        // Granted before the screen opens, so that its permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        TestServer.login(phone);
        MainActivity main = Screens.main();
        // The home page must have its data before imgT2 opens the day's text.
        TestServer.waitUntil(() -> main.homeFragment.dataLoaded);
        main.homeFragment.imgT2.performClick();
        FollowUpActivity follow = next(main, FollowUpActivity.class);
        // Waits until the screen has added its text fragment, which callers read at index 0.
        TestServer.waitUntil(() -> !follow.getSupportFragmentManager().getFragments().isEmpty());
        return follow;
    }

    @Test
    public void followReadingPlaysTheDaysTextAndScoresTheSentenceRead() {
        FollowUpActivity follow = openFollowUp(13500000101L);

        // the text comes with its audio, which starts at the first sentence, highlighted
        FollowUpFragment text = (FollowUpFragment) follow.getSupportFragmentManager().getFragments().get(0);
        // currentIndex 0 means the audio is on the first sentence.
        TestServer.waitUntil(() -> text.currentIndex == 0);
        // While audio plays, the play label reads pause.
        assertEquals("暂停", ((TextView) follow.findViewById(R.id.playText)).getText().toString());
        TextView first = Screens.row(text.recyclerView, 0).findViewById(R.id.name);
        assertEquals(3, text.adapter.getItemCount());
        // The playing sentence is drawn in orange4.
        assertEquals(follow.getResources().getColor(R.color.orange4), first.getCurrentTextColor());

        tap(follow, R.id.multiple);
        PopupMenu speeds = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the type4 item, which sets the speed label to
        // 1.2X.
        shadowOf(speeds).getOnMenuItemClickListener().onMenuItemClick(speeds.getMenu().findItem(R.id.type4));
        assertEquals("1.2X", ((TextView) follow.findViewById(R.id.multiple)).getText().toString());

        // read the sentence aloud: its row shows the recording and the score
        ListeningJobsTest.microphone();
        tap(follow, R.id.record);
        ListeningJobsTest.recordHalfASecond();
        ListeningJobsTest.popup().getContentView().findViewById(R.id.but).performClick();
        // The first item becomes valid once the server has scored the recording.
        TestServer.waitUntil(() -> text.items.get(0).valid);
        View row = Screens.row(text.recyclerView, 0);
        // The row's rl view appears once a recording exists.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl).getVisibility());
        row.findViewById(R.id.img1).performClick();
        // Half a second of voice is only part of the sentence's words, so it is not complete.
        String score = ((TextView) ListeningJobsTest.popup().getContentView().findViewById(R.id.title)).getText().toString();
        // Accuracy may be any whole number and fluency must be 100; for example "完整性40%" passes,
        // while "完整性0%" and "完整性100%" fail.
        assertTrue(score, score.matches("流畅性100%,完整性[1-9][0-9]?%,准确性\\d+%"));

        // intensive listening of the same text
        tap(follow, R.id.hear);
        RefinedActivity refined = next(follow, RefinedActivity.class);
        RecyclerView sentences = refined.findViewById(R.id.rv);
        // Intensive listening opens on the same text, starting with the same first sentence.
        assertEquals(first.getText().toString(), ((TextView) Screens.row(sentences, 0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void afterTheScreenTurnsTheTextPlaysOnAndATappedSentencePlaysFromThere() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        TestServer.login(13500000103L);
        MainActivity main = Screens.main();
        TestServer.waitUntil(() -> main.homeFragment.dataLoaded);
        main.homeFragment.imgT2.performClick();
        // Built from the intent that home started, through a controller, so that the screen can be
        // recreated.
        ActivityController<FollowUpActivity> controller = Robolectric.buildActivity(FollowUpActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TestServer.waitUntil(() -> !controller.get().getSupportFragmentManager().getFragments().isEmpty());
        controller.recreate();
        FollowUpActivity follow = controller.get();
        // Read from the recreated screen, because the old fragment belongs to the instance that
        // was destroyed.
        FollowUpFragment text = (FollowUpFragment) follow.getSupportFragmentManager().getFragments().get(0);
        TestServer.waitUntil(() -> text.currentIndex == 0);
        assertEquals(3, text.adapter.getItemCount());

        TextView third = Screens.row(text.recyclerView, 2).findViewById(R.id.name);
        // A down and an up at (1,1) with no movement act as a tap on the third sentence; each
        // event is recycled after it is dispatched.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0);
            third.dispatchTouchEvent(event);
            event.recycle();
        }
        // Playback jumps to the tapped sentence, index 2.
        TestServer.waitUntil(() -> text.currentIndex == 2);
        // pause, so that the text does not play on into the next test
        tap(follow, R.id.play);
    }

    @Test
    public void aSentenceTappedAfterAScoreWasSeenPlaysFromThere() {
        FollowUpActivity follow = openFollowUp(13500000102L);
        FollowUpFragment text = (FollowUpFragment) follow.getSupportFragmentManager().getFragments().get(0);
        TestServer.waitUntil(() -> text.currentIndex == 0);

        // read the first sentence aloud, look at its score and close it
        ListeningJobsTest.microphone();
        tap(follow, R.id.record);
        ListeningJobsTest.recordHalfASecond();
        ListeningJobsTest.popup().getContentView().findViewById(R.id.but).performClick();
        TestServer.waitUntil(() -> text.items.get(0).valid);
        Screens.row(text.recyclerView, 0).findViewById(R.id.img1).performClick();
        // Closing the score popup leaves playback stopped, so the label reads play.
        ListeningJobsTest.popup().dismiss();
        assertEquals("播放", ((TextView) follow.findViewById(R.id.playText)).getText().toString());

        // a tap on the second sentence plays the text from there
        TextView second = Screens.row(text.recyclerView, 1).findViewById(R.id.name);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0);
            second.dispatchTouchEvent(event);
            event.recycle();
        }
        // The tap restarts playback at once, before the index has moved.
        assertEquals("暂停", ((TextView) follow.findViewById(R.id.playText)).getText().toString());
        TestServer.waitUntil(() -> text.currentIndex == 1);
        // The highlight moves to the second row along with playback.
        assertEquals(follow.getResources().getColor(R.color.orange4),
                ((TextView) Screens.row(text.recyclerView, 1).findViewById(R.id.name)).getCurrentTextColor());
        // pause, so that the text does not play on (and record) into the next test
        tap(follow, R.id.play);
    }
}

/*
 * Walks the practice features reached from the home tab's shortcuts under Robolectric against the
 * test server: the listening and reading libraries, their downloads and tests, follow-read
 * scoring, intensive listening, the writing bank and word lookups. SpeedPlayer keeps playback
 * speed and completes seeks at once, and setUp gives every clip a two-second length, so player
 * clocks reach exact values such as 00:01/00:02. microphone() installs a synthetic audio source
 * and recordHalfASecond waits for the resulting wav file, so follow-read scoring runs on real
 * samples. Several tests rebuild an activity with ActivityController.recreate and then find its
 * fragments by type, checking the screens still work after the activity is destroyed and restored.
 */
package com.daldavan.offer.mvp.view.activity.practice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.WordDataEntity;
import com.daldavan.offer.R;
import com.daldavan.offer.Screens;
import com.daldavan.offer.TestServer;
import com.daldavan.offer.mvc.LockImgActivity;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvc.WebActivity;
import com.daldavan.offer.mvp.view.fragment.practice.ArticleFragment;
import com.daldavan.offer.mvp.view.fragment.practice.Article2Fragment;
import com.daldavan.offer.mvp.view.fragment.practice.FollowReadFragment;
import com.daldavan.offer.mvp.view.fragment.practice.HearingFragment;
import com.daldavan.offer.mvp.view.fragment.practice.ReadFragment;
import com.daldavan.offer.mvp.view.fragment.practice.WritingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.net.ApiManager;
import app.net.ServiceType;
import translate.sdk.SpeechEvalResult;

import static com.daldavan.offer.Screens.next;
import static com.daldavan.offer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The listening, reading and writing jobs, from the home tab's shortcuts: the listening library
 * and its downloads, a listening test with follow-reading scores, intensive listening, the reading
 * library and a reading test, the writing bank, and looking up a word in a text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ListeningJobsTest.SpeedPlayer.class)
public class ListeningJobsTest {

    /** The device's player: it keeps its playback speed and reports a seek's target at once. */
    @Implements(MediaPlayer.class)
    public static class SpeedPlayer extends ShadowMediaPlayer {
        /**
         * Starts at speed 1, so a read made before any set still returns params.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            // Returns the last params stored, so a speed the screen sets reads back unchanged.
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Stores the caller's object as given, with no copy.
            this.params = params;
        }

        @Implementation
        protected void seekTo(long msec, int mode) {
            // The delay is set before every seek, so with the check below the seek's completion is
            // reported during seekTo itself.
            setSeekDelay(-1);
            super.seekTo(msec, mode);
            // If the shadow still holds a pending seek, the complete listener is fired by hand,
            // which lets the screen's clock move on at once.
            if (getPendingSeek() >= 0) invokeSeekCompleteListener();
        }
    }

    /**
     * Both storage permissions, used for granting and as the permission list passed back in the
     * result callback.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        // Resets shared state first; the provider set after it answers for every data source, so
        // no test has to register its clips one by one.
        Screens.reset();
        // the player knows every clip as two seconds long, the length of the server's audio
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static MainActivity home(long phone) {
        TestServer.login(phone);
        MainActivity main = Screens.main();
        // The home fragment loads its data asynchronously; its shortcut views are used only once
        // dataLoaded is true.
        TestServer.waitUntil(() -> main.homeFragment.dataLoaded);
        return main;
    }

    private static void grant(String... permissions) {
        // Grants to the whole application, so every activity's permission checks see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The section row item of the book row group in a library list. */
    private static View section(RecyclerView list, int group, int item) {
        // Each group row has an ll container of sections; the section's rl is its clickable row.
        // group 0, item 0 is the first section of the first book.
        return ((ViewGroup) Screens.row(list, group).findViewById(R.id.ll)).getChildAt(item).findViewById(R.id.rl);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(FragmentActivity activity, Class<F> type) {
        // Looks fragments up in the fragment manager, which also works on an activity restored by
        // recreate.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (F) f;
        }
        // Fails the test, naming the type, when no such fragment is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static HearingActivity hearing(long phone) {
        MainActivity main = home(phone);
        // imgT8 is the home shortcut to the listening library.
        main.homeFragment.imgT8.performClick();
        HearingActivity hearing = next(main, HearingActivity.class);
        // Both the first tab's fragment and its book list arrive asynchronously, so the wait
        // covers both.
        TestServer.waitUntil(() -> !hearing.fragments.isEmpty() && !hearing.fragments.get(0).items.isEmpty());
        return hearing;
    }

    /** Downloads the first section of the first book (storage already allowed) and opens its test. */
    private static AnswerActivity listeningTest(long phone) {
        // Granted up front, so neither the download nor the follow-read recorder prompts.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        HearingActivity hearing = hearing(phone);
        HearingFragment books = hearing.fragments.get(0);
        // The first click downloads; the second, after the loading popup has closed, opens the
        // test.
        section(books.rv, 0, 0).performClick();
        // loadingPopup exists once a download has started and stops showing when it ends.
        TestServer.waitUntil(() -> books.loadingPopup != null && !books.loadingPopup.isShowing());
        section(books.rv, 0, 0).performClick();
        return next(hearing, AnswerActivity.class);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current uptime; the event comes from the pool and
        // is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps a sentence (the text, not a word in it). */
    private static void tapText(TextView text) {
        // A point one pixel in from the top-left corner, which the test uses as a tap on the
        // sentence and not on a word.
        touch(text, MotionEvent.ACTION_DOWN, 1, 1);
        touch(text, MotionEvent.ACTION_UP, 1, 1);
        TestServer.waitUntil(() -> true);
    }

    /** Holds a finger on word in the sentence until it is marked, then lifts it. */
    private static void pressWord(TextView text, String word) {
        String sentence = text.getText().toString();
        // x falls inside the word's first letter: the text width up to and including that letter,
        // plus the left padding. For "Glass" at index 0 it measures one character.
        float x = text.getTotalPaddingLeft() + text.getPaint().measureText(sentence, 0, sentence.indexOf(word) + 1);
        // Two pixels below the top padding, inside the first line of text.
        float y = text.getTotalPaddingTop() + 2;
        touch(text, MotionEvent.ACTION_DOWN, x, y);
        // 600 ms of main-looper time pass with the finger down, so handlers waiting on a held
        // press run before the lift.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        touch(text, MotionEvent.ACTION_UP, x, y);
        TestServer.waitUntil(() -> true);
    }

    /**
     * A microphone on which each recording hears half a second of a 440 Hz tone at half scale, then
     * silence. Each recording has its own source, so a recording left running by an earlier test
     * takes none of this one's tone.
     */
    public static void microphone() {
        // Weak keys let finished recordings be collected; the map is synchronized since recording
        // threads and the test thread can reach it at the same time.
        Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources = Collections.synchronizedMap(new WeakHashMap<>());
        // computeIfAbsent gives each AudioRecord one source for its life, so its sample counter
        // continues across reads.
        ShadowAudioRecord.setSourceProvider(record -> sources.computeIfAbsent(record, r -> new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                // Writes 16-bit samples two bytes at a time and advances the sample count for
                // each; an odd trailing byte is left unwritten.
                for (int i = 0; i + 1 < size; i += 2, sample++) {
                    // At 16000 samples a second, sample 8000 is the half-second mark; 16383 is
                    // half the 16-bit maximum, and the sine repeats 440 times per 16000 samples.
                    short v = sample < 8000 ? (short) (16383 * Math.sin(2 * Math.PI * 440 * sample / 16000)) : 0;
                    // Low byte first, then high byte: little-endian PCM.
                    audio[offset + i] = (byte) v;
                    audio[offset + i + 1] = (byte) (v >> 8);
                }
                // Sleeps as long as the bytes would take live: 16 kHz mono 16-bit is 32 bytes per
                // millisecond, so 3200 bytes sleep 100 ms.
                SystemClock.sleep(size / 32);
                // Reports every requested byte as read.
                return size;
            }
        }));
    }

    /** Waits until the recording being made holds at least half a second of sound. */
    public static void recordHalfASecond() {
        // Recordings are written to the offer folder under external storage as files named
        // offer…wav.
        File dir = new File(Environment.getExternalStorageDirectory(), "offer");
        TestServer.waitUntil(() -> {
            File[] files = dir.listFiles((d, name) -> name.startsWith("offer") && name.endsWith(".wav"));
            // The last listed file must exceed a 44-byte wav header plus 16000 bytes, which is
            // 8000 samples or half a second at 16 kHz 16-bit.
            return files != null && files.length > 0 && files[files.length - 1].length() > 44 + 16000;
        });
    }

    /** The player's time label (the rows of the texts have their own "time"). */
    private static TextView clock(FragmentActivity activity) {
        // The label in the seek bar's own parent; a plain findViewById(R.id.time) could return a
        // row's label instead.
        return ((View) activity.findViewById(R.id.bar).getParent()).findViewById(R.id.time);
    }

    public static PopupWindow popup() {
        // The most recent popup window shown anywhere in the app, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void listeningLibraryListsTheBooksAndDownloadsASectionsAudio() {
        HearingActivity hearing = hearing(13500000001L);
        // Two book tabs, the second titled 真题 18.
        assertEquals(2, hearing.tabLayout.getTabCount());
        assertEquals("真题 18", hearing.tabLayout.getTitleView(1).getText().toString());
        HearingFragment books = hearing.fragments.get(0);
        List<String> rows = Screens.texts(Screens.row(books.rv, 0));
        assertTrue(rows.toString(), rows.containsAll(List.of("Test 1", "Section 1", "Section 2", "共10题")));

        // The first download asks for storage; once allowed, the file comes from the object store.
        section(books.rv, 0, 0).performClick();
        // The first download click asks for write storage before anything is fetched.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(hearing).getLastRequestedPermission().requestedPermissions[0]);
        grant(STORAGE);
        // The result is fed in by hand with request code 10000 and both granted, which lets the
        // download go ahead.
        hearing.onRequestPermissionsResult(10000, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestServer.waitUntil(() -> books.loadingPopup != null && !books.loadingPopup.isShowing());
        File audio = new File(Environment.getExternalStorageDirectory(), "offer/t17s1.wav");
        // Longer than 44 bytes means the file holds audio after the wav header.
        assertTrue(audio.length() > 44);

        // A downloaded section opens its test.
        section(books.rv, 0, 0).performClick();
        Intent open = shadowOf(hearing).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), open.getComponent().getClassName());
        // The open intent carries intB = 0 for the first section.
        assertEquals(0, open.getIntExtra("intB", -1));
    }

    @Test
    public void afterTheListeningLibraryTurnsItsBooksStillListAndDownloadSections() {
        TestServer.login(13500000013L);
        // Built directly rather than from the home screen, then recreated once its fragments
        // exist.
        ActivityController<HearingActivity> controller = Robolectric.buildActivity(HearingActivity.class).setup();
        TestServer.waitUntil(() -> !controller.get().fragments.isEmpty());
        controller.recreate();
        HearingActivity hearing = controller.get();
        // After recreate the fragment is found through the manager rather than the activity's
        // list.
        HearingFragment books = page(hearing, HearingFragment.class);
        TestServer.waitUntil(() -> !books.items.isEmpty());
        assertTrue(Screens.texts(Screens.row(books.rv, 0)).containsAll(List.of("Test 1", "Section 1", "Section 2")));
        assertEquals("免费解锁真题 17", ((TextView) books.rootView.findViewById(R.id.title)).getText().toString());

        // The click asks for storage; the permission is granted only afterwards and the result
        // delivered by hand.
        section(books.rv, 0, 0).performClick();
        grant(STORAGE);
        hearing.onRequestPermissionsResult(10000, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestServer.waitUntil(() -> books.loadingPopup != null && !books.loadingPopup.isShowing());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "offer/t17s1.wav").length() > 44);
    }

    @Test
    public void listeningTestPlaysShowsQuestionsAndTextAndScoresAFollowReadSentence() {
        AnswerActivity answer = listeningTest(13500000002L);
        // Playback starts when the test opens, so the play control reads 暂停.
        assertEquals("暂停", ((TextView) answer.findViewById(R.id.playText)).getText().toString());
        WebView questions = answer.findViewById(R.id.web);
        assertEquals(TestServer.get().baseUrl() + "page/question?class_id=311", shadowOf(questions).getLastLoadedUrl());

        // speed and seek
        tap(answer, R.id.multiple);
        PopupMenu speeds = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item type2 sets the speed, and the label then reads 0.7X.
        shadowOf(speeds).getOnMenuItemClickListener().onMenuItemClick(speeds.getMenu().findItem(R.id.type2));
        assertEquals("0.7X", ((TextView) answer.findViewById(R.id.multiple)).getText().toString());
        SeekBar bar = answer.findViewById(R.id.bar);
        // fromUser true makes the screen seek to 1000 ms; with two-second clips and the immediate
        // seek the clock reads 00:01/00:02.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 1000, true);
        TestServer.waitUntil(() -> clock(answer).getText().toString().equals("00:01/00:02"));

        // original text
        ArticleFragment original = page(answer, ArticleFragment.class);
        assertEquals("Booking a room", original.titleView.getText().toString());
        // Row 1 of the original text holds the second line of the dialogue.
        assertTrue(Screens.texts(Screens.row(original.recyclerView, 1)).contains("Certainly, may I have your surname?"));

        // follow-reading: from the chosen sentence, playback moves on and the recorder opens for it
        microphone();
        ((ViewPager) answer.findViewById(R.id.vp)).setCurrentItem(2);
        FollowReadFragment follow = page(answer, FollowReadFragment.class);
        // Tapping sentence 1 plays from it, and after 600 ms of looper time the recording popup
        // with its but view appears.
        tapText(Screens.row(follow.recyclerView, 1).findViewById(R.id.name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestServer.waitUntil(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.but) != null);
        // Recording runs in real time until half a second of tone is on disk; but then stops it
        // and sends it for scoring.
        recordHalfASecond();
        popup().getContentView().findViewById(R.id.but).performClick();
        // resultList entry 1 is checked once the score for that sentence arrives.
        TestServer.waitUntil(() -> follow.resultList.get(1).isChecked());
        View row = Screens.row(follow.recyclerView, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl).getVisibility());
        row.findViewById(R.id.img1).performClick();
        // Half a second of voice is only part of the sentence's words, so it is not complete.
        String score = ((TextView) popup().getContentView().findViewById(R.id.title)).getText().toString();
        // Fluency must be 100%, completeness one or two digits from 1 to 99, and accuracy any
        // number.
        assertTrue(score, score.matches("流畅性100%,完整性[1-9][0-9]?%,准确性\\d+%"));
    }

    @Test
    public void afterAListeningTestTurnsItsTextAndFollowReadingStillWork() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        HearingActivity hearing = hearing(13500000015L);
        HearingFragment books = hearing.fragments.get(0);
        section(books.rv, 0, 0).performClick();
        TestServer.waitUntil(() -> books.loadingPopup != null && !books.loadingPopup.isShowing());
        section(books.rv, 0, 0).performClick();
        // The started intent is replayed into a controller-built activity, so the test screen can
        // be recreated; the pager is moved to follow-read first.
        ActivityController<AnswerActivity> controller = Robolectric.buildActivity(AnswerActivity.class, shadowOf(hearing).getNextStartedActivity()).setup();
        ((ViewPager) controller.get().findViewById(R.id.vp)).setCurrentItem(2);
        controller.recreate();
        AnswerActivity answer = controller.get();
        // The original text still loads after recreate.
        assertEquals("Booking a room", page(answer, ArticleFragment.class).titleView.getText().toString());

        microphone();
        FollowReadFragment follow = page(answer, FollowReadFragment.class);
        tapText(Screens.row(follow.recyclerView, 1).findViewById(R.id.name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The test ends once the recorder popup shows; no score is checked here.
        TestServer.waitUntil(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.but) != null);
    }

    @Test
    public void intensiveListeningFollowsTheTappedSentence() {
        AnswerActivity answer = listeningTest(13500000003L);
        // The hear button opens intensive listening.
        tap(answer, R.id.hear);
        RefinedActivity refined = next(answer, RefinedActivity.class);
        assertEquals("精听", ((TextView) refined.findViewById(R.id.title)).getText().toString());
        RecyclerView sentences = refined.findViewById(R.id.rv);
        TextView third = Screens.row(sentences, 2).findViewById(R.id.name);
        // Row 2 is the third sentence of the dialogue.
        assertEquals("It's Baker, B-A-K-E-R.", third.getText().toString());

        tapText(third);
        // The sentence is tapped first, so hear switches to looping that single sentence.
        tap(refined, R.id.hear);

        assertEquals("单句循环", ((TextView) refined.findViewById(R.id.textR)).getText().toString());
        TestServer.waitUntil(() -> clock(refined).getText().toString().equals("00:01/00:02"));
        // The sentence being played is drawn in orange4.
        assertEquals(refined.getResources().getColor(R.color.orange4),
                ((TextView) Screens.row(sentences, 2).findViewById(R.id.name)).getCurrentTextColor());
    }

    @Test
    public void readingLibraryAndATestWithItsOriginalText() {
        MainActivity main = home(13500000004L);
        // imgT7 is the shortcut to the reading library.
        main.homeFragment.imgT7.performClick();
        ReadActivity read = next(main, ReadActivity.class);
        // tabLayout can still be null before the screen's data arrives, hence the null check
        // inside the wait.
        TestServer.waitUntil(() -> read.tabLayout != null && read.tabLayout.getTabCount() == 2);
        ReadFragment books = page(read, ReadFragment.class);
        TestServer.waitUntil(() -> !books.items.isEmpty());
        assertTrue(Screens.texts(Screens.row(books.recyclerView, 0)).containsAll(List.of("Test 1", "Passage 1", "Passage 2")));

        section(books.recyclerView, 0, 0).performClick();
        Answer2Activity test = next(read, Answer2Activity.class);
        assertEquals(TestServer.get().baseUrl() + "page/question?class_id=111",
                shadowOf((WebView) test.findViewById(R.id.web)).getLastLoadedUrl());
        // Page 1 of the test's pager is the original text.
        test.vp.setCurrentItem(1);
        Article2Fragment original = page(test, Article2Fragment.class);
        assertEquals("The History of Glass", original.titleView.getText().toString());
        TextView first = Screens.row(original.recyclerView, 0).findViewById(R.id.name);
        assertEquals("Glass was first made in the Middle East around 3500 BC.", first.getText().toString());

        // img reveals the analysis under each sentence.
        tap(test, R.id.img);
        assertEquals("开篇给出时间与地点，常考细节题。", ((TextView) Screens.row(original.recyclerView, 0).findViewById(R.id.content)).getText().toString());

        // a word of the text is looked up and marked in the word book
        pressWord(Screens.row(original.recyclerView, 0).findViewById(R.id.name), "Glass");
        // Holding "Glass" looks it up; the card's textR adds it to the word book.
        TestServer.waitUntil(() -> original.popupWindow != null && original.popupWindow.isShowing());
        View card = original.popupWindow.getContentView();
        assertEquals("玻璃", ((TextView) card.findViewById(R.id.name)).getText().toString());
        card.findViewById(R.id.textR).performClick();
        assertEquals("添加成功", Screens.toast());
    }

    @Test
    public void afterTheReadingLibraryTurnsBothBooksStillShowTheirTests() {
        TestServer.login(13500000012L);
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class).setup();
        // Waited for both before and after recreate: first so the fragments exist, then so the
        // restored screen has rebuilt its tabs.
        TestServer.waitUntil(() -> controller.get().tabLayout.getTabCount() == 2);
        controller.recreate();
        ReadActivity read = controller.get();
        TestServer.waitUntil(() -> read.tabLayout.getTabCount() == 2);
        ReadFragment first = page(read, ReadFragment.class);
        TestServer.waitUntil(() -> !first.items.isEmpty());
        assertEquals("免费解锁真题 17", ((TextView) first.rootView.findViewById(R.id.title)).getText().toString());

        read.viewPager.setCurrentItem(1);
        // After moving the pager, fragment index 1 is the second book, whose first test has class
        // id 211 rather than the first book's 111.
        ReadFragment second = (ReadFragment) read.getSupportFragmentManager().getFragments().get(1);
        TestServer.waitUntil(() -> !second.items.isEmpty());
        assertEquals(211, second.items.get(0).getClassX().get(0).getClass_id());
    }

    @Test
    public void afterAReadingTestTurnsItsOriginalTextStillShowsTheAnalysis() {
        TestServer.login(13500000014L);
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class).setup().get();
        TestServer.waitUntil(() -> !read.fragments.isEmpty() && !read.fragments.get(0).items.isEmpty());
        section(read.fragments.get(0).recyclerView, 0, 0).performClick();
        // The started intent is replayed into a controller, so the test screen can be recreated
        // before it is checked.
        ActivityController<Answer2Activity> controller = Robolectric.buildActivity(Answer2Activity.class, shadowOf(read).getNextStartedActivity()).setup();
        controller.recreate();
        Answer2Activity test = controller.get();
        assertEquals(TestServer.get().baseUrl() + "page/question?class_id=111",
                shadowOf((WebView) test.findViewById(R.id.web)).getLastLoadedUrl());
        test.vp.setCurrentItem(1);
        Article2Fragment original = page(test, Article2Fragment.class);
        assertEquals("The History of Glass", original.titleView.getText().toString());
        tap(test, R.id.img);
        assertEquals("开篇给出时间与地点，常考细节题。", ((TextView) Screens.row(original.recyclerView, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void writingBankListsEssaysByClassAndOpensAnEssayAndItsImage() {
        MainActivity main = home(13500000005L);
        // imgT4 is the shortcut to the writing bank.
        main.homeFragment.imgT4.performClick();
        WritingActivity writing = next(main, WritingActivity.class);
        WritingFragment task1 = writing.writingFragment1;
        TestServer.waitUntil(() -> task1.items.size() == 2);
        // The radio group holds the class names of the first task.
        assertEquals(List.of("柱状图", "流程图"), Screens.texts(task1.radioGroup));
        View row = Screens.row(task1.recyclerView, 0);
        // The essay title and 查看图片 share one text view, joined without a space.
        assertTrue(Screens.texts(row).contains("University graduates by subject查看图片"));

        row.findViewById(R.id.but).performClick();
        Intent essay = shadowOf(writing).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), essay.getComponent().getClassName());
        assertEquals("范文", essay.getStringExtra("title"));
        assertEquals(TestServer.get().baseUrl() + "page/essay?id=1", essay.getStringExtra("url"));

        TextView content = row.findViewById(R.id.content);
        Layout layout = content.getLayout();
        // x is 20 px past the start of 查看图片 on the laid-out line, so the touch lands on that
        // clickable part of the text.
        float x = layout.getPrimaryHorizontal(content.getText().toString().indexOf("查看图片")) + content.getTotalPaddingLeft() + 20;
        touch(content, MotionEvent.ACTION_DOWN, x, content.getTotalPaddingTop() + 2);
        touch(content, MotionEvent.ACTION_UP, x, content.getTotalPaddingTop() + 2);
        Intent image = shadowOf(writing).getNextStartedActivity();
        assertEquals(LockImgActivity.class.getName(), image.getComponent().getClassName());
        // The image screen receives a one-item list holding the server's image URL.
        assertEquals(List.of(TestServer.get().baseUrl() + "files/media/image.png"), image.getStringArrayListExtra("list"));

        // the second task's classes
        tap(writing, R.id.part2);
        TestServer.waitUntil(() -> writing.writingFragment2.items.size() > 0);
        assertEquals(List.of("教育", "科技"), Screens.texts(writing.writingFragment2.radioGroup));
    }

    @Test
    public void aWordInAListeningTextIsLookedUpAndSavedToTheWordBook() {
        AnswerActivity answer = listeningTest(13500000006L);
        ArticleFragment original = page(answer, ArticleFragment.class);
        TextView first = Screens.row(original.recyclerView, 0).findViewById(R.id.name);

        // a word the dictionary does not know brings up nothing, and the next one is looked up
        pressWord(first, "Friday");
        // Only the second press opens a card, so the wait below is on the popup.
        pressWord(first, "morning");
        TestServer.waitUntil(() -> original.popupWindow != null && original.popupWindow.isShowing());
        View card = original.popupWindow.getContentView();
        assertEquals("早晨；上午", ((TextView) card.findViewById(R.id.name)).getText().toString());
        assertEquals("n. 早晨；上午", ((TextView) card.findViewById(R.id.content)).getText().toString());
        assertEquals("ˈmɔːrnɪŋ", ((TextView) card.findViewById(R.id.code)).getText().toString());

        card.findViewById(R.id.textR).performClick();
        assertEquals("添加成功", Screens.toast());
        // Reads the word book back through the API, page 1 with 50 per page, until the new word's
        // title is among them.
        Api api = ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class);
        TestServer.waitUntil(() -> {
            List<String> saved = new ArrayList<>();
            for (WordDataEntity.DataBean w : api.getMyPracticeWordActivity(1, 50).blockingFirst().getData().getData()) saved.add(w.getTitle());
            return saved.contains("早晨；上午");
        });
    }

    @Test
    public void aWordLookedUpInFollowReadingPlaysWithoutMarkingASentenceAsPlaying() {
        AnswerActivity answer = listeningTest(13500000008L);
        // no microphone: a sentence left behind asks for it instead of recording
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ((ViewPager) answer.findViewById(R.id.vp)).setCurrentItem(2);
        // Page 2 is follow-read; the word press below happens with recording permission denied.
        FollowReadFragment follow = page(answer, FollowReadFragment.class);

        pressWord(Screens.row(follow.recyclerView, 0).findViewById(R.id.name), "morning");
        TestServer.waitUntil(() -> follow.popupWindow != null && follow.popupWindow.isShowing());
        assertEquals("早晨；上午", ((TextView) follow.popupWindow.getContentView().findViewById(R.id.name)).getText().toString());
        // only the word's clip plays, so every sentence's play button still starts its recording
        assertTrue(follow.isAllPlayIV.toString(), !follow.isAllPlayIV.contains(false));
    }

    @Test
    public void afterTheWritingBankTurnsTheSecondTaskStillShowsItsClasses() {
        TestServer.login(13500000011L);
        ActivityController<WritingActivity> controller = Robolectric.buildActivity(WritingActivity.class).setup();
        // settle lets the screen's first loads finish before the tab tap and the recreate.
        TestServer.settle();
        tap(controller.get(), R.id.part2);
        controller.recreate();
        TestServer.settle();
        // Index 1 is the second task's fragment in the restored manager.
        WritingFragment task2 = (WritingFragment) controller.get().getSupportFragmentManager().getFragments().get(1);
        TestServer.waitUntil(() -> task2.items.size() > 0);
        assertEquals(List.of("教育", "科技"), Screens.texts(task2.radioGroup));
    }

    @Test
    public void loadingMoreEssaysPastTheLastSaysThereAreNoMore() {
        MainActivity main = home(13500000007L);
        main.homeFragment.imgT4.performClick();
        WritingActivity writing = next(main, WritingActivity.class);
        WritingFragment task1 = writing.writingFragment1;
        TestServer.waitUntil(() -> task1.items.size() == 2);
        // Settling after the first page means no load is still running when the pull starts.
        TestServer.settle();

        int toasts = ShadowToast.shownToastCount();
        View pull = task1.refreshLayout;
        // A drag from y 400 up to 100 pulls the list's bottom, asking for the next page.
        touch(pull, MotionEvent.ACTION_DOWN, 100, 400);
        touch(pull, MotionEvent.ACTION_MOVE, 100, 300);
        touch(pull, MotionEvent.ACTION_MOVE, 100, 100);
        touch(pull, MotionEvent.ACTION_UP, 100, 100);
        // Waits on the toast count, so an earlier toast with the same text cannot satisfy it.
        TestServer.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("没有更多了...", Screens.toast());
        // page stays at 1 and items at 2, so the empty next page changed nothing.
        assertEquals(1, task1.page);
        assertEquals(2, task1.items.size());
    }

    /** The evaluator scores a follow-read sentence only when its errorCode reads 0. */
    @Test
    public void aScoringReplyThatCannotBeReadIsAnErrorAndNotAScore() {
        // Neither an HTML body nor JSON lacking the result fields may read as errorCode 0.
        assertTrue(new SpeechEvalResult("<html>busy</html>").getErrorCode() != 0);
        assertTrue(new SpeechEvalResult("{\"refText\": \"morning\"}").getErrorCode() != 0);
    }
}

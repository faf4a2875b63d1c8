/*
 * Drives the word-study screens under Robolectric against the test server, and no two tests log in
 * with the same phone number, so marks one test stores on the server never appear in another. The
 * helpers chain into one path: categories logs in and opens the category page, firstUnit takes row
 * 0 to the core units and opens the first unit, and firstList opens that unit's first list of
 * three words. Replies to marking requests change nothing on screen, so settle waits for the
 * network to go quiet, and marks then reopens the list from its own intent to read what the server
 * kept.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiManager;
import app.net.ServiceType;

import com.daldavan.offer.R;
import com.daldavan.offer.Screens;
import com.daldavan.offer.TestServer;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvp.view.activity.practice.YouDaoWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static com.daldavan.offer.Screens.next;
import static com.daldavan.offer.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The word-study jobs, from the home tab's 必备词汇 shortcut: the categories, the core words by
 * class, the flash-card round, topic vocabulary, synonym groups and a word's dictionary page.
 */
@RunWith(RobolectricTestRunner.class)
public class WordJobsTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /** Logs in, opens the home tab's 必备词汇 shortcut and waits for the categories. */
    private static ImportantWordActivity categories(long phone) {
        TestServer.login(phone);
        MainActivity main = Screens.main();
        // The shortcut is clicked only after the home fragment's user data has arrived.
        TestServer.waitUntil(() -> main.homeFragment.userData != null);
        main.homeFragment.getView().findViewById(R.id.imgT5).performClick();
        ImportantWordActivity page = next(main, ImportantWordActivity.class);
        // Four categories are expected; the tests open row 0 for the core words, 1 for synonyms, 2
        // for listening topics and 3 for writing.
        TestServer.waitUntil(() -> page.list.size() == 4);
        return page;
    }

    /** Waits until the requests the screens sent (whose replies show nothing) have been answered. */
    private static void settle() {
        // The dispatcher of the OkHttpClient behind the token service's Retrofit counts the calls
        // still in flight; the cast holds only while that call factory is an OkHttpClient.
        Dispatcher calls = ((OkHttpClient) ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE)
                .getRetrofit().callFactory()).dispatcher();
        int[] quiet = {0};
        // The counter sits in an array so the lambda can change it. Each poll with no running call
        // adds one, and any running call resets it to zero. The wait ends after three quiet polls
        // in a row: polls seeing 0, 0, 1, 0, 0, 0 running calls give 1, 2, 0, 1, 2, 3 and end on
        // the sixth.
        TestServer.waitUntil(() -> (quiet[0] = calls.runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 3);
    }

    private static <A extends Activity> A open(Activity from, RecyclerView list, int position, Class<A> expected) {
        // Screens.row gives the item view at that adapter position; next then returns the activity
        // that from started, as the expected class.
        Screens.row(list, position).performClick();
        return next(from, expected);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** 核心词汇 > Unit 1 教育 > List 1: curriculum, lecture, tuition. */
    private static Word3Activity firstList(Word2Activity unit) {
        // The unit must list two lists before the first is opened, and that list must load its
        // three words before it is returned.
        TestServer.waitUntil(() -> unit.arrayList.size() == 2);
        Word3Activity list = open(unit, unit.recyclerView, 0, Word3Activity.class);
        TestServer.waitUntil(() -> list.dataList.size() == 3);
        return list;
    }

    /** The marks (is_know) of the three words, as the same list shows them when opened again. */
    private static int[] marks(Word3Activity list) {
        // settle comes first so every marking request already sent has been answered. The new
        // instance then loads its words from the server, so its is_know values are the stored
        // marks, not what the old screen shows.
        settle();
        Word3Activity again = (Word3Activity) Screens.start(list.getIntent());
        TestServer.waitUntil(() -> again.dataList.size() == 3);
        int[] out = new int[3];
        for (int i = 0; i < 3; i++) {
            out[i] = again.dataList.get(i).getIs_know();
        }
        return out;
    }

    private static Word2Activity firstUnit(long phone) {
        ImportantWordActivity page = categories(phone);
        // Row 0 of the categories is the core words page, which must list two units before its
        // first unit is opened.
        WordActivity core = open(page, page.rv, 0, WordActivity.class);
        TestServer.waitUntil(() -> core.arrayList.size() == 2);
        return open(core, core.recyclerView, 0, Word2Activity.class);
    }

    @Test
    public void categoriesOpenTheirPages() {
        ImportantWordActivity page = categories(13300000001L);
        assertEquals("核心词汇", ((TextView) Screens.row(page.rv, 0).findViewById(R.id.title)).getText().toString());

        WordActivity core = open(page, page.rv, 0, WordActivity.class);
        assertEquals("历年真题高频", text(core, R.id.content1));
        // The count 0/12 is read before the units arrive; the two units are awaited only
        // afterwards.
        assertEquals("0/12", text(core, R.id.text_nums));
        TestServer.waitUntil(() -> core.arrayList.size() == 2);
        assertEquals("Unit 1 教育", core.arrayList.get(0).getTitle());

        // Row 1 is only checked to start SynonymActivity, and the page it returns is not used; row
        // 3 is then clicked on the category page itself.
        open(page, page.rv, 1, SynonymActivity.class);
        PracticeWordActivity writing = open(page, page.rv, 3, PracticeWordActivity.class);
        assertEquals("写作", text(writing, R.id.title));
    }

    @Test
    public void coreWordsAreBrowsedHeardAndMarked() {
        Word2Activity unit = firstUnit(13300000002L);
        assertEquals("Unit 1 教育", text(unit, R.id.title));
        Word3Activity list = firstList(unit);
        assertEquals("共3个", text(list, R.id.num));

        String audio = list.dataList.get(0).getUk_speech();
        // Registering the word's UK speech URL with ShadowMediaPlayer gives that source a 1000 ms
        // duration and no preparation delay. Without it, the shadow player has no media info for
        // the source and cannot prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Screens.row(list.recyclerView, 0).findViewById(R.id.img).performClick();
        // The condition is already true, so this only lets TestServer.waitUntil make one pass
        // before the player's state is read.
        TestServer.waitUntil(() -> true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(list.mediaPlayer).getState());

        // Unmarked -> don't know -> know for the first word; don't know for the second.
        Screens.row(list.recyclerView, 0).findViewById(R.id.icon).performClick();
        // Running settle between the two taps on the first word makes the first mark's request
        // finish before the second is sent, so the server gets them in tap order.
        settle();
        Screens.row(list.recyclerView, 0).findViewById(R.id.icon).performClick();
        Screens.row(list.recyclerView, 1).findViewById(R.id.icon).performClick();

        // The first word, tapped twice, is stored as 1; the second, tapped once, as 2; and the
        // untouched third as 0.
        assertArrayEquals(new int[]{1, 2, 0}, marks(list));
    }

    @Test
    public void aFlashCardRoundRetriesTheForgottenWordsAndEnds() {
        Word2Activity unit = firstUnit(13300000003L);
        Word3Activity list = firstList(unit);
        tap(list, R.id.but);
        StudyWordActivity study = next(list, StudyWordActivity.class);
        // The round starts on the first of the three words, curriculum, as 1/3; tapping text1
        // reveals its meaning in text2.
        assertEquals("curriculum", text(study, R.id.name));
        assertEquals("1/3", text(study, R.id.num));
        tap(study, R.id.text1);
        assertEquals("n. 课程", text(study, R.id.text2));

        // A yes moves on, and the text line recalls the word just passed together with its
        // meaning.
        tap(study, R.id.yes);
        assertEquals("上一词：curriculum n. 课程", text(study, R.id.text));
        // A no on the second word, lecture, opens its dictionary page, whose but button is shown
        // during a round.
        tap(study, R.id.no);
        YouDaoWebActivity page = next(study, YouDaoWebActivity.class);
        assertTrue(shown(page, R.id.but));
        tap(page, R.id.but);
        // Robolectric does not deliver activity results by itself, so the intent that study
        // started for a result is handed back with RESULT_CANCELED; the round then stands on the
        // third word, 3/3.
        shadowOf(study).receiveResult(shadowOf(study).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("3/3", text(study, R.id.num));
        tap(study, R.id.yes);
        // A yes on the last word ends the round: the all summary is shown, and targetNum counts
        // the one word answered no.
        assertTrue(shown(study, R.id.all));
        assertEquals("1", text(study, R.id.targetNum));

        // textL starts a retry holding only the forgotten word, lecture, as 1/1; knowing it shows
        // wrap_content.
        tap(study, R.id.textL);
        assertEquals("lecture", text(study, R.id.name));
        assertEquals("1/1", text(study, R.id.num));
        tap(study, R.id.yes);
        assertTrue(shown(study, R.id.wrap_content));
        // The requests sent during the round are answered before the pages close and the unit
        // reloads.
        settle();
        tap(study, R.id.but);
        assertTrue(study.isFinishing());
        // The study page's result intent is passed to the list by hand, and the list finishes on
        // receiving it; the unit then gets its own result and reloads.
        shadowOf(list).receiveResult(list.getIntent(), Activity.RESULT_CANCELED, shadowOf(study).getResultIntent());
        assertTrue(list.isFinishing());

        // The unit's page shows the list as practised, with the words now known.
        shadowOf(unit).receiveResult(list.getIntent(), Activity.RESULT_CANCELED, null);
        // The first list counts as done once is_done reaches 1, and its row then reports all three
        // words as known.
        TestServer.waitUntil(() -> unit.arrayList.get(0).getIs_done() == 1);
        assertEquals("共计:3\t\t认识:3", ((TextView) Screens.row(unit.recyclerView, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void topicVocabularyIsStudiedAndMarked() {
        ImportantWordActivity page = categories(13300000004L);
        // Row 2 is the listening page, which lists two topics; the first topic, 租房, has three
        // words.
        PracticeWordActivity listening = open(page, page.rv, 2, PracticeWordActivity.class);
        assertEquals("听力", text(listening, R.id.title));
        TestServer.waitUntil(() -> listening.items.size() == 2);
        assertEquals("3 words", ((TextView) Screens.row(listening.recyclerView, 0).findViewById(R.id.num)).getText().toString());
        PracticeWord2Activity topic = open(listening, listening.recyclerView, 0, PracticeWord2Activity.class);
        assertEquals("租房", text(topic, R.id.title));
        TestServer.waitUntil(() -> topic.wordList.size() == 3);

        tap(topic, R.id.but);
        StudyWordActivity study = next(topic, StudyWordActivity.class);
        // Three yes taps know every word of the topic. The round then starts
        // PracticeWordAfterActivity and finishes, and the after page counts the three words.
        for (int i = 0; i < 3; i++) {
            tap(study, R.id.yes);
        }
        PracticeWordAfterActivity after = next(study, PracticeWordAfterActivity.class);
        assertTrue(study.isFinishing());
        assertEquals("竟然学完了3个单词", text(after, R.id.num));
        tap(after, R.id.but);
        assertTrue(after.isFinishing());

        // Marks from the round are settled before the topic page gets its result and reloads its
        // words.
        settle();
        shadowOf(topic).receiveResult(study.getIntent(), Activity.RESULT_CANCELED, null);
        TestServer.waitUntil(() -> topic.wordList.get(0).getIs_know() == 1);
        TextView sign = Screens.row(topic.recyclerView, 0).findViewById(R.id.sign);
        assertEquals("认识", sign.getText().toString());
        // Tapping the first word's sign changes its mark: after a reload it reads 模糊, while the
        // second word keeps is_know 1.
        sign.performClick();
        settle();
        PracticeWord2Activity again = (PracticeWord2Activity) Screens.start(topic.getIntent());
        TestServer.waitUntil(() -> again.wordList.size() == 3);
        assertEquals("模糊", ((TextView) Screens.row(again.recyclerView, 0).findViewById(R.id.sign)).getText().toString());
        assertEquals(1, again.wordList.get(1).getIs_know());
    }

    @Test
    public void synonymGroupsAreReadAndCollected() {
        ImportantWordActivity page = categories(13300000005L);
        SynonymActivity synonyms = open(page, page.rv, 1, SynonymActivity.class);
        // Five groups are expected; group 1 lists important / significant / crucial under 重要的.
        TestServer.waitUntil(() -> synonyms.dataList.size() == 5);
        View group = Screens.row(synonyms.rv, 1);
        assertEquals("重要的", ((TextView) group.findViewById(R.id.title)).getText().toString());
        TextView words = group.findViewById(R.id.content);
        assertTrue(words.getText().toString().contains("important / significant / crucial"));
        // Only the presence of a mask filter on the words line's paint is checked.
        assertNotNull(words.getPaint().getMaskFilter());

        // The icon on group 1 collects it, so its details page offers 取消收藏; tapping type turns the
        // label back to 加入收藏.
        group.findViewById(R.id.icon).performClick();
        SynonymDetailsActivity details = open(synonyms, synonyms.rv, 1, SynonymDetailsActivity.class);
        assertEquals("共1/4个", text(details, R.id.num));
        assertEquals("取消收藏", text(details, R.id.type));
        assertEquals("significant", ((TextView) Screens.row(details.rv, 1).findViewById(R.id.title)).getText().toString());
        tap(details, R.id.type);
        assertEquals("加入收藏", text(details, R.id.type));
        // Group 2 is collected from the list page, which is still alive under the details page.
        Screens.row(synonyms.rv, 2).findViewById(R.id.icon).performClick();

        settle();
        SynonymActivity again = (SynonymActivity) Screens.start(synonyms.getIntent());
        TestServer.waitUntil(() -> again.dataList.size() == 5);
        // After the reload, group 1, collected and then removed, holds is_done 2, and group 2,
        // collected once, holds 1.
        assertEquals(2, again.dataList.get(1).getIs_done());
        assertEquals(1, again.dataList.get(2).getIs_done());
    }

    @Test
    public void aWordIsAddedToTheWordBookOnItsPageAndRemoved() throws Exception {
        Word3Activity list = firstList(firstUnit(13300000006L));
        YouDaoWebActivity page = open(list, list.recyclerView, 0, YouDaoWebActivity.class);
        // The web view must load exactly the word's url, and reading that url over the network
        // must return a page with the meaning n. 课程.
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals(list.dataList.get(0).getUrl(), url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("n. 课程"));
        }

        // The ll button toggles the word book. Adding shows 添加成功 and stores mark 2 for the first
        // word; removing shows 取消成功 and stores 1. Both values come from the server, because marks
        // reopens the list each time.
        tap(page, R.id.ll);
        assertEquals("添加成功", Screens.toast());
        assertEquals(2, marks(list)[0]);
        tap(page, R.id.ll);
        assertEquals("取消成功", Screens.toast());
        assertEquals(1, marks(list)[0]);
    }

    @Test
    public void aWordForgottenInARoundIsInTheWordBookOnItsPage() {
        Word3Activity list = firstList(firstUnit(13300000007L));
        tap(list, R.id.but);
        StudyWordActivity study = next(list, StudyWordActivity.class);
        // A no in the round has already put the word in the word book. The first tap on ll on its
        // page therefore removes it, shows 取消成功 and leaves mark 1.
        tap(study, R.id.no);
        YouDaoWebActivity page = next(study, YouDaoWebActivity.class);
        tap(page, R.id.ll);
        assertEquals("取消成功", Screens.toast());
        assertEquals(1, marks(list)[0]);
    }

    @Test
    public void backInTheMiddleOfARoundAsksBeforeLeaving() {
        Word3Activity list = firstList(firstUnit(13300000008L));
        tap(list, R.id.but);
        StudyWordActivity study = next(list, StudyWordActivity.class);
        tap(study, R.id.yes);
        // After one yes, the back key opens the popup instead of leaving; the popup's back button
        // closes it, and the round stays on 2/3.
        study.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(study.popupWindow.isShowing());
        study.popupWindow.getContentView().findViewById(R.id.back).performClick();
        assertFalse(study.popupWindow.isShowing());
        assertFalse(study.isFinishing());
        assertEquals("2/3", text(study, R.id.num));

        // The on-screen back button opens the same popup, and its del button finishes the round.
        tap(study, R.id.back);
        study.popupWindow.getContentView().findViewById(R.id.del).performClick();
        assertTrue(study.isFinishing());
    }
}

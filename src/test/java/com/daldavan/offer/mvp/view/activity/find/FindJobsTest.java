/*
 * Drives the Find tab through Robolectric against the shared local API server, with one test per
 * flow. Each test logs in a phone number of its own and seeds recalls through the API where it
 * needs them. It then opens screens and taps through them with the Screens helpers, and waits with
 * TestServer.waitUntil for the server's answers before it checks fragment fields and row texts.
 * The helpers here find rows by view id and exact text, hand a venue picker's result back to the
 * screen that opened it, and fake a pull-up drag for paging. Detail texts carry a per-test marker
 * (FD1, FD2 …), and the assertions look for those texts.
 */
package com.daldavan.offer.mvp.view.activity.find;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiManager;
import app.net.ServiceType;

import com.blankj.utilcode.util.SPStaticUtils;
import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.offer.R;
import com.daldavan.offer.Screens;
import com.daldavan.offer.TestServer;
import com.daldavan.offer.mvc.LockImgActivity;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvp.view.activity.practice.MouthAnswerActivity;
import com.daldavan.offer.mvp.view.fragment.FindFragment;
import com.daldavan.offer.mvp.view.fragment.find.FindMouthFragment;
import com.daldavan.offer.mvp.view.fragment.find.FindPartFragment;
import com.daldavan.offer.mvp.view.fragment.find.FindPenFragment;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.daldavan.offer.Screens.next;
import static com.daldavan.offer.Screens.tap;
import static com.daldavan.offer.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Find tab: speaking-exam recalls with the venue filter and their topics, the topic ranking,
 * posting a speaking recall, written-exam recalls and their images, posting a written recall in
 * five steps, and the venue picker with its search.
 */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /** Posts a speaking recall for the logged-in user, with the fields AddMemory2Activity sends. */
    private static void postSpeaking(String schoolId, String school, String part1Ids, String part2Id, String details) {
        // Needs TestServer.login first, because the user id is read from the "u" preference that
        // it stores. blockingFirst finishes the post before the test opens any screen, so the
        // first list load already includes it.
        Api api = ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class);
        // part1Ids is a comma-separated list of Part 1 topic ids, and part2Id is a single id. The
        // date and the room "A1" are the same for every seeded recall.
        api.addMemory(SPStaticUtils.getString("u"), "2024/05/01 ", "A1", schoolId, school, "part one", "part two",
                "part three", details, part1Ids, part2Id).blockingFirst();
    }

    /** Opens the main screen with the stored login on the Find tab. */
    private static MainActivity findTab() {
        MainActivity main = Screens.main();
        // Index 3 is the Find tab's position in the main screen's tabs.
        Screens.tab(main, 3);
        return main;
    }

    /** Taps the Find tab's "+" and returns the add screen's intent, for the result later. */
    private static Intent tapAdd(MainActivity main) {
        main.findFragment.addButton.performClick();
        // peek leaves the started intent queued for whatever reads the next started activity
        // later. The returned intent is the key that receiveResult matches when the add screen's
        // result is handed back.
        return shadowOf(main).peekNextStartedActivityForResult().intent;
    }

    /** The first view under root with the id whose text is text. */
    private static TextView find(View root, int id, String text) {
        // Depth-first, in child order. A match needs the id, a TextView and the exact text;
        // contentEquals also compares styled text.
        if (root.getId() == id && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches. pickTopic checks for null, while other callers call a method
        // on the result directly and so fail with a NullPointerException.
        return null;
    }

    /** The list's row that shows text in the view with the id. */
    private static View row(RecyclerView list, int id, String text) {
        // Walks every adapter position, not just the attached children, and returns the first row
        // whose subtree holds a matching text view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Screens.row(list, i);
            if (find(row, id, text) != null) {
                return row;
            }
        }
        // Failing here names the missing text, which is clearer than a null further on.
        throw new AssertionError("no row shows " + text);
    }

    /** Starts the venue picker that from opened, as ChoicePlaceActivity. */
    private static ChoicePlaceActivity openPicker(Activity from) {
        // peek, not get, so the intent stays queued; answer later takes it with get and uses it to
        // route the result.
        Intent pick = shadowOf(from).peekNextStartedActivityForResult().intent;
        ChoicePlaceActivity place = (ChoicePlaceActivity) Screens.start(pick);
        // Rows can only be tapped once the schools from the server have arrived.
        TestServer.waitUntil(() -> !place.allSchools.isEmpty());
        return place;
    }

    /** Hands the picker's answer back to from, which opened it. */
    private static void answer(Activity from, ChoicePlaceActivity place) {
        // A pick finishes the picker, so its result code and result intent are final at this
        // point.
        assertTrue(place.isFinishing());
        // get removes the intent from the queue, so a later openPicker on the same screen reads
        // the next request, not this one.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(pick, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        // A condition that is already true still idles the main looper once and then waits in
        // settle for the reload the result starts.
        TestServer.waitUntil(() -> true);
    }

    /** Picks a test centre from the grouped list: its city, then the centre in the popup. */
    private static void pickVenue(Activity from, String city, String centre) {
        ChoicePlaceActivity place = openPicker(from);
        // The city is clicked through the parent of its name text, while the centre in the popup
        // is clicked on its name text itself.
        RecyclerView regions = place.findViewById(R.id.rv);
        ((View) find(row(regions, R.id.name, city), R.id.name, city).getParent()).performClick();
        // The centres are listed in the picker's popup window, which is separate from the
        // activity's own view tree.
        RecyclerView centres = place.popupWindow.getContentView().findViewById(R.id.rv);
        find(row(centres, R.id.name, centre), R.id.name, centre).performClick();
        answer(from, place);
    }

    /** Confirms the date picker's current date (today). */
    private static void pickToday() {
        // The latest dialog is the date picker opened by the tap just before; its yes button keeps
        // the date it opened with.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    @Test
    public void speakingRecallsAreFilteredByVenueAndATopicOpensForPractice() {
        TestServer.login(13700000001L);
        // Two venues in different cities: id 112 with Part 1 topics 101 and 102, and id 221 with
        // topic 103.
        postSpeaking("112", "北京外国语大学考点", "101,102", "201", "FD1 北京");
        postSpeaking("221", "南京大学考点", "103", "202", "FD1 南京");
        MainActivity main = findTab();
        FindMouthFragment mouth = main.findFragment.mouthFragment;
        // At least two rather than exactly two, because recalls posted under other logins share
        // the server.
        TestServer.waitUntil(() -> mouth.dataList.size() >= 2);
        // row throws if the Nanjing recall is absent, so this checks that it is shown before the
        // filter is applied.
        row(mouth.rvList, R.id.part4, "FD1 南京");

        mouth.tvPlace.performClick();
        pickVenue(main, "北京", "北京外国语大学考点");
        assertEquals("北京外国语大学考点", mouth.tvPlace.getText().toString());
        // After filtering by venue 112, only this test's Beijing recall is left.
        TestServer.waitUntil(() -> mouth.dataList.size() == 1);
        View recall = row(mouth.rvList, R.id.part4, "FD1 北京");

        // Each Part 1 topic opens its own questions.
        find(recall, R.id.title, "Hometown").performClick();
        Intent practice = shadowOf(main).getNextStartedActivity();
        assertEquals(MouthAnswerActivity.class.getName(), practice.getComponent().getClassName());
        // The Hometown chip opens id 102, the second of the Part 1 ids "101,102" posted above.
        assertEquals("102", practice.getStringExtra("id"));
        find(recall, R.id.title, "A person who inspired you").performClick();
        // The Part 2 topic opens with its own id, 201.
        assertEquals("201", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    /** Pulls the list up from its last row, which loads the next page. */
    private static void pullUp(PullToRefreshLayout pull, RecyclerView list) {
        // Scrolls to the last row so that the drag counts as a pull-up at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // An explicit measure and layout, 1080 wide and at most 1920 high, give the list a real
        // size before the gesture.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        // One drag at x=500 moving up from y=1500 through 1000 and 600 to 300, which is 1200
        // pixels, with every event on the same timestamp.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1500}, {MotionEvent.ACTION_MOVE, 1000}, {MotionEvent.ACTION_MOVE, 600},
                {MotionEvent.ACTION_UP, 300}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 500, e[1], 0));
        }
        // Waits for the next-page request that the pull starts.
        TestServer.waitUntil(() -> true);
    }

    @Test
    public void comingBackFromTheAddScreenReloadsTheVenuesFirstPage() {
        TestServer.login(13700000008L);
        // Eleven recalls at venue 211 are one more than the first page of ten, so the second page
        // holds exactly one.
        for (int i = 0; i < 11; i++) {
            postSpeaking("211", "上海外国语大学考点", "101", "201", "FD1 上海 " + i);
        }
        postSpeaking("212", "复旦大学考点", "101", "201", "FD1 复旦");
        MainActivity main = findTab();
        FindMouthFragment mouth = main.findFragment.mouthFragment;
        TestServer.waitUntil(() -> !mouth.dataList.isEmpty());
        mouth.tvPlace.performClick();
        pickVenue(main, "上海", "上海外国语大学考点");
        // The first page is ten recalls, all at venue 211 once the filter applies.
        TestServer.waitUntil(() -> mouth.dataList.size() == 10 && mouth.dataList.get(0).getSchool_id() == 211);
        pullUp(mouth.refreshLayout, mouth.rvList);
        TestServer.waitUntil(() -> mouth.dataList.size() == 11);

        Intent add = tapAdd(main);
        shadowOf(main).receiveResult(add, Activity.RESULT_CANCELED, null);
        // The reload is shown by the size moving away from 11; the asserts below then pin it to
        // the first page only, not appended to.
        TestServer.waitUntil(() -> mouth.dataList.size() != 11);
        assertEquals(10, mouth.dataList.size());
        // Newest first: i runs from 0 to 10, so "FD1 上海 10" is the last one posted and heads the
        // page.
        assertEquals("FD1 上海 10", mouth.dataList.get(0).getExam_details());
        for (MouthListEntity.DataBean recall : mouth.dataList) {
            // The venue filter survives the reload, so the venue 212 recall never appears.
            assertEquals(211, recall.getSchool_id());
        }
    }

    @Test
    public void afterTheScreenTurnsComingBackFromTheAddScreenReloadsTheRecalls() {
        TestServer.login(13700000009L);
        // The launch screen starts MainActivity; building it from that intent with a controller
        // allows it to be recreated.
        Intent open = shadowOf(Screens.launch()).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, open).setup();
        // Settling before and after recreate keeps the requests of the old instance from landing
        // in the new one.
        TestServer.settle();
        Screens.tab(controller.get(), 3);
        controller.recreate();
        TestServer.settle();
        MainActivity main = controller.get();
        // The pager shows the Find page it kept, not the one the new screen made.
        FindFragment find = null;
        // Takes the FindFragment that the recreated activity's fragment manager holds; if several
        // are held, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                find = (FindFragment) f;
            }
        }
        FindMouthFragment mouth = null;
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (f instanceof FindMouthFragment) {
                mouth = (FindMouthFragment) f;
            }
        }
        // Copied into an effectively final variable so that the lambdas can use it.
        FindMouthFragment kept = mouth;
        TestServer.waitUntil(() -> kept.dataLoaded);

        // Posted after the first load, at a new venue, so only a reload can put it at the head of
        // the list.
        postSpeaking("311", "四川大学考点", "101", "201", "FD9 成都");
        find.addButton.performClick();
        Intent add = shadowOf(main).peekNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(add, Activity.RESULT_CANCELED, null);
        TestServer.waitUntil(() -> !kept.dataList.isEmpty() && "FD9 成都".equals(kept.dataList.get(0).getExam_details()));
    }

    @Test
    public void topicRankingListsPart1AndPart23TopicsByHowOftenRecallsCiteThem() {
        TestServer.login(13700000002L);
        // Three recalls citing topics 105 and 203 give each of them a count of 3 from this test
        // alone.
        for (int i = 0; i < 3; i++) {
            postSpeaking("121", "天津外国语大学考点", "105", "203", "FD2");
        }
        MainActivity main = findTab();
        // Waits for the speaking list's load before opening the ranking from tvRight.
        TestServer.waitUntil(() -> main.findFragment.mouthFragment.dataLoaded);
        main.findFragment.mouthFragment.tvRight.performClick();
        FindPartActivity ranking = next(main, FindPartActivity.class);
        TestServer.waitUntil(() -> !ranking.fragmentPart1.dataList.isEmpty());
        // assertRanking requires this topic to appear with a count of 3, the three recalls just
        // posted.
        assertRanking(ranking.fragmentPart1.rvList, "Public transport");

        // Switches the ranking to its Part 2/3 page.
        tap(ranking, R.id.part2);
        TestServer.waitUntil(() -> !ranking.fragmentPart2.dataList.isEmpty());
        assertRanking(ranking.fragmentPart2.rvList, "A time you helped someone");
    }

    @Test
    public void afterTheRankingTurnsItsSecondPageStillListsPart23Topics() {
        TestServer.login(13700000011L);
        ActivityController<FindPartActivity> controller = Robolectric.buildActivity(FindPartActivity.class).setup();
        TestServer.settle();
        tap(controller.get(), R.id.part2);
        controller.recreate();
        TestServer.settle();
        // Index 1 is the second page's fragment, as restored after the recreate.
        FindPartFragment part2 = (FindPartFragment) controller.get().getSupportFragmentManager().getFragments().get(1);
        TestServer.waitUntil(() -> !part2.dataList.isEmpty());
        List<String> topics = Screens.texts(part2.rvList);
        // The Part 2/3 topic must be listed and the Part 1 topic must not; the list's text is the
        // failure message.
        assertTrue(topics.toString(), topics.contains("A gift you received") && !topics.contains("Hometown"));
    }

    /** Rows read rank, topic, count, by falling count; topic (cited only by this test's recalls) shows 3. */
    private static void assertRanking(RecyclerView list, String topic) {
        // Starting at MAX_VALUE lets the first row's count pass.
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = Screens.texts(Screens.row(list, i));
            // The first text in each row is its 1-based rank.
            assertEquals(String.valueOf(i + 1), texts.get(0));
            // Counts must not rise: 5, 3, 3 passes, while 3, 5 fails at the second row.
            assertTrue(Integer.parseInt(texts.get(2)) <= last);
            last = Integer.parseInt(texts.get(2));
            if (texts.get(1).equals(topic)) {
                assertEquals("3", texts.get(2));
                // Set to null once it is found, so a later row with the same name is not checked
                // again, and the final assert proves it was present.
                topic = null;
            }
        }
        assertNull(topic);
    }

    /** Fills one of the four texts of the second step through SetTextActivity. */
    private static void writePart(AddMemory2Activity step2, int id, String text) {
        tap(step2, id);
        // Peeked before next starts the editor, because receiveResult needs this intent to route
        // the editor's answer back.
        Intent open = shadowOf(step2).peekNextStartedActivityForResult().intent;
        SetTextActivity editor = next(step2, SetTextActivity.class);
        type(editor, R.id.edit, text);
        tap(editor, R.id.add);
        // Hands the editor's result code and text back to step two.
        shadowOf(step2).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Ticks a topic in the popup that tapping add opened and confirms it. */
    private static void pickTopic(AddMemory2Activity step2, int add, String topic) {
        tap(step2, add);
        // add1 opens the Part 1 popup and any other id opens the Part 2 popup.
        View popup = (add == R.id.add1 ? step2.popupWindow1 : step2.popupWindow2).getContentView();
        RecyclerView topics = popup.findViewById(R.id.rv);
        // The first chip with the topic's text is ticked; if none matches, the popup is still
        // confirmed with nothing new ticked.
        for (int i = 0; i < topics.getAdapter().getItemCount(); i++) {
            TextView chip = find(Screens.row(topics, i), R.id.title, topic);
            if (chip != null) {
                chip.performClick();
                break;
            }
        }
        popup.findViewById(R.id.but).performClick();
    }

    @Test
    public void speakingRecallIsPostedWithVenueRoomDateAndTopics() {
        TestServer.login(13700000003L);
        MainActivity main = findTab();
        FindMouthFragment mouth = main.findFragment.mouthFragment;

        Intent add = tapAdd(main);
        AddMemoryActivity step1 = next(main, AddMemoryActivity.class);
        tap(step1, R.id.card1);
        // The request for the posting screen's picker carries noAll as the string "true".
        assertEquals("true", shadowOf(step1).peekNextStartedActivityForResult().intent.getStringExtra("noAll"));
        pickVenue(step1, "天津", "南开大学考点");
        type(step1, R.id.edit, "B203");
        tap(step1, R.id.card3);
        pickToday();
        tap(step1, R.id.but);
        AddMemory2Activity step2 = next(step1, AddMemory2Activity.class);
        // Step two loads both topic lists from the server, and pickTopic needs them.
        TestServer.waitUntil(() -> !step2.list1.isEmpty() && !step2.list2.isEmpty());

        writePart(step2, R.id.part1, "Do you work or study?");
        writePart(step2, R.id.part2, "Describe a gift");
        writePart(step2, R.id.part3, "Why do people give gifts?");
        writePart(step2, R.id.part4, "FD3 quiet room, friendly examiner");
        pickTopic(step2, R.id.add1, "Work or studies");
        pickTopic(step2, R.id.add1, "Music");
        pickTopic(step2, R.id.add2, "A gift you received");
        // Submitting finishes step two and also step one.
        tap(step2, R.id.add);
        TestServer.waitUntil(step2::isFinishing);
        assertTrue(step1.isFinishing());

        // Even a cancelled result from the add screen makes the list reload, which shows the new
        // recall first.
        shadowOf(main).receiveResult(add, Activity.RESULT_CANCELED, null);
        TestServer.waitUntil(() -> !mouth.dataList.isEmpty() && "FD3 quiet room, friendly examiner".equals(mouth.dataList.get(0).getExam_details()));
        MouthListEntity.DataBean mine = mouth.dataList.get(0);
        assertEquals("南开大学考点", mine.getSchool_name());
        assertEquals("B203", mine.getExam_room());
        // The second Part 1 entry of the posted recall carries topic id 104.
        assertEquals("104", mine.getPart1_data().get(1).getPart_id());
        assertEquals("A gift you received", mine.getPart2_data().getPart_name());
        View shown = row(mouth.rvList, R.id.part4, "FD3 quiet room, friendly examiner");
        // The row's second title joins the centre name and the room with " : ".
        assertEquals("南开大学考点 : B203", ((TextView) shown.findViewById(R.id.title2)).getText().toString());
    }

    /** Switches the Find tab to its written-exam page and waits for both lists. */
    private static FindPenFragment writtenPage(MainActivity main) {
        ((ViewGroup) main.findFragment.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        // Waits until both the left and the right list have items from the server.
        FindPenFragment pen = main.findFragment.penFragment;
        TestServer.waitUntil(() -> !pen.leftItems.isEmpty() && !pen.rightItems.isEmpty());
        return pen;
    }

    @Test
    public void writtenRecallsShowInTwoListsAndTheirImagesOpen() {
        TestServer.login(13700000004L);
        MainActivity main = findTab();
        FindPenFragment pen = writtenPage(main);
        View top = Screens.row(pen.leftRecycler, 0);
        // The left list's first recall shows its sections joined by newlines.
        assertTrue(Screens.texts(top).contains("Section1 租房咨询 填表\nSection2 博物馆导览 地图题"));
        assertTrue(Screens.texts(Screens.row(pen.rightRecycler, 0)).contains("Section1 健身房会员登记"));
        // Posted within the day: the hour and minute of its create_time (seconds).
        String posted = new SimpleDateFormat("HH:mm").format(new Date(pen.leftItems.get(0).getCreate_time() * 1000L));
        // The label is the local HH:mm of create_time followed by the posted suffix.
        assertEquals(posted + " 发布", ((TextView) top.findViewById(R.id.time)).getText().toString());

        // img2 is the second image, so the viewer opens on it and counts it as 2 of 2.
        top.findViewById(R.id.img2).performClick();
        LockImgActivity images = next(main, LockImgActivity.class);
        assertEquals("2/2", ((TextView) images.findViewById(R.id.num)).getText().toString());
        assertTrue(images.getIntent().getStringArrayListExtra("list").get(1).endsWith("image.png?s2"));
    }

    @Test
    public void writtenRecallIsPostedInFiveSteps() {
        TestServer.login(13700000005L);
        MainActivity main = findTab();
        FindPenFragment pen = writtenPage(main);

        Intent add = tapAdd(main);
        AddPenActivity step1 = next(main, AddPenActivity.class);
        tap(step1, R.id.textR);
        tap(step1, R.id.address);
        pickVenue(step1, "上海", "复旦大学考点");
        tap(step1, R.id.time);
        pickToday();
        tap(step1, R.id.but);
        AddPen2Activity step2 = next(step1, AddPen2Activity.class);
        // The same four edit ids serve the section screen, the first three passage fields and,
        // through edit1 and edit2, the task screen.
        int[] sections = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4};
        for (int i = 0; i < 4; i++) {
            type(step2, sections[i], "FD5 section " + (i + 1));
        }
        tap(step2, R.id.down);
        AddPen3Activity step3 = next(step2, AddPen3Activity.class);
        for (int i = 0; i < 3; i++) {
            type(step3, sections[i], "FD5 passage " + (i + 1));
        }
        tap(step3, R.id.down);
        AddPen4Activity step4 = next(step3, AddPen4Activity.class);
        type(step4, R.id.edit1, "FD5 task 1");
        type(step4, R.id.edit2, "FD5 task 2");
        tap(step4, R.id.down);
        AddPenAllActivity review = next(step4, AddPenAllActivity.class);
        // The review screen shows what the steps entered, including the third passage and the
        // chosen venue.
        assertTrue(Screens.texts(review.findViewById(R.id.include7)).contains("FD5 passage 3"));
        assertTrue(Screens.texts(review.findViewById(R.id.address)).contains("复旦大学考点"));

        tap(review, R.id.but);
        TestServer.waitUntil(review::isFinishing);
        assertEquals("发布成功", Screens.toast());
        // Publishing finishes all four step screens as well as the review.
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing() && step4.isFinishing());

        shadowOf(main).receiveResult(add, Activity.RESULT_CANCELED, null);
        // The new recall is expected at index 1 of the right list, with its two tasks joined by a
        // newline.
        TestServer.waitUntil(() -> pen.rightItems.size() > 1 && "FD5 task 1\nFD5 task 2".equals(pen.rightItems.get(1).getTasks()));
        // The row is found by the four sections joined by newlines, as the step screen's fields
        // were typed.
        View mine = row(pen.rightRecycler, R.id.text1, "FD5 section 1\nFD5 section 2\nFD5 section 3\nFD5 section 4");
        assertTrue(Screens.texts(mine).contains("FD5 passage 1\nFD5 passage 2\nFD5 passage 3"));
    }

    @Test
    public void venueIsFoundBySearchAndAllVenuesComeBack() {
        TestServer.login(13700000006L);
        postSpeaking("222", "东南大学考点", "101", "201", "FD6 东南");
        postSpeaking("111", "北京语言大学考点", "101", "201", "FD6 北京");
        MainActivity main = findTab();
        FindMouthFragment mouth = main.findFragment.mouthFragment;
        TestServer.waitUntil(() -> !mouth.dataList.isEmpty());

        mouth.tvPlace.performClick();
        ChoicePlaceActivity place = openPicker(main);
        EditText search = place.findViewById(R.id.edit);
        search.setText("东南");
        // The search runs on the keyboard's done action, not on each change of the text.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView results = place.findViewById(R.id.rv);
        View group = Screens.row(results, 0);
        // The first row is a group holding a heading and the single match.
        assertEquals(Arrays.asList("搜索结果", "东南大学考点"), Screens.texts(group));
        ((View) find(group, R.id.name, "东南大学考点").getParent()).performClick();
        answer(main, place);
        assertEquals("东南大学考点", mouth.tvPlace.getText().toString());
        // The filter keeps only venue 222, so exactly one recall is listed.
        TestServer.waitUntil(() -> mouth.dataList.size() == 1 && mouth.dataList.get(0).getSchool_id() == 222);

        mouth.tvPlace.performClick();
        ChoicePlaceActivity again = openPicker(main);
        // The picker's all button clears the venue filter.
        tap(again, R.id.all);
        answer(main, again);
        assertEquals("全部考场", mouth.tvPlace.getText().toString());
        // More than one again, since both venues' recalls come back.
        TestServer.waitUntil(() -> mouth.dataList.size() > 1);
    }

    @Test
    public void writtenRecallNeedsAVenueFirst() {
        TestServer.login(13700000007L);
        MainActivity main = findTab();
        writtenPage(main);
        tapAdd(main);
        AddPenActivity step1 = next(main, AddPenActivity.class);
        // Continuing without a venue shows a toast and opens no next step.
        tap(step1, R.id.but);
        assertEquals("请选择考场", Screens.toast());
        // Nothing started, so step two never opened.
        assertNull(shadowOf(step1).peekNextStartedActivity());
    }
}

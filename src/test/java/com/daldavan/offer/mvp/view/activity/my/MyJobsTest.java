/*
 * Drives the app's My tab end to end under Robolectric against a local test server. Each test logs
 * in its own phone number through TestServer, opens the main screen on its fifth tab, then taps
 * views and follows the activities they start with the Screens helpers. Server data is seeded and
 * read back through the same Retrofit Api the app uses, built from ApiManager's token service, so
 * what a screen saved can be checked with me(). Asynchronous work is awaited with
 * TestServer.waitUntil conditions rather than fixed sleeps. The main activity and its My fragment
 * are kept in fields that openMyTab fills, so openFromMy works only after openMyTab.
 */
package com.daldavan.offer.mvp.view.activity.my;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiManager;
import app.net.ServiceType;

import com.blankj.utilcode.util.SPStaticUtils;
import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.offer.R;
import com.daldavan.offer.Screens;
import com.daldavan.offer.TestServer;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvc.WebActivity;
import com.daldavan.offer.mvp.view.activity.course.CourseBroadcastActivity;
import com.daldavan.offer.mvp.view.activity.course.MyCourseActivity;
import com.daldavan.offer.mvp.view.activity.home.SetUserActivity;
import com.daldavan.offer.mvp.view.activity.home.StudyWordActivity;
import com.daldavan.offer.mvp.view.activity.home.TestActivity;
import com.daldavan.offer.mvp.view.activity.home.SynonymDetailsActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.practice.YouDaoWebActivity;
import com.daldavan.offer.mvp.view.fragment.MyFragment;
import com.daldavan.offer.mvp.view.fragment.course.PublicCourseFragment;
import com.daldavan.offer.mvp.view.fragment.course.TrainCourseFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static com.daldavan.offer.Screens.next;
import static com.daldavan.offer.Screens.tap;
import static com.daldavan.offer.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My tab's jobs, from the main screen's fifth tab: the profile header, avatar and nickname,
 * word book, favourites, recordings, coupons, enrolled classes, reminders, cache, pages, log out,
 * share and the promotion page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    /**
     * Set by openMyTab; openFromMy and the next() calls look for started screens on this activity.
     */
    private MainActivity main;
    /**
     * The fragment behind tab index 4, read from the main activity after the tab switch; null
     * until openMyTab runs.
     */
    private MyFragment my;

    @Before
    public void setUp() {
        // Runs before each test; every test then logs in a different phone number, so words,
        // coupons, courses and recordings seeded on the server are not shared between tests.
        Screens.reset();
    }

    /** Logs phone in, opens the app and the My tab, and waits for the header to show the user. */
    private UserEntity.DataBean openMyTab(long phone) {
        // Login comes first so the main screen starts with a stored token and the user id under
        // key "u", which me() reads.
        TestServer.login(phone);
        main = Screens.main();
        // Index 4 is the fifth tab; the fragment field is read only after the switch, once the
        // tab's fragment exists.
        Screens.tab(main, 4);
        my = main.myFragment;
        // The user comes from the server, so the wait below compares the header against what the
        // server holds rather than against the screen itself.
        UserEntity.DataBean user = me();
        // The header fills asynchronously; waiting until the name text matches means the profile
        // has been bound before any test reads the header's views.
        TestServer.waitUntil(() -> my.nameView.getText().toString().equals(user.getUsername()));
        return user;
    }

    private static Api api() {
        // Builds a new Api proxy on the token-carrying service on each call; tests use it both to
        // seed data and to read back what the app saved.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class);
    }

    private static UserEntity.DataBean me() {
        // Looks the user up by the id stored under "u" and blocks for the first emission, so it
        // can only run after login has stored that id.
        return api().getUser(SPStaticUtils.getString("u")).blockingFirst().getData();
    }

    /** Taps a view of the My tab and starts the screen it opens. */
    private <A extends Activity> A openFromMy(int id, Class<A> expected) {
        // Clicks the view inside the fragment's root view; next() then takes the activity started
        // from main and returns it as the expected class.
        my.getView().findViewById(id).performClick();
        return next(main, expected);
    }

    private static void waitForRows(RecyclerView list, int rows) {
        // Uses at least, not exactly, so extra rows such as headers still satisfy the wait.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() >= rows);
    }

    /** The page or object the server serves at url. */
    private static byte[] readAll(URL url) throws IOException {
        // try-with-resources closes the stream even when reading fails; readAllBytes reads to the
        // end, so the whole body is held in memory.
        try (java.io.InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }

    private static void grantStorage() {
        // Grants storage and camera to the application as a whole, so the screens opened
        // afterwards find these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void profileHeaderShowsNameMaskedPhoneAndTheLevelTestCard() {
        // A fresh phone number gives a fresh server-side user, whose name must not be empty for
        // the header wait to be meaningful.
        UserEntity.DataBean user = openMyTab(15000000001L);
        assertTrue(user.getUsername().length() > 0);
        // The masking keeps the first three and last four digits: 15000000001 becomes 150****0001.
        assertEquals("150****0001", my.numView.getText().toString());
        assertEquals(View.VISIBLE, my.testLayout.getVisibility());
        // avatarUrl holding the server's avatar shows the header took the picture address from the
        // profile.
        assertEquals(user.getAvatar(), my.avatarUrl);
        my.testLayout.performClick();
        // Only the started intent is checked; the level test screen itself is not launched.
        assertEquals(TestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberAdOpensThePromotionPageWhoseButtonCopiesTheWeChatNumber() {
        openMyTab(15000000002L);
        // The test waits until the bar's click listener is something other than the fragment
        // itself, which it takes as the sign that the member ad has been bound.
        TestServer.waitUntil(() -> shadowOf(my.barView).getOnClickListener() != my);
        my.barView.performClick();
        WebActivity web = next(main, WebActivity.class);
        // The promotion page loads a fixed path under the test server's base URL, titled 备考群 with
        // its button shown.
        assertEquals(TestServer.get().baseUrl() + "page/jingpin", shadowOf(web.web).getLastLoadedUrl());
        assertEquals("备考群", web.title.getText().toString());
        assertEquals(View.VISIBLE, web.but.getVisibility());
        assertEquals("去微信添加:offer_helper", web.but.getText().toString());

        // One tap both copies the bare account id to the clipboard and starts the messaging app's
        // launcher activity.
        tap(web, R.id.but);
        ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("offer_helper", clip.getText().toString());
        Intent wechat = shadowOf(web).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", wechat.getComponent().getClassName());

        // Without WeChat on the device the tap still copies, stays here and says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes Robolectric resolve started intents against activities the
        // device has, so the launcher intent finds nothing and the start fails instead of being
        // recorded.
        tap(web, R.id.but);
        assertEquals("未安装微信", Screens.toast());
        assertNull(shadowOf(web).getNextStartedActivity());
        // Turned back off so the rest of the process resolves intents loosely again.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    @Test
    public void theCouponPagesShareLinkSharesTheInvitation() throws IOException {
        openMyTab(15000000016L);
        // share_ky is stored once the app has fetched its share settings; the shared URL checked
        // below is built from it, so the test waits until it is not empty.
        TestServer.waitUntil(() -> !SPStaticUtils.getString("share_ky").isEmpty());
        String uid = SPStaticUtils.getString("u");
        // The page URL carries the user id as a bare query after '?', so for id 42 it ends in
        // correctsShare?42.
        String url = TestServer.get().baseUrl() + "index/index/correctsShare?" + uid;
        // The extras open the web page with type "null" as a string, the title 批改券 and, under
        // contentt, the text that later becomes the share title.
        WebActivity web = (WebActivity) Screens.start(new Intent(main, WebActivity.class).putExtra("url", url)
                .putExtra("type", "null").putExtra("title", "批改券").putExtra("contentt", "口语批改"));
        // With this type the page's action button stays hidden.
        assertEquals(View.GONE, web.but.getVisibility());

        // The test fetches the served page itself and cuts out the link that ends just before the
        // share text, the same link the WebView would hand to its client.
        String page = new String(readAll(new URL(url)), "UTF-8");
        // The +6 skips the six characters of href=" so the substring starts at the link itself.
        String link = page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">分享"));
        // true means the client handled the link instead of letting the WebView load it; handling
        // it is what shows the share popup clicked next.
        assertTrue(shadowOf(web.web).getWebViewClient().shouldOverrideUrlLoading(web.web, link));
        web.sharePopup.getContentView().findViewById(R.id.pyq).performClick();
        // ShareAction records each share in order, so the last entry is the one just made from
        // pyq.
        ShareAction.Shared shared = ShareAction.getShared().get(ShareAction.getShared().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.platform);
        // The shared address appends '?' and the user id to the stored share_ky value, the same
        // form as the page URL.
        assertEquals(SPStaticUtils.getString("share_ky") + "?" + uid, shared.url);
        assertEquals("口语批改", shared.title);
    }

    @Test
    public void avatarFromTheAlbumOrTheCameraIsUploadedAndSaved() throws IOException {
        openMyTab(15000000003L);
        // R.id.rl on the My tab opens the profile editing screen.
        SetUserActivity page = openFromMy(R.id.rl, SetUserActivity.class);
        // Granted after the page opens but before the avatar row is tapped.
        grantStorage();
        tap(page, R.id.rl1);
        // type2 in the choice popup is the album; its request goes out as an ACTION_PICK intent
        // for a result.
        page.popupWindow.getContentView().findViewById(R.id.type2).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(page.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Seven bytes opening with the first four bytes of the PNG signature; the
            // content-length check later expects exactly these 7.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The album hands back a content Uri.
        Uri picked = FileProvider.getUriForFile(page, "com.daldavan.offer.fileprovider", photo);
        // Delivers RESULT_OK with the content Uri to the page as the album would, which starts the
        // upload and then the profile update.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The 更新完成 toast marks the end of the update, so the server read below sees the new
        // avatar.
        TestServer.waitUntil(() -> "更新完成".equals(Screens.toast()));

        String avatar = me().getAvatar();
        // The stored avatar must be a path of digits and slashes under the sample bucket, ending
        // in .png; the avatar itself is the failure message.
        assertTrue(avatar, avatar.matches(TestServer.get().baseUrl() + "files/sample-bucket/offer/image/[0-9/]+\\.png"));
        HttpURLConnection stored = (HttpURLConnection) new URL(avatar).openConnection();
        assertEquals(200, stored.getResponseCode());
        assertEquals("image/png", stored.getContentType());
        // The object store serves back exactly the 7 uploaded bytes under a PNG content type.
        assertEquals(7, stored.getContentLength());

        // The camera, on a device without the app's photo folder, writes through the app's Uri.
        page = openFromMy(R.id.rl, SetUserActivity.class);
        // A fresh profile page is opened from the My tab; type1 in the popup is the camera choice.
        tap(page, R.id.rl1);
        page.popupWindow.getContentView().findViewById(R.id.type1).performClick();
        Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The test acts as the camera: it writes a 20 by 10 JPEG through the content resolver into
        // the Uri the page put in EXTRA_OUTPUT.
        try (OutputStream out = page.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera answer carries no data intent, so the page has to read the picture from its
        // own output Uri.
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, null);
        // Success shows as the profile avatar now ending in .jpg, replacing the .png uploaded
        // before.
        TestServer.waitUntil(() -> me().getAvatar().endsWith(".jpg"));
    }

    @Test
    public void nicknameIsChangedOnItsOwnPageAndSaved() {
        openMyTab(15000000004L);
        SetUserActivity page = openFromMy(R.id.rl, SetUserActivity.class);
        // R.id.rl2 starts the nickname screen for a result instead of editing in place.
        tap(page, R.id.rl2);
        Intent ask = shadowOf(page).getNextStartedActivityForResult().intent;
        // The captured intent is started by hand, since Robolectric only records the start.
        SetUserNameActivity name = (SetUserNameActivity) Screens.start(ask);
        type(name, R.id.edit, "雅思达人");
        tap(name, R.id.add);
        // A valid name finishes the screen at once, with its result already set.
        assertTrue(name.isFinishing());
        // The child's result code and intent are fed back to the profile page, as the platform
        // would when the child finishes.
        shadowOf(page).receiveResult(ask, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());

        // The page shows the new name before the server save has finished.
        assertEquals("雅思达人", page.nameView.getText().toString());
        TestServer.waitUntil(() -> "更新完成".equals(Screens.toast()));
        // The server copy is read only after the 更新完成 toast, which follows the save.
        assertEquals("雅思达人", me().getUsername());
    }

    @Test
    public void aOneCharacterNicknameIsRefused() {
        openMyTab(15000000005L);
        SetUserActivity page = openFromMy(R.id.rl, SetUserActivity.class);
        tap(page, R.id.rl2);
        SetUserNameActivity name = (SetUserNameActivity) Screens.start(shadowOf(page).getNextStartedActivityForResult().intent);
        type(name, R.id.edit, "雅");
        tap(name, R.id.add);
        // One character is below the two-character minimum, so the screen toasts and stays open.
        assertEquals("不得小于2个字", Screens.toast());
        assertFalse(name.isFinishing());
    }

    @Test
    public void wordBookShowsMeaningsOpensAWordAndStudiesThemAll() {
        openMyTab(15000000006L);
        // Two words go into the word book straight through the API; the two calls differ only in
        // the sixth argument, giving two entries.
        api().addNewWord("", "", "", "1", "2", "1", "", "", "", "").blockingFirst();
        api().addNewWord("", "", "", "1", "2", "2", "", "", "", "").blockingFirst();
        MyPracticeWordActivity book = openFromMy(R.id.imgT2, MyPracticeWordActivity.class);
        // The list loads after the screen opens, so the test waits for both rows before reading
        // the count.
        waitForRows(book.recyclerView, 2);
        assertEquals("共2个", book.numView.getText().toString());
        View row = Screens.row(book.recyclerView, 0);
        // Meanings start hidden in each row.
        assertEquals(View.GONE, row.findViewById(R.id.ll).getVisibility());

        // The toggle rebinds the rows, so the row view is fetched again rather than reused.
        tap(book, R.id.show);
        row = Screens.row(book.recyclerView, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll).getVisibility());
        assertEquals("n. 课程", ((TextView) row.findViewById(R.id.text2)).getText().toString());
        assertEquals("隐藏释义", book.showView.getText().toString());

        row.performClick();
        // A row opens the dictionary web page for its word, which is passed in the word extra.
        Intent word = shadowOf(book).getNextStartedActivityForResult().intent;
        assertEquals(YouDaoWebActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("curriculum", word.getStringExtra("word"));

        tap(book, R.id.but);
        Intent study = shadowOf(book).getNextStartedActivityForResult().intent;
        assertEquals(StudyWordActivity.class.getName(), study.getComponent().getClassName());
        // The study screen, started from its intent, shows 1/2: the first of the two saved words.
        assertTrue(Screens.texts(Screens.start(study).getWindow().getDecorView()).contains("1/2"));
    }

    @Test
    public void favouriteSynonymGroupsAreListedAndOpen() {
        openMyTab(15000000007L);
        // One synonym group is added to the favourites through the API, so the list has exactly
        // one entry.
        api().synonymColl("1", "22").blockingFirst();
        CollectActivity collect = openFromMy(R.id.rl3, CollectActivity.class);
        waitForRows(collect.recyclerView, 1);
        assertEquals("共1个", collect.numText.getText().toString());
        View row = Screens.row(collect.recyclerView, 0);
        // The row's title is the group's headword, also shown on the details screen opened next.
        assertEquals("增加", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.performClick();
        SynonymDetailsActivity details = next(collect, SynonymDetailsActivity.class);
        assertTrue(Screens.texts(details.getWindow().getDecorView()).contains("增加"));
    }

    @Test
    public void speakingRecordingsAreListedAndPlay() {
        openMyTab(15000000008L);
        String url = TestServer.get().baseUrl() + "files/media/audio.wav";
        // Registers a recording for the user that points at the server's audio file.
        api().addAudio(SPStaticUtils.getString("u"), "1", url, "12", "1", "1").blockingFirst();
        // The shadow player can only prepare sources it has media info for; this entry gives the
        // URL a 12000 ms length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 0));
        MyAudioActivity audio = openFromMy(R.id.imgT3, MyAudioActivity.class);
        waitForRows(audio.recyclerView, 1);
        View row = Screens.row(audio.recyclerView, 0);
        assertEquals("Do you work or are you a student?", ((TextView) row.findViewById(R.id.content1)).getText().toString());
        assertEquals("Part 1", ((TextView) row.findViewById(R.id.content2)).getText().toString());

        row.findViewById(R.id.play).performClick();
        // Playback begins asynchronously after prepare, so the test waits for a player that exists
        // and reports isPlaying.
        TestServer.waitUntil(() -> audio.mediaPlayer != null && audio.mediaPlayer.isPlaying());
        assertFalse(audio.playStates.get(0));
        // A second click on the same button stops the player.
        row.findViewById(R.id.play).performClick();
        assertFalse(audio.mediaPlayer.isPlaying());
    }

    @Test
    public void couponsShowTheirStateAndTheHowToPopup() {
        openMyTab(15000000009L);
        // two coupons granted, and a correction uses the first
        int uid = Integer.parseInt(SPStaticUtils.getString("u"));
        // The server grants two coupons to the user directly, without any screen.
        TestServer.get().grantCoupon(uid, 30);
        TestServer.get().grantCoupon(uid, 7);
        String url = TestServer.get().baseUrl() + "files/media/audio.wav";
        // Saving a recording with these arguments uses up one coupon, which lists first below.
        api().addAudio(SPStaticUtils.getString("u"), "4", url, "30", "1", "2").blockingFirst();
        CouponsActivity coupons = openFromMy(R.id.imgT4, CouponsActivity.class);
        waitForRows(coupons.recyclerView, 2);
        View used = Screens.row(coupons.recyclerView, 0);
        // The used coupon shows its overlay image; the still valid one keeps it hidden.
        assertEquals(View.VISIBLE, used.findViewById(R.id.img).getVisibility());
        View valid = Screens.row(coupons.recyclerView, 1);
        assertEquals("口语批改券", ((TextView) valid.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, valid.findViewById(R.id.img).getVisibility());

        // Tapping a valid coupon opens the how-to popup, and its back view closes it.
        valid.performClick();
        assertTrue(coupons.popupWindow.isShowing());
        coupons.popupWindow.getContentView().findViewById(R.id.back).performClick();
        assertFalse(coupons.popupWindow.isShowing());
    }

    @Test
    public void enrolledClassesAreSplitIntoOngoingAndEnded() {
        openMyTab(15000000010L);
        String uid = SPStaticUtils.getString("u");
        // Enrols the user in public course 1 and training courses 4 and 6 through the API before
        // the screen opens.
        api().addPublicCourse("1", uid).blockingFirst();
        api().addTrainCourse("4", uid).blockingFirst();
        api().addTrainCourse("6", uid).blockingFirst();
        MyCourseActivity courses = openFromMy(R.id.imgT1, MyCourseActivity.class);
        // The second tab, 公开课, shows the public classes.
        ((ViewGroup) courses.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        // getChildAt(0) is the tab strip inside the tab layout, whose children are the tab views
        // in order, so child 1 is the public class tab.
        PublicCourseFragment open = courses.publicFragment;
        // The user-visible hint confirms the tab switch reached this fragment.
        assertTrue(open.getUserVisibleHint());
        TestServer.waitUntil(() -> open.ongoingCourses.size() == 1);
        // Course 1 is live, so the ended list stays empty.
        assertTrue(open.endedCourses.isEmpty());

        // header, the live course, the ended footer
        View live = Screens.row(open.ongoingRecycler, 1);
        assertEquals("口语 Part 2 高分思路", ((TextView) live.findViewById(R.id.title)).getText().toString());
        // The row's button opens the broadcast room with the course id as a string extra, and the
        // room then loads that course's title.
        live.findViewById(R.id.but).performClick();
        CourseBroadcastActivity room = next(courses, CourseBroadcastActivity.class);
        assertEquals("1", room.getIntent().getStringExtra("id"));
        TestServer.waitUntil(() -> Screens.texts(room.getWindow().getDecorView()).contains("口语 Part 2 高分思路"));

        ((ViewGroup) courses.tabLayout.getChildAt(0)).getChildAt(0).performClick();
        // Child 0 of the same strip is the training tab.
        TrainCourseFragment train = courses.trainFragment;
        TestServer.waitUntil(() -> train.ongoingCourses.size() + train.endedCourses.size() == 2);
        // Course 4 is ongoing and course 6 ended, so the split follows each course's state on the
        // server, not the order they were added.
        assertEquals(4, train.ongoingCourses.get(0).getKc_id());
        assertEquals(6, train.endedCourses.get(0).getKc_id());
        assertEquals(View.VISIBLE, train.emptyTitle.getVisibility());
    }

    @Test
    public void remindersAreSwitchedAndTheStudyTimePicked() {
        openMyTab(15000000011L);
        SetUpActivity setUp = openFromMy(R.id.rl4, SetUpActivity.class);
        // The stored remind time loads asynchronously; this new user's settings show 20:00.
        TestServer.waitUntil(() -> "20:00".equals(setUp.mTime.getText().toString()));
        assertFalse(setUp.mSwitch1.isChecked());

        tap(setUp, R.id.rl1);
        // The hour wheel goes to 21 and the minute wheel to row 1; the saved time reads 21:30, so
        // row 1 is the thirty-minute row.
        pickTime(21, 1);
        TestServer.waitUntil(() -> "21:30".equals(setUp.mTime.getText().toString()));

        setUp.mSwitch1.setChecked(true);
        setUp.mSwitch2.setChecked(true);
        // Each switch change saves to the server, so the wait reads both flags back until each is
        // 2.
        TestServer.waitUntil(() -> me().getIs_study_remind() == 2 && me().getIs_correct_remind() == 2);
        assertEquals(View.GONE, setUp.remindTimeRow.getVisibility());
        // The picked time was saved to the server as well as shown.
        assertEquals("21:30", me().getStudy_remind_time());
    }

    /** Turns the open picker's two wheels to the hour and minute rows, then taps 确定. */
    private static void pickTime(int hour, int minuteRow) {
        // Flattens the dialog's view tree; NumberPickers are kept whole, so their inner views are
        // neither counted as wheels nor as buttons.
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        View ok = null;
        for (View v : views) {
            // Wheels are taken in tree order, so index 0 is the first wheel met and index 1 the
            // second; the OK button is the TextView reading 确定, and if none reads so, ok stays
            // null.
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
            else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) ok = v;
        }
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minuteRow);
        ok.performClick();
        // Waits on a condition that is true at once, so the call returns after whatever settling
        // TestServer.waitUntil does for the click's work.
        TestServer.waitUntil(() -> true);
    }

    private static void collect(View view, List<View> out) {
        // Each view is added before its children, giving depth-first pre-order.
        out.add(view);
        // NumberPicker is a ViewGroup, but its children are not visited.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void cachedAudioIsSizedAndCleared() throws IOException {
        openMyTab(15000000012L);
        // The app's audio cache is the offer folder under external storage.
        File folder = new File(Environment.getExternalStorageDirectory() + "/offer/");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.wav"))) {
            // 2048 zero bytes, shown in the prompt as 2.00KB: 2048 / 1024 = 2, with two decimals.
            out.write(new byte[2048]);
        }
        // Granted before the clear row is tapped; without it the screen asks instead, as the next
        // test shows.
        grantStorage();
        SetUpActivity setUp = openFromMy(R.id.rl4, SetUpActivity.class);
        tap(setUp, R.id.type3);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("是否清理2.00KB音频文件", ((TextView) popup.findViewById(R.id.content)).getText().toString());
        popup.findViewById(R.id.del).performClick();
        // Confirming deletes the folder itself, not only the files in it.
        assertFalse(folder.exists());
    }

    @Test
    public void aCancelledStoragePromptClearsNothingAndOffersTheSettings() {
        openMyTab(15000000017L);
        SetUpActivity setUp = openFromMy(R.id.rl4, SetUpActivity.class);
        tap(setUp, R.id.type3);
        // The prompt is closed without an answer: the platform delivers empty arrays.
        setUp.onRequestPermissionsResult(10000, new String[0], new int[0]);
        // No clearing prompt is shown; a dialog offering the settings takes its place.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("权限申请,未允许,是否去设置"));
    }

    @Test
    public void aboutPermissionAndPrivacyPagesOpenWithTheServersAddresses() throws IOException {
        openMyTab(15000000013L);
        SetUpActivity setUp = openFromMy(R.id.rl4, SetUpActivity.class);
        // platformUrl comes from the server's config, so the rows are tapped only once it is set.
        TestServer.waitUntil(() -> setUp.platformUrl != null);
        String base = TestServer.get().baseUrl();
        int[] rows = {R.id.type4, R.id.type5, R.id.type6};
        String[] titles = {"关于我们", "隐私权限", "隐私政策"};
        String[] pages = {"page/platform", "page/power", "page/privacy"};
        // Each of the three rows opens PowerActivity with its own title and server page, checked
        // in matching array order.
        for (int i = 0; i < 3; i++) {
            tap(setUp, rows[i]);
            PowerActivity page = next(setUp, PowerActivity.class);
            assertEquals(titles[i], page.titleView.getText().toString());
            assertEquals(base + pages[i], shadowOf(page.webView).getLastLoadedUrl());
            // Only the permission page, at i == 1, is searched for its 去设置 link, the same way the
            // coupon test cut out its share link.
            if (i == 1) {
                String html = new String(readAll(new URL(base + pages[i])), "UTF-8");
                String link = html.substring(html.indexOf("href=\"") + 6, html.indexOf("\">去设置"));
                assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, link));
                // Following that link starts the app-details settings screen rather than loading
                // it in the WebView.
                assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(page).getNextStartedActivity().getAction());
            }
        }
    }

    @Test
    public void logOutForgetsTheLoginAndTheGateAppliesAgain() {
        openMyTab(15000000014L);
        SetUpActivity setUp = openFromMy(R.id.rl4, SetUpActivity.class);
        // Logging out finishes the settings screen and leaves the token under tk and the user id
        // under u as empty strings.
        tap(setUp, R.id.noLogin);
        assertTrue(setUp.isFinishing());
        assertEquals("", SPStaticUtils.getString("tk"));
        assertEquals("", SPStaticUtils.getString("u"));

        // back on the My tab (it pauses under the settings and resumes), which now shows a guest
        // and sends the gated items to login
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(my, Lifecycle.State.STARTED).commitNow();
        // commitNow applies each cap at once, so the fragment has paused before it is resumed
        // again.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(my, Lifecycle.State.RESUMED).commitNow();
        assertEquals("登录", my.nameView.getText().toString());
        // A guest shows **** instead of a masked number.
        assertEquals("****", my.numView.getText().toString());
        // The word book row, gated for guests, now opens the login screen.
        openFromMy(R.id.imgT2, LoginActivity.class);

        // A fresh launch with no stored login lands on the login screen, which starts nothing
        // further.
        Activity again = Screens.launch();
        assertTrue(again instanceof LoginActivity);
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void theAppIsSharedFromTheMyTab() {
        openMyTab(15000000015L);
        // share_url is stored once the share settings arrive; the shared address comes from it.
        TestServer.waitUntil(() -> !SPStaticUtils.getString("share_url").isEmpty());
        // Counting the recorded shares first makes index before the one made here.
        int before = ShareAction.getShared().size();
        // R.id.rl2 on the My tab opens the share popup; wx is the friend-chat target.
        my.getView().findViewById(R.id.rl2).performClick();
        my.sharePopup.getContentView().findViewById(R.id.wx).performClick();
        ShareAction.Shared shared = ShareAction.getShared().get(before);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        // The app's share address is the server's platform page.
        assertEquals(TestServer.get().baseUrl() + "page/platform", shared.url);
        assertEquals("雅思备考", shared.title);
        // Choosing a target also closes the popup.
        assertFalse(my.sharePopup.isShowing());
    }
}

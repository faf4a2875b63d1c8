/*
 * Robolectric tests that drive the forum flows on the real screens against TestServer: publishing
 * a post with album and camera photos, reading a post with its comments and reply threads,
 * commenting and replying, liking, deleting, reporting, hiding, sharing and viewing images. Each
 * test first seeds posts and comments through the Api as one or more phones, using post and
 * comment, which log the given phone in. It then logs in the viewing phone before Screens.main, so
 * the screens load as that user. It finds feed rows by title with feedRow and opens details with
 * openPost, then acts through taps, popups, dialogs and editor actions. Results are checked both
 * on the screen's fields and on the server, read back through api(), TestServer's report log or
 * ShareAction's record of shares.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiManager;
import app.net.ServiceType;

import com.blankj.utilcode.util.SPStaticUtils;
import com.daldavan.lib_core.base.Api;
import com.daldavan.lib_core.base.ForumEntity;
import com.daldavan.lib_core.base.HomeEntity;
import com.daldavan.offer.R;
import com.daldavan.offer.Screens;
import com.daldavan.offer.TestServer;
import com.daldavan.offer.mvc.LockImgActivity;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvp.view.fragment.HomeFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.daldavan.offer.Screens.next;
import static com.daldavan.offer.Screens.tap;
import static com.daldavan.offer.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forum jobs, from the home tab: publish a post with photos, read a post with its comments and
 * reply threads, comment and reply, like, delete, report or hide, share, and view a post's images.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from whatever state Screens.reset() restores
        // rather than from the previous test's screens.
        Screens.reset();
    }

    private static Api api() {
        // Builds a new Api proxy on each call from the token-interface Retrofit; post and comment
        // call it right after TestServer.login, so those requests are made as the phone just
        // logged in.
        return ApiManager.getInstance().getService(ServiceType.TOKEN_INTERFACE).getRetrofit().create(Api.class);
    }

    /** Logs phone in and posts through the API; returns the new post's id. */
    private static int post(long phone, String title, String images) {
        TestServer.login(phone);
        // The new post's id is read as element 0 of page 1 of home list "1". This relies on the
        // post just added heading that list: for example, in reportAPostOrACommentAndHideAPost the
        // second post returns the id of "举报帖子", not of "隐藏帖子".
        assertEquals(200, api().addForum(title, images, "内容" + title).blockingFirst().getCode());
        return api().getHomeList("1", 1, 10).blockingFirst().getData().get(0).getForum_id();
    }

    /** Logs phone in and comments on the post (cid "" for a top-level comment); returns its id. */
    private static int comment(long phone, int forumId, String text, String cid) {
        TestServer.login(phone);
        // The int post id is turned into the string the endpoint takes; an empty cid makes a
        // top-level comment, and a comment id as cid makes a reply to that comment.
        return api().addComment("" + forumId, text, cid).blockingFirst().getData().getComment_id();
    }

    private static int indexOf(HomeFragment home, String title) {
        // Linear search over the fragment's loaded feed; the first post with a matching title
        // wins, and -1 means it is not loaded (or was removed or hidden).
        for (int i = 0; i < home.homeData.size(); i++) {
            if (title.equals(home.homeData.get(i).getTitle())) return i;
        }
        return -1;
    }

    /** The feed row of the post titled title, laid out (the list's row 0 is the header). */
    private static View feedRow(HomeFragment home, String title) {
        TestServer.waitUntil(() -> indexOf(home, title) >= 0);
        // Adds 1 because row 0 is the header: a post at homeData index 0 is laid out as list row
        // 1.
        return Screens.row(home.recyclerView, indexOf(home, title) + 1);
    }

    /** Opens the post from its feed row and waits for its first page of comments. */
    private static DetailedActivity openPost(MainActivity main, String title, int comments) {
        feedRow(main.homeFragment, title).performClick();
        DetailedActivity detail = next(main, DetailedActivity.class);
        // Waits until exactly comments top-level comments are loaded; replies are not counted
        // here, so a post with one comment and four replies waits for 1.
        TestServer.waitUntil(() -> detail.forumEntityList.size() == comments);
        return detail;
    }

    private static PopupWindow popup() {
        // The popup is taken from the application shadow's most recent popup window, so it must be
        // read right after the tap that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tapInPopup(int id) {
        popup().getContentView().findViewById(id).performClick();
        // The condition holds at once; the helper still goes through waitUntil before the caller
        // reads what the tap did.
        TestServer.waitUntil(() -> true);
    }

    private static void send(EditText edit, String text) {
        edit.setText(text);
        // The text is submitted by firing the Done editor action on the field, so the screen's own
        // editor-action handling does the send.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestServer.waitUntil(() -> true);
    }

    private static String imageJson(String... urls) {
        StringBuilder sb = new StringBuilder("[");
        // The separator is added only once the builder holds more than "[". For example,
        // imageJson("a", "b") gives
        // [{"width":8,"height":6,"url":"a"},{"width":8,"height":6,"url":"b"}], and no urls gives
        // "[]".
        for (String u : urls) sb.append(sb.length() > 1 ? "," : "").append("{\"width\":8,\"height\":6,\"url\":\"").append(u).append("\"}");
        return sb.append("]").toString();
    }

    private static File pngFile(String name) throws Exception {
        // The file goes to the app cache under name and replaces any earlier file of that name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 40x30 size matters: publishAPostWithPhotos checks that the served image reports
            // width 40.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the screen's last permission request with a grant, as the user does. */
    private static void grantRequested(Activity page) {
        // Only the screen's last permission request is answered, so this must follow the tap that
        // asked.
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // new int[n] holds only zeros, which is PackageManager.PERMISSION_GRANTED, so every asked
        // permission is reported as granted.
        page.onRequestPermissionsResult(10000, asked, new int[asked.length]);
    }

    /** Taps the add tile and the album (the permissions are asked the first time) and picks file. */
    private static void pickFromAlbum(AddPostBarActivity page, File file) {
        // The add tile is the last entry of the page's list, so it is tapped at list.size() - 1;
        // with no photos yet that is row 0.
        Screens.row(page.recyclerView, page.list.size() - 1).performClick();
        tapInPopup(R.id.type2);
        // The next started activity is only peeked here. If it is not the album pick, the
        // permissions were asked first, and granting them is what leads to the pick.
        if (!Intent.ACTION_PICK.equals(shadowOf(page).peekNextStartedActivityForResult().intent.getAction())) {
            grantRequested(page);
        }
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with the file's Uri, as the album would.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole response into memory; publishAPostWithPhotos compares its length
            // with the uploaded file's.
            return in.readAllBytes();
        }
    }

    /** Clicks the view showing text under root (dialog buttons have no ids). */
    private static void tapText(View root, String text) {
        // Walks the view tree depth-first and clicks every TextView whose text equals text, not
        // just the first one found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tapText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private static void confirmDelete() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicks the "删除" button by its text inside the latest dialog's decor view; the assertion
        // above makes sure that dialog is showing.
        tapText(dialog.getWindow().getDecorView(), "删除");
        TestServer.waitUntil(() -> true);
    }

    private static HomeEntity.DataBean serverPost(int id) {
        // Only page 1 of up to 50 posts is searched. null means the id is not listed, which is how
        // a deleted post is detected.
        for (HomeEntity.DataBean p : api().getHomeList("1", 1, 50).blockingFirst().getData()) {
            if (p.getForum_id() == id) return p;
        }
        return null;
    }

    private static ShareAction.Shared lastShare() {
        List<ShareAction.Shared> shared = ShareAction.getShared();
        // Takes the newest recorded share; with none recorded, get(-1) throws.
        return shared.get(shared.size() - 1);
    }

    private static Map<String, Object> lastReport() {
        List<Map<String, Object>> all = TestServer.get().reports();
        // Returns an empty map when nothing is reported yet. That way the waitUntil conditions on
        // report_id read null and keep waiting instead of throwing.
        return all.isEmpty() ? Collections.emptyMap() : all.get(all.size() - 1);
    }

    @Test
    public void publishAPostWithPhotos() throws Exception {
        // Logs in before Screens.main so the home feed loads as this phone; the add button is
        // tapped only after the feed reports dataLoaded.
        TestServer.login(13200000001L);
        MainActivity main = Screens.main();
        TestServer.waitUntil(() -> main.homeFragment.dataLoaded);
        main.homeFragment.getView().findViewById(R.id.add).performClick();
        // The request intent is peeked before next() takes the page, so the page's result can be
        // delivered back to main once it finishes.
        Intent open = shadowOf(main).peekNextStartedActivityForResult().intent;
        AddPostBarActivity page = next(main, AddPostBarActivity.class);
        type(page, R.id.title, "带图的帖子");
        type(page, R.id.content, "两张照片");

        File first = pngFile("first.png");
        pickFromAlbum(page, first);
        pickFromAlbum(page, pngFile("second.png"));
        pickFromAlbum(page, pngFile("third.png"));
        // Three photos plus the trailing add tile make four entries.
        assertEquals(4, page.list.size());

        // Tapping a photo previews it; a long press removes it.
        Screens.row(page.recyclerView, 2).performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(LockImgActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(first.getPath(), preview.getStringArrayListExtra("list").get(0));
        // The long press removes one photo: 2 photos plus the tile leave 3 entries, and the
        // published post has 2 images.
        Screens.row(page.recyclerView, 0).performLongClick();
        assertEquals(3, page.list.size());

        tap(page, R.id.rtext);
        TestServer.waitUntil(page::isFinishing);
        assertEquals("发布成功", Screens.toast());

        // Back on the feed, the post is listed with its photos served by the object store.
        shadowOf(main).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        feedRow(main.homeFragment, "带图的帖子");
        HomeEntity.DataBean post = main.homeFragment.homeData.get(indexOf(main.homeFragment, "带图的帖子"));
        assertEquals(2, post.getImg_url().size());
        // The uploaded photos are served under the test server's files/ path.
        assertTrue(post.getImg_url().get(0).getImgUrl().startsWith(TestServer.get().baseUrl() + "files/"));
        assertEquals(40, post.getImg_url().get(1).getWidth());
        // The fetched image has the same byte length as first.png, so image 1 is the first photo,
        // served unchanged.
        assertEquals(first.length(), fetch(post.getImg_url().get(1).getImgUrl()).length);
    }

    @Test
    public void aPostNeedsATitleAndText() {
        TestServer.login(13200000002L);
        MainActivity main = Screens.main();
        main.homeFragment.getView().findViewById(R.id.add).performClick();
        AddPostBarActivity page = next(main, AddPostBarActivity.class);
        // Publishing with nothing filled in is refused with the title prompt; with only a title it
        // is refused with the content prompt, and the page stays open.
        tap(page, R.id.rtext);
        assertEquals("请输入标题", Screens.toast());
        type(page, R.id.title, "只有标题");
        tap(page, R.id.rtext);
        assertEquals("请输入内容", Screens.toast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void readAPostWithItsCommentsAndReplyThreads() {
        // The post carries a single image URL, which is why the detail's ll2 has exactly one
        // child.
        int id = post(13200000010L, "读帖子", imageJson(TestServer.get().baseUrl() + "files/media/image.png"));
        int top = comment(13200000011L, id, "第一条评论", "");
        // Four replies go under the top comment from a third phone, more than the row lists, so
        // the row ends with a "view all 4 replies" line.
        for (int i = 1; i <= 4; i++) comment(13200000012L, id, "回复" + i, "" + top);
        TestServer.login(13200000013L);

        // The reader is yet another phone, and only the one top-level comment counts toward
        // openPost's wait.
        DetailedActivity detail = openPost(Screens.main(), "读帖子", 1);
        assertEquals("读帖子", detail.textsTv.getText().toString());
        assertEquals("内容读帖子", detail.contentTv.getText().toString());
        assertEquals(1, detail.ll2.getChildCount());
        View row = Screens.row(detail.recyclerView, 1);
        List<String> texts = Screens.texts(row);
        assertTrue(texts.contains("第一条评论"));
        // The reply line is matched with endsWith because the visible text has more before the
        // reply's own words.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("回复1")));
        assertTrue(texts.contains("查看全部4条回复"));

        // "查看全部" opens the whole thread in a popup.
        LinearLayout replies = row.findViewById(R.id.ll);
        // The last child of the row's reply container is the "view all" line.
        replies.getChildAt(replies.getChildCount() - 1).performClick();
        TestServer.waitUntil(() -> detail.forum2EntityList.size() == 4);
        assertTrue(detail.popupWindow.isShowing());
        RecyclerView thread = detail.popupWindow.getContentView().findViewById(R.id.rv);
        assertTrue(Screens.texts(Screens.row(thread, 3)).toString().contains("回复4"));
    }

    @Test
    public void commentOnAPostAndReplyToAComment() {
        int id = post(13200000020L, "评论帖子", "");
        comment(13200000021L, id, "别人的评论", "");
        TestServer.login(13200000022L);
        DetailedActivity detail = openPost(Screens.main(), "评论帖子", 1);
        // The counter starts at 1 for the one existing comment.
        assertEquals("1", detail.commentTv.getText().toString());

        // Tapping a comment makes the next text a reply to it.
        Screens.row(detail.recyclerView, 1).performClick();
        assertTrue(detail.commentEdit.getHint().toString().startsWith("回复"));
        send(detail.commentEdit, "我的回复");
        TestServer.waitUntil(() -> detail.forumEntityList.get(0).getComment().size() == 1);
        // The reply is shown under the comment as "@" plus the comment author's name, then the
        // text.
        assertTrue(Screens.texts(Screens.row(detail.recyclerView, 1)).toString().contains("@" + detail.forumEntityList.get(0).getComment_uname() + " 我的回复"));

        // Then, with the hint back to "我来评论", the text is a comment on the post.
        assertEquals("我来评论", detail.commentEdit.getHint().toString());
        send(detail.commentEdit, "我的评论");
        TestServer.waitUntil(() -> detail.forumEntityList.size() == 2);
        assertEquals("我的评论", detail.forumEntityList.get(1).getContent());
        // The counter reaches 3: the first comment, the reply to it and the new comment, so
        // replies are counted too.
        assertEquals("3", detail.commentTv.getText().toString());
        List<ForumEntity.DataBean> onServer = api().getForum1("" + id, 1, 10).blockingFirst().getData();
        // On the server there are two top-level comments, and the reply sits under the first one
        // rather than among them.
        assertEquals(2, onServer.size());
        assertEquals("我的回复", onServer.get(0).getComment().get(0).getContent());
    }

    @Test
    public void likeAPostOnTheFeedAndInItsDetail() {
        int id = post(13200000030L, "点赞帖子", "");
        TestServer.login(13200000031L);
        MainActivity main = Screens.main();
        // The like is tapped on the feed row. The wait re-reads the row each time, since the row
        // may be rebound after the change.
        feedRow(main.homeFragment, "点赞帖子").findViewById(R.id.praise).performClick();
        TestServer.waitUntil(() -> "1".equals(((TextView) feedRow(main.homeFragment, "点赞帖子").findViewById(R.id.praiseNum)).getText().toString()));
        // is_praise is checked as seen by the liker, who is still logged in.
        assertEquals(1, serverPost(id).getIs_praise());

        // In the detail the same post shows as liked; a second like takes it back.
        DetailedActivity detail = openPost(main, "点赞帖子", 0);
        assertEquals("1", detail.praiseTv.getText().toString());
        detail.praiseLl.performClick();
        TestServer.waitUntil(() -> "0".equals(detail.praiseTv.getText().toString()));
        // The second tap takes the like back, and the server's count drops to 0.
        assertEquals(0, serverPost(id).getPraise_num());
    }

    /** With native graphics the screen lays out between the delete's answer and the reload. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deleteMyOwnPostAndMyOwnComment() {
        // No explicit login follows the seeding: the last post() call leaves phone ...41 logged
        // in, so the feed shows "我的帖子" as its own and the comment on the other post as its own.
        int other = post(13200000040L, "别人的帖子", "");
        comment(13200000041L, other, "要删的评论", "");
        int mine = post(13200000041L, "我的帖子", "");
        MainActivity main = Screens.main();

        // On one's own post, the row's "all" button leads to the delete dialog.
        feedRow(main.homeFragment, "我的帖子").findViewById(R.id.all).performClick();
        confirmDelete();
        TestServer.waitUntil(() -> indexOf(main.homeFragment, "我的帖子") == -1);
        // The deleted post is gone from the server list, not only from the feed.
        assertNull(serverPost(mine));

        DetailedActivity detail = openPost(main, "别人的帖子", 1);
        Screens.row(detail.recyclerView, 1).findViewById(R.id.all).performClick();
        confirmDelete();
        TestServer.waitUntil(() -> detail.forumEntityList.isEmpty() && "0".equals(detail.commentTv.getText().toString()));
        // Deleting the only comment brings both the screen's counter and the server's comment_num
        // to 0.
        assertEquals(0, serverPost(other).getComment_num());
    }

    @Test
    public void reportAPostOrACommentAndHideAPost() {
        // Both posts come from the same phone, the comment from a second phone, and the viewer is
        // a third phone.
        post(13200000050L, "隐藏帖子", "");
        int id = post(13200000050L, "举报帖子", "");
        int comment = comment(13200000051L, id, "被举报的评论", "");
        TestServer.login(13200000052L);
        MainActivity main = Screens.main();

        feedRow(main.homeFragment, "举报帖子").findViewById(R.id.all).performClick();
        tapInPopup(R.id.sign1);
        // sign1 opens the report choices and sign3 picks one; the report records the post id as a
        // string, with "无效内容" as its content.
        tapInPopup(R.id.sign3);
        TestServer.waitUntil(() -> ("" + id).equals(lastReport().get("report_id")));
        assertEquals("无效内容", lastReport().get("content"));

        feedRow(main.homeFragment, "隐藏帖子").findViewById(R.id.all).performClick();
        tapInPopup(R.id.sign2);
        // Hiding is checked without waiting: the post is already out of the fragment's list when
        // the tap returns.
        assertEquals(-1, indexOf(main.homeFragment, "隐藏帖子"));

        DetailedActivity detail = openPost(main, "举报帖子", 1);
        Screens.row(detail.recyclerView, 1).findViewById(R.id.all).performClick();
        tapInPopup(R.id.sign1);
        // For a comment, sign1 is tapped twice, first to open the report choices and then to pick
        // "广告"; the report_id recorded is the comment's id.
        tapInPopup(R.id.sign1);
        TestServer.waitUntil(() -> "广告".equals(lastReport().get("content")));
        assertEquals("" + comment, lastReport().get("report_id"));
    }

    @Test
    public void shareAPostFromTheFeedAndFromItsDetail() throws Exception {
        // An earlier post is shared first, so the last share checked below has to be the second
        // one.
        post(13200000060L, "先分享的帖子", "");
        int id = post(13200000060L, "分享帖子", "");
        TestServer.login(13200000061L);
        MainActivity main = Screens.main();
        feedRow(main.homeFragment, "先分享的帖子").findViewById(R.id.share).performClick();
        tapInPopup(R.id.wx);
        feedRow(main.homeFragment, "分享帖子").findViewById(R.id.share).performClick();
        tapInPopup(R.id.wx);
        ShareAction.Shared last = lastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, last.platform);
        assertEquals("分享帖子", last.title);
        assertEquals("内容分享帖子", last.description);
        assertEquals(TestServer.get().baseUrl() + "page/post?id=" + id, last.url);
        // The shared link opens a page on the test server that contains the post's text.
        assertTrue(new String(fetch(last.url), "UTF-8").contains("内容分享帖子"));

        // In the detail the header shares the post; the bottom button (before scrolling) the app.
        DetailedActivity detail = openPost(main, "分享帖子", 0);
        detail.shareLl.performClick();
        tapInPopup(R.id.pyq);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, lastShare().platform);
        assertEquals(last.url, lastShare().url);
        // The bottom button shares the share_url stored in SPStaticUtils, not the post's link.
        tap(detail, R.id.but);
        tapInPopup(R.id.wx);
        assertEquals(SPStaticUtils.getString("share_url"), lastShare().url);
    }

    @Test
    public void viewAPostsImagesFullScreen() {
        String base = TestServer.get().baseUrl() + "files/media/";
        // The three URLs point at the same image but differ in query, so they stay distinct
        // entries.
        post(13200000070L, "三张图", imageJson(base + "image.png?1", base + "image.png?2", base + "image.png?3"));
        TestServer.login(13200000071L);
        MainActivity main = Screens.main();
        // img2 is the post's second image, so the viewer opens at index 1 and reads "2/3".
        feedRow(main.homeFragment, "三张图").findViewById(R.id.img2).performClick();
        LockImgActivity viewer = next(main, LockImgActivity.class);
        assertEquals(3, viewer.list.size());
        assertEquals(base + "image.png?3", viewer.list.get(2));
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("2/3", viewer.indexText.getText().toString());
        viewer.viewPager.setCurrentItem(2);
        // Moving the pager updates the counter text.
        assertEquals("3/3", viewer.indexText.getText().toString());
    }

    @Test
    public void inAThreadAReplyGoesToTheTappedReplyAndMyOwnReplyCanBeDeleted() {
        int id = post(13200000080L, "长楼", "");
        int top = comment(13200000081L, id, "楼层", "");
        for (int i = 1; i <= 4; i++) comment(13200000082L, id, "楼中回复" + i, "" + top);
        TestServer.login(13200000083L);
        DetailedActivity detail = openPost(Screens.main(), "长楼", 1);
        LinearLayout lines = Screens.row(detail.recyclerView, 1).findViewById(R.id.ll);
        // The last line of the row's reply container opens the thread popup, and the wait checks
        // that all four replies are loaded.
        lines.getChildAt(lines.getChildCount() - 1).performClick();
        TestServer.waitUntil(() -> detail.forum2EntityList.size() == 4);
        RecyclerView thread = detail.popupWindow.getContentView().findViewById(R.id.rv);
        EditText edit = detail.popupWindow.getContentView().findViewById(R.id.edit);

        // The fourth reply is not among the three the thread row carries.
        int fourth = detail.forum2EntityList.get(3).getComment_id();
        Screens.row(thread, 3).performClick();
        send(edit, "回复第四条");
        TestServer.waitUntil(() -> detail.forum2EntityList.size() == 5);
        // The new reply's comment_cid is the tapped fourth reply's id, not the top comment's.
        assertEquals(fourth, detail.forum2EntityList.get(4).getComment_cid());

        // With the plain hint the text answers the thread's comment.
        send(edit, "回复楼层");
        // comment_num reaches 6: four replies, the reply to the fourth and this one; on the
        // server, thread entry 5 has the top comment as its parent.
        TestServer.waitUntil(() -> detail.forumEntityList.get(0).getComment_num() == 6);
        assertEquals(top, api().getForum2("" + top, 1, 10).blockingFirst().getData().get(5).getComment_cid());

        // Row 4 is this user's own reply "回复第四条". Removing it shifts "回复楼层" up to index 4, leaving
        // five entries.
        Screens.row(thread, 4).findViewById(R.id.all).performClick();
        TestServer.waitUntil(() -> detail.forum2EntityList.size() == 5
                && "回复楼层".equals(detail.forum2EntityList.get(4).getContent()));
    }

    @Test
    public void aPhotoFromTheCameraIsAddedToThePost() throws Exception {
        TestServer.login(13200000003L);
        MainActivity main = Screens.main();
        main.homeFragment.getView().findViewById(R.id.add).performClick();
        AddPostBarActivity page = next(main, AddPostBarActivity.class);
        // With no photos yet, the list holds only the add tile, at row 0.
        Screens.row(page.recyclerView, 0).performClick();
        tapInPopup(R.id.type1);
        // The permissions are granted here without checking, because the camera asks for them
        // before the capture is started.
        grantRequested(page);
        Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera writes the photo to the file behind the app's Uri.
        assertTrue(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith(new File(page.photoPath).getName()));
        try (OutputStream out = new FileOutputStream(page.photoPath)) {
            // A 20x10 JPEG is written where the camera would write, so the page reads width 20
            // from the file.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The capture result carries no data intent; the photo is read from photoPath.
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, null);
        // The list now holds the photo plus the add tile.
        assertEquals(2, page.list.size());
        assertEquals(20, page.list.get(0).getWidth());
    }
}

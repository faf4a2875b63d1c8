/*
 * Drives the login screens from the launcher under Robolectric against the test server, and reads
 * the outcome from the stored "tk" token and "u" entry. Screens that move on only after a server
 * reply are followed with waitForNextScreen, which polls until the activity has started another,
 * and then with next, which takes that started activity as the expected class. SMS codes are read
 * back from the test server for each number, so the tests type real codes. No two tests send the
 * same phone number.
 */
package com.daldavan.offer.mvp.view.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiManager;
import app.net.ServiceType;

import com.blankj.utilcode.util.SPStaticUtils;
import com.daldavan.lib_core.base.Api;
import com.daldavan.offer.R;
import com.daldavan.offer.Screens;
import com.daldavan.offer.TestServer;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvp.view.activity.my.PowerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.daldavan.offer.Screens.next;
import static com.daldavan.offer.Screens.tap;
import static com.daldavan.offer.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login jobs, from the launcher: code login/registration, area codes, password login, password
 * reset, guest entry, the agreement pages, and the way back to login when the token expires.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    private static void waitForNextScreen(Activity activity) {
        // peekNextStartedActivity stays null until the activity starts another, which here follows
        // a server reply, so polling keeps the test from looking before the reply has come.
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** Types the six boxes of the code page one digit at a time, as a user does. */
    private static void enterCode(SetCodeActivity page, String code) {
        // The code must have at least six characters, because substring throws on a shorter one.
        int[] boxes = {R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5, R.id.code6};
        for (int i = 0; i < 6; i++) {
            type(page, boxes[i], code.substring(i, i + 1));
        }
    }

    private static String registerWithCode(String phone) {
        Activity login = Screens.launch();
        type(login, R.id.edit, phone);
        tap(login, R.id.login);
        waitForNextScreen(login);
        SetCodeActivity codePage = next(login, SetCodeActivity.class);
        enterCode(codePage, TestServer.get().lastSmsCode(phone));
        waitForNextScreen(codePage);
        next(codePage, MainActivity.class);
        // This returns the token stored under "tk" once the main screen is reached; its one caller
        // ignores the value.
        return SPStaticUtils.getString("tk");
    }

    @Test
    public void launcherIsTheLoginPageAndAStoredTokenSkipsIt() {
        Activity login = Screens.launch();
        assertTrue(login instanceof LoginActivity);
        // Without a stored token, the login page starts nothing.
        assertNull(shadowOf(login).peekNextStartedActivity());

        // A token issued by the test server for this number is stored, so the next launch goes
        // straight to the main screen and finishes the launcher.
        SPStaticUtils.put("tk", TestServer.token(13900000001L));
        Activity again = Screens.launch();
        next(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void newUserRegistersWithSmsCodeAndCanAskForANewOne() {
        Activity login = Screens.launch();
        type(login, R.id.edit, "13900000002");
        tap(login, R.id.login);
        waitForNextScreen(login);
        SetCodeActivity codePage = next(login, SetCodeActivity.class);
        assertEquals("13900000002", ((TextView) codePage.findViewById(R.id.tel)).getText().toString());

        // The resend link shows when the countdown ends; a resend issues a new code.
        codePage.countdownSeconds = 1;
        // Shortening the countdown to one second brings the retrieve link up quickly; the first
        // code is kept so the test can see that the resend replaces it.
        TestServer.waitUntil(() -> codePage.retrieve.getVisibility() == View.VISIBLE);
        String first = TestServer.get().lastSmsCode("13900000002");
        tap(codePage, R.id.retrieve);
        TestServer.waitUntil(() -> !first.equals(TestServer.get().lastSmsCode("13900000002")));

        enterCode(codePage, TestServer.get().lastSmsCode("13900000002"));
        waitForNextScreen(codePage);
        next(codePage, MainActivity.class);
        // Registration stores both a token and the "u" entry.
        assertFalse(SPStaticUtils.getString("tk").isEmpty());
        assertFalse(SPStaticUtils.getString("u").isEmpty());
    }

    @Test
    public void wrongOrMissingInputIsRefused() {
        Activity login = Screens.launch();
        // An empty number is refused with a toast, and no screen is started.
        tap(login, R.id.login);
        assertEquals("请输入手机号", Screens.toast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, R.id.edit, "13900000003");
        tap(login, R.id.login);
        waitForNextScreen(login);
        SetCodeActivity codePage = next(login, SetCodeActivity.class);
        String code = TestServer.get().lastSmsCode("13900000003");
        // The wrong code differs from the real one only in its first digit: 123456 becomes 923456
        // and 987654 becomes 187654, so it can never match.
        String wrong = code.startsWith("9") ? "1" + code.substring(1) : "9" + code.substring(1);
        enterCode(codePage, wrong);
        // A refused code empties the first box, so waiting for that shows the reply has come;
        // after it, no token is stored and no screen has started.
        TestServer.waitUntil(() -> ((TextView) codePage.findViewById(R.id.code1)).getText().length() == 0);
        assertEquals("", SPStaticUtils.getString("tk"));
        assertNull(shadowOf(codePage).peekNextStartedActivity());
    }

    @Test
    public void areaCodeIsPickedFromTheList() {
        Activity login = Screens.launch();
        tap(login, R.id.num);
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        // The picker is started for a result, and Screens.start opens it from the intent it was
        // given.
        CodeActivity codes = (CodeActivity) Screens.start(pick);
        RecyclerView list = codes.findViewById(R.id.rv);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The list is measured and laid out at 1080 by 1920 so its view holders exist; position 1
        // of the three codes is picked, and the picker finishes.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(codes.isFinishing());
        // The picker's result code and intent are handed back by hand, after which the login page
        // shows +852.
        shadowOf(login).receiveResult(pick, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        assertEquals("+852", ((TextView) login.findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void passwordIsResetThroughTheCodeAndThenUsedToLogIn() {
        // The number is registered first and the stored values are cleared, so the flow starts
        // logged out with an existing account.
        registerWithCode("13900000004");
        SPStaticUtils.clear();

        Activity login = Screens.launch();
        tap(login, R.id.pwordLogin);
        PwordLoginActivity pword = next(login, PwordLoginActivity.class);
        tap(pword, R.id.forgetPword);
        RetrieveActivity retrieve = next(pword, RetrieveActivity.class);
        type(retrieve, R.id.edit, "13900000004");
        tap(retrieve, R.id.login);
        waitForNextScreen(retrieve);
        SetCodeActivity codePage = next(retrieve, SetCodeActivity.class);
        enterCode(codePage, TestServer.get().lastSmsCode("13900000004"));
        waitForNextScreen(codePage);
        // After the code is entered, the flow goes to the new-password page, and saving the
        // password leads to the password login.
        SetPassWordActivity newPassword = next(codePage, SetPassWordActivity.class);
        type(newPassword, R.id.edit, "secret123");
        tap(newPassword, R.id.modify);
        waitForNextScreen(newPassword);

        PwordLoginActivity again = next(newPassword, PwordLoginActivity.class);
        type(again, R.id.edit, "13900000004");
        type(again, R.id.editPword, "secret123");
        tap(again, R.id.login);
        waitForNextScreen(again);
        next(again, MainActivity.class);
        assertFalse(SPStaticUtils.getString("tk").isEmpty());
    }

    @Test
    public void aNumberStartingWithZeroRegistersByCodeAndLogsInByPassword() {
        // The screens send the number as a long, so the server knows 0912345678 as 912345678.
        Activity login = Screens.launch();
        type(login, R.id.edit, "0912345678");
        tap(login, R.id.login);
        waitForNextScreen(login);
        SetCodeActivity codePage = next(login, SetCodeActivity.class);
        // The SMS code is looked up under the number without its zero.
        enterCode(codePage, TestServer.get().lastSmsCode("912345678"));
        waitForNextScreen(codePage);
        next(codePage, MainActivity.class);

        // A new password is set through the Api directly, and blockingFirst waits for each reply,
        // so the code read next is the one just sent. Integer.parseInt drops a leading zero of the
        // code, so 012345 is sent as 12345.
        Api api = ApiManager.getInstance().getService(ServiceType.NULL).getRetrofit().create(Api.class);
        api.getCode(912345678L, 2).blockingFirst();
        api.findPwd(912345678L, 2, "secret123", Integer.parseInt(TestServer.get().lastSmsCode("912345678"))).blockingFirst();
        SPStaticUtils.clear();
        login = Screens.launch();
        tap(login, R.id.pwordLogin);
        PwordLoginActivity pword = next(login, PwordLoginActivity.class);
        // The number is typed with its zero again, and the login still reaches the main screen.
        type(pword, R.id.edit, "0912345678");
        type(pword, R.id.editPword, "secret123");
        tap(pword, R.id.login);
        waitForNextScreen(pword);
        next(pword, MainActivity.class);
        assertFalse(SPStaticUtils.getString("tk").isEmpty());
    }

    @Test
    public void guestEntersWithoutLoggingIn() {
        Activity login = Screens.launch();
        tap(login, R.id.visitorLogin);
        MainActivity main = next(login, MainActivity.class);
        TestServer.waitUntil(() -> main.homeFragment.dataLoaded);
        // The home data has loaded and TestServer.settle has run before the test checks that no
        // screen opened and no token was stored.
        TestServer.settle();
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals("", SPStaticUtils.getString("tk"));
    }

    @Test
    public void agreementAndPrivacyPagesOpenWithTheServersAddresses() {
        Activity login = Screens.launch();
        tap(login, R.id.agreement);
        // The agreement intent targets PowerActivity with a title and a url under the test
        // server's base URL; starting it opens the page with those extras.
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(PowerActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").startsWith(TestServer.get().baseUrl()));
        Screens.start(agreement);

        tap(login, R.id.privacy);
        // The privacy link builds the same kind of intent with its own title.
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").startsWith(TestServer.get().baseUrl()));
    }

    @Test
    public void anExpiredTokenBringsTheLoginPageBack() {
        SPStaticUtils.put("tk", TestServer.token(13900000005L));
        Activity login = Screens.launch();
        MainActivity main = next(login, MainActivity.class);
        TestServer.waitUntil(() -> main.homeFragment.dataLoaded);

        // Logging in on another device replaces the token; the practice tab's request meets -100.
        TestServer.token(13900000005L);
        Screens.tab(main, 2);

        // The main screen then starts the login page, and the stored token is cleared.
        TestServer.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, LoginActivity.class);
        assertEquals("", SPStaticUtils.getString("tk"));
    }
}

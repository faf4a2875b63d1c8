/*
 * Checks the order of view calls made by the base presenter observers, using views built as
 * dynamic proxies that record each method name. With an expired token, LoadingObserver calls
 * showLoading, passes the answer to showUser, calls hideLoading and then calls requestLogin. With
 * a valid token, requestLogin does not appear. SilentObserver also reaches requestLogin but never
 * calls showLoading or hideLoading.
 */
package com.daldavan.lib_core.mvp.presenter;

import app.mvp.model.HomeModel;

import com.blankj.utilcode.util.SPStaticUtils;
import com.daldavan.offer.TestServer;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;
import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.presenter.practice.PracticePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import practice.presenter.PracticePresenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The observers ask the view for the login page (requestLogin) once a request met an expired token.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    /**
     * Holds method names in call order; JUnit creates a new test instance per test, so the list
     * starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    private <V> V recordingView(Class<V> type) {
        // Every recorded call returns null, so only view methods that are void or return an object
        // type can be proxied this way.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // equals, hashCode and toString go to the test object itself; otherwise they would be
            // recorded, and hashCode's int result would fail on null.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            calls.add(method.getName());
            return null;
        }));
    }

    @Before
    public void setUp() {
        TestServer.get();
        SPStaticUtils.clear();
    }

    @Test
    public void loadingObserverDismissesThenAsksForLoginOnExpiredToken() {
        SPStaticUtils.put("tk", "expired");
        new HomePresenter(new HomeModel(), recordingView(ContractHome.HomeView.class)).loadUser();

        // The request runs off the test thread, so the check waits for requestLogin, the last
        // expected call, before comparing the list.
        TestServer.waitUntil(() -> calls.contains("requestLogin"));

        // The exact list shows that showUser still runs for the expired answer and that
        // requestLogin comes after hideLoading.
        assertEquals(Arrays.asList("showLoading", "showUser", "hideLoading", "requestLogin"), calls);
    }

    @Test
    public void loadingObserverOnlyDismissesOnGoodAnswer() {
        SPStaticUtils.put("tk", TestServer.token(13800000002L));
        new HomePresenter(new HomeModel(), recordingView(ContractHome.HomeView.class)).loadUser();

        // With a good token, hideLoading is the last expected call.
        TestServer.waitUntil(() -> calls.contains("hideLoading"));

        assertEquals(Arrays.asList("showLoading", "showUser", "hideLoading"), calls);
    }

    @Test
    public void silentObserverAsksForLoginOnExpiredToken() {
        SPStaticUtils.put("tk", "expired");
        new PracticePresenter(new PracticePresenter2(), recordingView(ContractPractice.PracticeView.class))
                .addAudio("1", "1", "1", "http://x/a.wav", "3", "1");

        TestServer.waitUntil(() -> calls.contains("requestLogin"));

        // Only the absence of the loading calls is checked here; the answer passed to the view is
        // not.
        assertFalse(calls.contains("showLoading"));
        assertFalse(calls.contains("hideLoading"));
    }
}

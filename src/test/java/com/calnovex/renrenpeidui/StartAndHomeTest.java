/*
 * Covers the app from launch to the home tab under Robolectric, with the MockBackend rule
 * answering every request. The splash tests store token and login state through TheUtils and let
 * four seconds of main-looper time pass. They then check the token-login request and what each
 * answer code does to the cache and to the next started activity. The MainActivity tests queue the
 * hot-article answer before building the activity, because creating it sends that request. They
 * then check tab switching, fragment reuse after recreation, the list's header and rows, and the
 * login gate in front of an article page.
 */
package com.calnovex.renrenpeidui;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.always.library.BannerView.BannerView;
import com.calnovex.renrenpeidui.activitys.*;
import com.calnovex.renrenpeidui.fragment.*;
import com.calnovex.renrenpeidui.utils.TheUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: splash and token login, bottom tabs and double back, home list, banner, shortcuts, articles. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    @Rule public MockBackend backend = new MockBackend();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetStatics() {
        // LoginActivity.api is static and so outlives each test's activities; clearing it stops
        // one test's value from reaching the next.
        LoginActivity.api = null;
    }

    private String cache(String... keys) {
        StringBuilder s = new StringBuilder();
        // Each value is followed by "|", so a key cleared to empty text shows as nothing between
        // two bars, as in "0||||".
        for (String k : keys) s.append(TheUtils.getHuanCun(app, k)).append('|');
        return s.toString();
    }

    private StartActivity splash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Four seconds of main-looper time let the splash's delayed step run before the test looks
        // at requests or started activities.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return start;
    }

    private StartActivity splashWithToken(String answer) throws Exception {
        // A stored token with is_login 1 makes the splash send the token login before main opens.
        TheUtils.huanCun(app, "OLD", "token");
        TheUtils.huanCun(app, "1", "is_login");
        TheUtils.huanCun(app, "Ann", "nickName");
        backend.answer(answer);
        StartActivity start = splash();
        RecordedRequest req = backend.request();
        assertEquals("/suanming/userTokenLogin", req.getPath());
        assertEquals("token=OLD", MockBackend.form(req));
        return start;
    }

    @Test
    public void splashWithoutTokenOpensMain() throws Exception {
        StartActivity start = splash();
        // With no token stored, main opens and the only request is main's own article list.
        MockBackend.next(MainActivity.class);
        assertTrue(start.isFinishing());
        assertEquals("/suanming/hotArtList", backend.request().getPath());
    }

    @Test
    public void splashToken2000RefreshesLogin() throws Exception {
        StartActivity start = splashWithToken("{\"code\":2000,\"msg\":\"ok\",\"data\":{\"token\":\"NEW\","
                + "\"userInfo\":{\"uid\":\"7\",\"nickName\":\"Bo\",\"headimgurl\":\"http://h/b.png\"}}}");
        MockBackend.next(MainActivity.class);
        assertTrue(start.isFinishing());
        // A 2000 answer replaces the token, stores uid, nickName and headimgurl, and leaves
        // is_login at 1.
        assertEquals("NEW|7|Bo|http://h/b.png|1|", cache("token", "userid", "nickName", "headimgurl", "is_login"));
    }

    @Test
    public void splashToken4010ClearsLogin() throws Exception {
        splashWithToken("{\"code\":4010,\"msg\":\"登录已过期\"}");
        MockBackend.next(MainActivity.class);
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        // A 4010 answer shows the server's msg as a toast and empties the stored login values,
        // with is_login set to 0.
        assertEquals("0||||", cache("is_login", "token", "nickName", "userid"));
    }

    @Test
    public void splashOtherCodeStays() throws Exception {
        StartActivity start = splashWithToken("{\"code\":5000,\"msg\":\"busy\"}");
        // settle() lets the answer be handled first, so finding no started activity means the 5000
        // code really started nothing.
        MockBackend.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(start.isFinishing());
        assertEquals("OLD|1|", cache("token", "is_login"));
    }

    @Test
    public void splashTokenRequestFailingOpensMainKeepingLogin() throws Exception {
        // A body that is not JSON still opens main, and the stored login is kept.
        StartActivity start = splashWithToken("<html>502 Bad Gateway</html>");
        MockBackend.next(MainActivity.class);
        assertTrue(start.isFinishing());
        assertEquals("OLD|1|", cache("token", "is_login"));
    }

    private MainActivity main(String articles) throws Exception {
        // articles is the comma-joined content of the data array; an empty string gives an empty
        // list.
        backend.answer("{\"code\":2000,\"data\":[" + articles + "]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("/suanming/hotArtList", backend.request().getPath());
        return main;
    }

    private static void assertTab(MainActivity main, Class<?> shown, int... icons) {
        // Fragment transactions run on the main looper, so it is idled before visibility is read.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the fragment of the shown class may be visible; its class name is the failure
            // message.
            assertEquals(f.getClass().getSimpleName(), f.getClass() == shown, f.isVisible());
        }
        int[] ids = {R.id.iv_homepage, R.id.iv_message, R.id.iv_personal};
        for (int i = 0; i < 3; i++) {
            ImageView iv = main.findViewById(ids[i]);
            // icons lists, in home, message, personal order, the mipmap each tab image was created
            // from: _true for the selected tab, _false for the others.
            assertEquals(icons[i], shadowOf(iv.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tabsSwitchAndDoubleBackLeaves() throws Exception {
        MainActivity main = main("");
        int home = R.mipmap.iv_homepage_true, msg = R.mipmap.iv_message_false, me = R.mipmap.iv_personal_false;
        assertTab(main, HomePageFragment.class, home, msg, me);
        main.findViewById(R.id.ll_zixun).performClick();
        assertTab(main, MessageFragment.class, R.mipmap.iv_homepage_false, R.mipmap.iv_message_true, me);
        main.findViewById(R.id.ll_wode).performClick();
        assertTab(main, PersonalFragment.class, R.mipmap.iv_homepage_false, msg, R.mipmap.iv_personal_true);
        main.findViewById(R.id.ll_home).performClick();
        assertTab(main, HomePageFragment.class, home, msg, me);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press shows the toast and keeps main open; a second press right after it
        // finishes the activity.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainKeepsOneFragmentPerTab() throws Exception {
        // One answer per creation of MainActivity: one for setup and one for recreate.
        backend.answer("{\"code\":2000,\"data\":[]}");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.ll_wode).performClick();
        shadowOf(getMainLooper()).idle();
        backend.answer("{\"code\":2000,\"data\":[]}");
        MainActivity main = c.recreate().get();
        main.findViewById(R.id.ll_home).performClick();
        assertTab(main, HomePageFragment.class, R.mipmap.iv_homepage_true, R.mipmap.iv_message_false, R.mipmap.iv_personal_false);
        // Only the home and personal tabs were shown, so exactly two BaseFragment instances means
        // the recreated activity reuses the restored fragments rather than adding new ones.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count());
    }

    @Test
    public void tabFragmentsHoldTheRunningApp() throws Exception {
        MainActivity main = main("");
        main.findViewById(R.id.ll_wode).performClick();
        shadowOf(getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Each BaseFragment's application field must be the very object the test runs with.
            if (f instanceof BaseFragment) assertSame(app, ReflectionHelpers.getField(f, "application"));
        }
    }

    private static RecyclerView list(MainActivity main) {
        return MockBackend.list(main.findViewById(R.id.pull_recyclerview));
    }

    /** Row 0 is the header; the articles follow. */
    private static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        // Building and binding a holder directly yields a row's views whether or not the list has
        // laid that row out.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static final String ART = "{\"id\":\"42\",\"title\":\"桃花运\",\"readNum\":15,\"thumbnail\":[\"http://i/1.png\"]}";

    @Test
    public void homeShowsArticlesBannerAndShortcuts() throws Exception {
        RecyclerView rv = list(main(ART + ",{\"id\":\"43\",\"title\":\"属相\",\"readNum\":3,\"thumbnail\":[\"x\"]}"));
        // Two articles plus the header make three items.
        MockBackend.await(() -> rv.getAdapter().getItemCount() == 3);
        View second = row(rv, 2);
        assertEquals("属相", text(second, R.id.tv_title));
        // readNum 3 is shown as "3人浏览".
        assertEquals("3人浏览", text(second, R.id.tv_readNum));
        assertEquals("桃花运", text(row(rv, 1), R.id.tv_title));
        View header = row(rv, 0);
        // The banner's pager reports two pages.
        assertEquals(2, ((BannerView) header.findViewById(R.id.banner)).getViewPager().getAdapter().getCount());
        int[] ids = {R.id.ll_shenchen, R.id.ll_Bloodtype, R.id.ll_shengxiao, R.id.ll_xingzuo, R.id.iv_fengshui};
        Class<?>[] opens = {EightusActivity.class, BloodtypeActivity.class, ShengXiaoActivity.class,
                XingzuoActivity.class, FongShuiActivity.class};
        Activity last = null;
        for (int i = 0; i < ids.length; i++) {
            // The shortcuts are clicked in order and each must start its own screen; next()
            // consumes the started intent, so the following check sees only the new one.
            header.findViewById(ids[i]).performClick();
            last = MockBackend.next(opens[i].asSubclass(Activity.class));
        }
        // The 风水 shortcut passes its title as an extra.
        assertEquals("风水命理", last.getIntent().getStringExtra("title"));
    }

    @Test
    public void articleNeedsLoginThenOpensItsPage() throws Exception {
        RecyclerView rv = list(main(ART));
        MockBackend.await(() -> rv.getAdapter().getItemCount() == 2);
        View item = row(rv, 1).findViewById(R.id.ll_item);
        // Without is_login, the tap opens LoginActivity and sends no request: the next recorded
        // request is the one checked below.
        item.performClick();
        MockBackend.next(LoginActivity.class);
        // Storing is_login 1 and a token is enough for the second tap to send the article request.
        TheUtils.huanCun(app, "1", "is_login");
        TheUtils.huanCun(app, "TK", "token");
        backend.answer("{\"code\":2000,\"data\":{\"content_url\":\"http://art/42.html\"}}");
        item.performClick();
        RecordedRequest req = backend.request();
        assertEquals("/suanming/ArtInfo", req.getPath());
        // The stored token travels as a request header and the article id goes in the form.
        assertEquals("TK", req.getHeader("token"));
        assertEquals("artId=42", MockBackend.form(req));
        WebView web = MockBackend.next(ArtInfoActivity.class).findViewById(R.id.wv_content);
        // ArtInfoActivity loads the answer's content_url in its WebView.
        assertEquals("http://art/42.html", shadowOf(web).getLastLoadedUrl());
    }
}

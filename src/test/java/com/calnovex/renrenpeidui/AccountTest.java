/*
 * Drives the account screens under Robolectric against a mock HTTP backend. Each test queues
 * replies with answer, performs taps, then reads the recorded requests back in order and checks
 * the paths, form bodies, token header, toasts, cache keys and which activity started next. WeChat
 * is faked by installing a package carrying the SDK's expected signature and by building a
 * callback intent that the SDK accepts.
 */
package com.calnovex.renrenpeidui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.renrenpeidui.activitys.*;
import com.calnovex.renrenpeidui.utils.TheUtils;
import com.calnovex.renrenpeidui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static com.calnovex.renrenpeidui.MockBackend.next;
import static com.calnovex.renrenpeidui.MockBackend.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-17: WeChat login, my page with its login gate and logout, share, feedback, about, collection. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule public MockBackend backend = new MockBackend();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The WeChat results and the api fields of LoginActivity and ShareActivity are static, so
     * without this reset they would carry over into the next test.
     */
    @After
    public void resetStatics() {
        WXEntryActivity.resp = null;
        WXEntryActivity.code = null;
        LoginActivity.api = null;
        ShareActivity.api = null;
    }

    /**
     * Joins the cached values, each followed by a bar. After logout, 0 followed by two cleared
     * keys gives 0|||, which shows cleared values read as empty strings.
     */
    private String cache(String... keys) {
        StringBuilder s = new StringBuilder();
        for (String k : keys) s.append(TheUtils.getHuanCun(app, k)).append('|');
        return s.toString();
    }

    /**
     * Writes the same cache keys the app checks for a session: is_login 1, token TK and nickName
     * Ann.
     */
    private void login() {
        TheUtils.huanCun(app, "1", "is_login");
        TheUtils.huanCun(app, "TK", "token");
        TheUtils.huanCun(app, "Ann", "nickName");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Registers a com.tencent.mm package whose signature is the one the SDK compares against, read
     * by reflection from the SDK, so the app's installed check passes.
     */
    private void installWeChat() throws Exception {
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        p.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    /** The extras of the request the app handed to WeChat. */
    private Bundle sentToWeChat() {
        // Consumes the next started activity, so each call checks a different intent.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", i.getComponent().getPackageName());
        return i.getExtras();
    }

    private static <T extends Activity> T build(Class<T> type) {
        // setup takes the activity through create, start and resume, which runs the BaseActivity
        // hooks.
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void wechatLoginCachesUserAndCloses() throws Exception {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        c.get().findViewById(R.id.tv_wx_login).performClick();
        // Before WeChat is installed, the click only shows a toast and starts nothing.
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());
        installWeChat();
        c.get().findViewById(R.id.tv_wx_login).performClick();
        assertEquals("snsapi_userinfo", sentToWeChat().getString("_wxapi_sendauth_req_scope"));
        // Pausing here lets the later resume trigger LoginActivity's onResume, which reads
        // WXEntryActivity's code.
        c.pause();
        // Three replies are queued in the order the app asks: the code exchange, the WeChat
        // profile, then the app's own login.
        backend.answer("{\"access_token\":\"AT\",\"openid\":\"OID\"}");
        backend.answer("{\"openid\":\"OID\",\"nickname\":\"Bo\",\"headimgurl\":\"http://h/b.png\"}");
        backend.answer("{\"code\":2000,\"msg\":\"ok\",\"data\":{\"token\":\"TK\","
                + "\"userInfo\":{\"uid\":\"9\",\"nickName\":\"Bo\",\"headimgurl\":\"http://h/b.png\"}}}");
        SendAuth.Resp r = new SendAuth.Resp();
        r.code = "CODE123";
        r.errCode = 0;
        Bundle b = new Bundle();
        r.toBundle(b);
        Intent i = new Intent(app, WXEntryActivity.class).putExtras(b);
        // These extras mimic a message from WeChat. The checksum is made with the SDK's own helper
        // over content, version and package, so handleIntent accepts the intent.
        String content = "weixin://sendresp?appid=x", pkg = "com.tencent.mm";
        int ver = 0x27000d00;
        i.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        i.putExtra("_mmessage_content", content);
        i.putExtra("_mmessage_sdkVersion", ver);
        i.putExtra("_mmessage_appPackage", pkg);
        i.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, ver, pkg));
        // The entry activity stores the code and finishes during setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, i).setup().get().isFinishing());
        assertEquals("CODE123", WXEntryActivity.code);
        c.resume();
        // Waits until the whole chain of three requests has finished and closed the login screen.
        MockBackend.await(() -> c.get().isFinishing());
        String token = backend.request().getPath();
        // The code from the callback must appear as a query parameter of the exchange request.
        assertTrue(token, token.startsWith("/sns/oauth2/access_token?") && token.contains("&code=CODE123&"));
        assertEquals("/sns/userinfo?access_token=AT&openid=OID", backend.request().getPath());
        RecordedRequest req = backend.request();
        assertEquals("/suanming/userLogin", req.getPath());
        // The WeChat profile's nickname, openid and headimgurl are posted under the app's own key
        // names.
        assertEquals("nickName=Bo&openId=OID&headImgUrl=http://h/b.png", MockBackend.form(req));
        // Order: is_login, token, userid, nickName, headimgurl, all taken from the login reply.
        assertEquals("1|TK|9|Bo|http://h/b.png|", cache("is_login", "token", "userid", "nickName", "headimgurl"));
    }

    private MainActivity myPage() throws Exception {
        // The home page fetches once on start; answering with an empty list and consuming that
        // request keeps later request() calls lined up with their own actions.
        backend.answer("{\"code\":2000,\"data\":[]}");
        MainActivity main = build(MainActivity.class);
        backend.request();
        main.findViewById(R.id.ll_wode).performClick();
        // Runs the posted UI work so the 我的 page shows its final state.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    @Test
    public void myPageLoggedOutAsksForLogin() throws Exception {
        MainActivity main = myPage();
        assertEquals("注册/登录", text(main, R.id.tv_login));
        assertEquals(View.GONE, main.findViewById(R.id.tv_tuichu).getVisibility());
        // When logged out, collection, share, feedback and the name line all lead to the login
        // screen.
        for (int id : new int[]{R.id.ll_collect, R.id.ll_share, R.id.ll_feedback, R.id.tv_login}) {
            main.findViewById(id).performClick();
            next(LoginActivity.class);
        }
        // About needs no login.
        main.findViewById(R.id.ll_aboutus).performClick();
        next(AboutUsActivity.class);
    }

    @Test
    public void myPageLoggedInOpensPagesAndLogsOut() throws Exception {
        login();
        MainActivity main = myPage();
        assertEquals("Ann", text(main, R.id.tv_login));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_tuichu).getVisibility());
        main.findViewById(R.id.ll_collect).performClick();
        next(CollectActivity.class);
        main.findViewById(R.id.ll_share).performClick();
        next(ShareActivity.class);
        main.findViewById(R.id.ll_feedback).performClick();
        next(FeedbackActivity.class);
        // A 4010 reply is not success: the logout request still goes out with the cached token as
        // a header, but the name stays.
        backend.answer("{\"code\":4010}");
        main.findViewById(R.id.tv_tuichu).performClick();
        RecordedRequest req = backend.request();
        assertEquals("/suanming/tokenLayout", req.getPath());
        assertEquals("TK", req.getHeader("token"));
        settle();
        assertEquals("Ann", text(main, R.id.tv_login));
        // A 2000 reply logs out: the name goes back to 注册/登录, the logout button hides, and the
        // cache clears.
        backend.answer("{\"code\":2000}");
        main.findViewById(R.id.tv_tuichu).performClick();
        MockBackend.await(() -> text(main, R.id.tv_login).equals("注册/登录"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_tuichu).getVisibility());
        assertEquals("0|||", cache("is_login", "token", "nickName"));
    }

    private ShareActivity share(int id) {
        ShareActivity s = build(ShareActivity.class);
        s.findViewById(id).performClick();
        return s;
    }

    @Test
    public void shareTargetsCloseTheSheetExceptQzone() throws Exception {
        installWeChat();
        // ll_weixin must send scene 0 and ll_weixin_pyq scene 1, both with the same page address.
        for (int scene = 0; scene < 2; scene++) {
            assertTrue(share(scene == 0 ? R.id.ll_weixin : R.id.ll_weixin_pyq).isFinishing());
            Bundle sent = sentToWeChat();
            assertEquals(scene, sent.getInt("_wxapi_sendmessagetowx_req_scene"));
            assertEquals("http://download.example/share.html", sent.getString("_wxwebpageobject_webpageUrl"));
        }
        assertTrue(share(R.id.tv_finish).isFinishing());
        // The QQ item closes the sheet even though QQ is missing.
        assertTrue(share(R.id.ll_qq).isFinishing());
        assertEquals("授权失败未安装QQ", ShadowToast.getTextOfLatestToast());
        // Cleared so the next check sees only the QQ Zone item's own toast.
        ShadowToast.reset();
        // The QQ Zone item shows the same toast but leaves the sheet open.
        assertFalse(share(R.id.ll_qq_pyq).isFinishing());
        assertEquals("授权失败未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsTextAndClosesOn2000() throws Exception {
        login();
        FeedbackActivity f = build(FeedbackActivity.class);
        f.findViewById(R.id.tv_send).performClick();
        // An empty text shows a toast and sends nothing.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.tv_edit)).setText("好用");
        backend.answer("{\"code\":4010}");
        f.findViewById(R.id.tv_send).performClick();
        RecordedRequest req = backend.request();
        assertEquals("/suanming/addAdvice", req.getPath());
        assertEquals("TK", req.getHeader("token"));
        assertEquals("content=好用", MockBackend.form(req));
        // With 4010 the screen stays open, and the next send is a new request.
        settle();
        assertFalse(f.isFinishing());
        backend.answer("{\"code\":2000}");
        f.findViewById(R.id.tv_send).performClick();
        MockBackend.await(f::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // Only the two sends that had text reached the backend, which proves the empty send made
        // no request.
        assertEquals(2, backend.server.getRequestCount());
    }

    @Test
    public void aboutShowsVersion() {
        AboutUsActivity a = build(AboutUsActivity.class);
        assertEquals("关于我们", text(a, R.id.tv_title_name));
        // The version comes from TheUtils.packageName; 1.0 is what this test build reports.
        assertEquals("版本号：1.0", text(a, R.id.tv_version));
    }

    @Test
    public void collectionHasTitleAndBack() {
        CollectActivity c = build(CollectActivity.class);
        assertEquals("我的收藏", text(c, R.id.tv_title_name));
        c.findViewById(R.id.iv_finish).performClick();
        // The back area finishes the screen.
        assertTrue(c.isFinishing());
    }
}

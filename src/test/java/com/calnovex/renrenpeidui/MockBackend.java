package com.calnovex.renrenpeidui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.always.library.Http.OkHttpUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's servers for a test: a MockWebServer that every request of the app reaches through the
 * OkHttpUtils client, answering what the test queues; and the waits that asynchronous answers need.
 */
public class MockBackend extends ExternalResource {

    /**
     * Every request the app sends in a test lands here, and each answer is consumed in the order
     * it was queued.
     */
    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        server.start();
        HttpUrl local = server.url("/");
        // Only the scheme, host and port are replaced, so the app's path, query and headers reach
        // the server unchanged and tests can assert on them. Any base URL the app uses is sent to
        // this server.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .scheme("http").host(local.host()).port(local.port()).build()).build())).build());
    }

    @Override
    protected void after() {
        // A failed shutdown is ignored so that teardown cannot hide the test's own result.
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** Queues the next answer. */
    public void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** The next request the app sent, waiting for it. */
    public RecordedRequest request() throws InterruptedException {
        // Returns null after five seconds; the assert turns that into a readable failure instead
        // of a later NullPointerException.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request sent", request);
        return request;
    }

    /** The form body of a request, decoded. */
    public static String form(RecordedRequest request) throws Exception {
        // The whole body is decoded at once, so tests compare against a plain "k=v&k=v" string. An
        // '&' or '=' inside a value would look like a separator.
        return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds. Each round advances the looper by 10 ms and sleeps 20 ms of real time,
        // which lets OkHttp's background threads deliver. That is about 5 s in total.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a condition reached in the final
        // round still passes.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** Waits until the app has handled every answer. */
    public static void settle() throws InterruptedException {
        // Waiting until no calls are running means each callback has already posted its work. The
        // following idle then runs that work on the main thread.
        await(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list inside a PullRecyclerView. */
    public static RecyclerView list(ViewGroup pull) {
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) pull.getChildAt(i);
            }
        }
        throw new AssertionError("no RecyclerView");
    }

    /**
     * Waits for the activity the app starts next and builds it from that intent, written to a
     * Parcel and read back as a phone does.
     */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue. The first intent
        // found is therefore kept in started[0] and never fetched again on later polls.
        await(() -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        started[0].writeToParcel(parcel, 0);
        // Rewinds the parcel; without this, reading would start at the end of the written data.
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }
}

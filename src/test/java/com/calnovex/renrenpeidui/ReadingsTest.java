/*
 * Checks the 风水, 姓名算命 and 周公解梦 screens under Robolectric, with each answer queued on the
 * MockBackend rule before the action that sends its request. The name test uses obj() to give
 * every nested field the value "object.key", so each expected text shows which object and key fed
 * the view. The dream test drives one list through its first load, paging, pull to refresh and a
 * tap that opens the reading, checking the form of every request on the way.
 */
package com.calnovex.renrenpeidui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.renrenpeidui.activitys.FongShuiActivity;
import com.calnovex.renrenpeidui.activitys.JiemengActivity;
import com.calnovex.renrenpeidui.activitys.NameActivity;
import com.calnovex.renrenpeidui.activitys.NameResultActivity;
import com.calnovex.renrenpeidui.activitys.Zhougong_ListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static com.calnovex.renrenpeidui.PairingTest.assertTexts;
import static com.calnovex.renrenpeidui.MockBackend.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9–11 (风水 list, 姓名算命 to result, 周公解梦 list, paging and reading) and 姓名算命's empty fields. */
@RunWith(RobolectricTestRunner.class)
public class ReadingsTest {

    @Rule public MockBackend backend = new MockBackend();

    @Test
    public void fongShuiShowsTitleAndSevenAlternatingRows() {
        FongShuiActivity a = Robolectric.buildActivity(FongShuiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FongShuiActivity.class).putExtra("title", "风水命理")).setup().get();
        assertTexts(a, "tv_title_name=风水命理");
        RecyclerView list = a.findViewById(R.id.lv_recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The 风水 list is built without any server answer and holds seven rows.
        assertEquals(7, adapter.getItemCount());
        for (int i = 0; i < 7; i++) {
            // Building a holder for each row's view type shows which layout that row uses: even
            // rows have ll_item as root, odd rows do not.
            int layoutRoot = adapter.createViewHolder(list, adapter.getItemViewType(i)).itemView.getId();
            assertEquals("row " + i, i % 2 == 0, layoutRoot == R.id.ll_item);
        }
    }

    @Test
    public void nameSendsSurnameAndNameAndShowsEveryField() throws Exception {
        NameActivity a = Robolectric.buildActivity(NameActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.edit_surname)).setText("张");
        ((TextView) a.findViewById(R.id.edit_name)).setText("三");
        // obj() output ends in a comma, so the closing "x":0 is what lets the data object end
        // validly.
        backend.answer("{\"code\":2000,\"data\":{\"xmdf\":\"88\"," + obj("xm_arr", "xing1gb", "ming1gb", "ming2gb", "xing1py", "ming1py", "ming2py")
                + obj("bh_wh_arr", "bihua1", "bihua3", "bihua4") + obj("tdr_ge", "tiange", "tian_sancai", "renge", "ren_sancai", "waige", "waige_sancai")
                + obj("tiangearr", "yy", "content") + obj("rengearr", "yy", "content") + obj("digearr", "yy", "content")
                + obj("waigearr", "yy", "content") + obj("rssancai", "sancai", "yy", "content") + "\"x\":0}}");
        a.findViewById(R.id.tv_send).performClick();
        RecordedRequest r = backend.request();
        assertEquals("/suanming/nameMeasuring", r.getPath());
        assertEquals("surname=张&name=三", MockBackend.form(r));

        NameResultActivity res = next(NameResultActivity.class);
        // Titles and headings join surname and name into 张三; the bracketed texts combine two
        // tdr_ge fields, such as tiange with tian_sancai.
        assertTexts(res, "tv_title_name=张三名称评分|tv_xmdf=张三的姓名评分：88分|tv_us_message=张三的信息："
                + "|tv_xing1gb=xm_arr.xing1gb|tv_ming1gb=xm_arr.ming1gb|tv_ming2gb=xm_arr.ming2gb|tv_xing1py=xm_arr.xing1py"
                + "|tv_ming1py=xm_arr.ming1py|tv_ming2py=xm_arr.ming2py|tv_bihua1=bh_wh_arr.bihua1|tv_bihua3=bh_wh_arr.bihua3"
                + "|tv_bihua4=bh_wh_arr.bihua4|tv_tian_sancai=天格：tdr_ge.tiange(tdr_ge.tian_sancai)"
                + "|tv_ren_sancai=人格：tdr_ge.renge(tdr_ge.ren_sancai)|tv_weige=外格：tdr_ge.waige(tdr_ge.waige_sancai)"
                + "|tv_tiange_xiangjie=天格：tdr_ge.tiange的解析：|tv_tiangearr_yy=tiangearr.yy|tv_tiangearr_content=tiangearr.content"
                + "|tv_renge_xiangjie=人格：tdr_ge.renge|tv_renge_yy=rengearr.yy|tv_renge_content=rengearr.content"
                + "|tv_dige_yy=digearr.yy|tv_dige_content=digearr.content|tv_waige_yy=waigearr.yy|tv_waige_content=waigearr.content"
                + "|tv_sancai=rssancai.sancai|tv_sancai_yy=rssancai.yy|tv_sancai_content=rssancai.content");
    }

    @Test
    public void nameAsksForSurnameThenNameAndSendsNothing() {
        NameActivity a = Robolectric.buildActivity(NameActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.edit_name)).setText("三");
        // The surname is checked first: with only the name set, the toast asks for 姓.
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入姓", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.edit_surname)).setText("张");
        ((TextView) a.findViewById(R.id.edit_name)).setText("");
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入名", ShadowToast.getTextOfLatestToast());
        // Neither rejected click reached the server.
        assertEquals(0, backend.server.getRequestCount());
    }

    @Test
    public void zhougongListsPagesInTwoColumnsRefreshesAndOpensTheReading() throws Exception {
        // Queued before the activity is built, because creating it sends the page-1 request.
        backend.answer(dreams(1, 24));
        Zhougong_ListActivity a = Robolectric.buildActivity(Zhougong_ListActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), Zhougong_ListActivity.class).putExtra("title", "蛇")).setup().get();
        assertPage("1");
        ViewGroup pull = a.findViewById(R.id.pull_recyclerview);
        RecyclerView rv = MockBackend.list(pull);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // In each step of this test the adapter holds one item more than the rows received: 24
        // rows give 25 items here, and later 27 and 3.
        MockBackend.await(() -> rv.getAdapter().getItemCount() == 25);

        backend.answer(dreams(25, 2));
        // Scrolling to the last position and then giving the main looper 1.6 s must bring the
        // page-2 request; its two rows are appended, 25 + 2 = 27.
        rv.scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertPage("2");
        MockBackend.await(() -> rv.getAdapter().getItemCount() == 27);

        backend.answer(dreams(1, 2));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        assertPage("1");
        // Also waiting for a holder at position 1 means the new rows are laid out, which the click
        // below needs.
        MockBackend.await(() -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(1) != null);

        // Position 1 holds the second row of the refreshed page, with id 2.
        TextView item = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title);
        assertEquals("梦见蛇2", item.getText().toString());
        backend.answer("{\"code\":2000,\"data\":{\"content\":\"主吉\"}}");
        item.performClick();
        // The reading screen sends its own request once it is built, so the activity has to be
        // taken before the request.
        JiemengActivity j = next(JiemengActivity.class);
        RecordedRequest r = backend.request();
        assertEquals("/suanming/showDream", r.getPath());
        // The tapped row's id goes into the form.
        assertEquals("id=2", MockBackend.form(r));
        MockBackend.await(() -> ((TextView) j.findViewById(R.id.tv_content)).getText().toString().equals("主吉"));
        assertTexts(j, "tv_us_message=梦见梦见蛇2的周公解梦：");
    }

    /**
     * Every page request carries the title extra as dreamDesc and a fixed page size of 24.
     */
    private void assertPage(String page) throws Exception {
        RecordedRequest r = backend.request();
        assertEquals("/suanming/parsingDream", r.getPath());
        assertEquals("dreamDesc=蛇&page=" + page + "&pageSize=24", MockBackend.form(r));
    }

    /**
     * Builds rows numbered from to from+count−1, with the id as a string and the title 梦见蛇 plus
     * the number; count is this answer's own row count, so dreams(25, 2) gives ids 25 and 26 with
     * count 2.
     */
    private static String dreams(int from, int count) {
        StringBuilder b = new StringBuilder("{\"code\":2000,\"data\":{\"count\":" + count + ",\"list\":[");
        for (int i = from; i < from + count; i++) {
            b.append(i > from ? "," : "").append("{\"id\":\"").append(i).append("\",\"title\":\"梦见蛇").append(i).append("\"}");
        }
        return b.append("]}}").toString();
    }

    /**
     * Writes "name":{"k":"name.k",…,"_":""}, so every key can be followed by a comma; the trailing
     * comma after the object lets the next obj() or "x" follow it.
     */
    private static String obj(String name, String... keys) {
        StringBuilder b = new StringBuilder("\"" + name + "\":{");
        for (String k : keys) b.append('"').append(k).append("\":\"").append(name).append('.').append(k).append("\",");
        return b.append("\"_\":\"\"},").toString();
    }
}

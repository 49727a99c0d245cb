/*
 * Drives the pairing screens end to end under Robolectric. Each test builds an activity, fills its
 * inputs through the same dialogs and spinners a user touches, queues a JSON answer on the
 * MockBackend rule and clicks send. It then checks the recorded request's path and decoded form,
 * and the texts of the result activity that next() builds from the started intent. The answer
 * builders give each text value its own key as content (key plus index for arrays), so a shown
 * text names the field it came from. Each answer is queued before the click that sends its
 * request, because the server replies in queue order.
 */
package com.calnovex.renrenpeidui;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calnovex.renrenpeidui.activitys.BloodtypeActivity;
import com.calnovex.renrenpeidui.activitys.EightusActivity;
import com.calnovex.renrenpeidui.activitys.Eightus_ResultActivity;
import com.calnovex.renrenpeidui.activitys.NameActivity;
import com.calnovex.renrenpeidui.activitys.ShenxiaoResultActivity;
import com.calnovex.renrenpeidui.activitys.ShengXiaoActivity;
import com.calnovex.renrenpeidui.activitys.XingzuoActivity;
import com.calnovex.renrenpeidui.view.WheelView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Calendar;

import okhttp3.mockwebserver.RecordedRequest;

import static com.calnovex.renrenpeidui.MockBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5–8 (八字合婚, 生肖, 血型, 星座) from picks to result, and 八字合婚's checks, dialogs and non-2000 answers. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    @Rule public MockBackend backend = new MockBackend();

    /**
     * Scalar keys of the 八字合婚 answer; eightus() gives each one its own name as value, so an
     * expected text such as "tv_m_n=m_n" shows which field filled which view.
     */
    private static final String[] EIGHT = {"name", "gongli1", "shengxiao1", "m_n", "erzi", "shishen1", "shishen2",
            "rizhu1", "name_a", "gongli2", "shengxiao2", "m_v", "erzi_a", "m_nfw", "m_vfw", "bb", "c", "yh", "rrh", "rh", "ez"};
    /**
     * Array keys; eightus() gives each four entries, the key followed by 1 to 4, so zhishishen1
     * becomes ["zhishishen11", …, "zhishishen14"].
     */
    private static final String[] LISTS = {"zhishishen1", "qianzao1", "qianzao2", "zhishishen2", "shishen_for1", "shishen_for2"};

    @Test
    public void eightusSendsBothPeopleAndShowsEveryResultField() throws Exception {
        EightusActivity a = Robolectric.buildActivity(EightusActivity.class).setup().get();
        // The dates go in as wheel indexes year−1900, month−1 and day−1, so 1990-5-8 is set as 90,
        // 4, 7; the hours are set as wheel indexes 6 and 23.
        fill(a, "张三", new int[]{1990, 5, 8, 6}, "李四", new int[]{2001, 12, 25, 23});
        assertTexts(a, "tv_shengri_man=1990-5-8|tv_shifen=6时|tv_woman_date=2001-12-25|tv_time_woman=23时");
        backend.answer(eightus(2000));
        a.findViewById(R.id.tv_send).performClick();
        RecordedRequest r = backend.request();
        assertEquals("/suanming/wedding", r.getPath());
        // The hour is sent as a bare number and month and day without leading zeros, exactly as
        // the labels checked above show them.
        assertEquals("user_man=张三&year_man=1990&month_man=5&day_man=8&time_man=6&user_woman=李四"
                + "&year_woman=2001&month_woman=12&day_woman=25&time_woman=23", MockBackend.form(r));

        Eightus_ResultActivity res = next(Eightus_ResultActivity.class);
        // Most views show the field of the same name, some behind a label; tv_toutai expects
        // erzi_a, tv_minggong expects m_v, and zongfen is the number 88.
        assertTexts(res, "tv_title_name=八字合婚结果|tv_name=姓名：name|tv_gongli1=出生时间（公历）：gongli1"
                + "|tv_shengxiao1=生肖：shengxiao1|tv_m_n=m_n|tv_erzi=erzi|tv_m_nfw=最佳坐向：m_nfw|tv_shishen1=shishen1"
                + "|tv_shishen2=shishen2|tv_rizhu1=rizhu1|tv_name_a=姓名：name_a|tv_gongli2=出生时间（公历）：gongli2"
                + "|tv_shengxiao2=生肖：shengxiao2|tv_m_v=m_v|tv_erzi_a=erzi_a|tv_m_vfw=最佳坐向：m_vfw|tv_zongfen=总分：88"
                + "|tv_toutai=erzi_a|tv_minggong=m_v|tv_bb=命宫：bb分|tv_c=年支同气：c分|tv_yh=月令合：yh分"
                + "|tv_rrh=日干相合：rrh分|tv_rh=天干五合：rh分|tv_ez=子女同步：ez分");
        // For i from 1 to 4 the i-th array entry lands in the numbered views; with i=2,
        // tv_qianzao2 must read qianzao12 and tv_wm_qianzao2 must read qianzao22.
        for (int i = 1; i <= 4; i++) {
            assertTexts(res, "tv_zhishishen" + i + "=zhishishen1" + i + "|tv_qianzao" + i + "=qianzao1" + i
                    + "|tv_wm_qianzao" + i + "=qianzao2" + i + "|tv_wm_zhishishen" + i + "=zhishishen2" + i);
            // The two shishen_for arrays fill the last four children of their layouts, one child
            // per entry, read through lastTexts.
            assertEquals("shishen_for1" + i, lastTexts(res.findViewById(R.id.ll_shishen), i));
            assertEquals("shishen_for2" + i, lastTexts(res.findViewById(R.id.ll_wo_man_shishen), i));
        }
    }

    @Test
    public void eightusReportsTheFirstEmptyFieldAndEachDialogFillsItsOwnField() throws Exception {
        EightusActivity a = Robolectric.buildActivity(EightusActivity.class).setup().get();
        // One toast per missing input, in the order send checks them; each click must name the
        // first input that is still empty.
        String[] toasts = {"请输男方姓名入姓名", "请选择男方生日", "请选择男方时辰", "请输女方姓名入姓名", "请选择女方生日", "请选择女方时辰"};
        Runnable[] fills = {
                () -> ((TextView) a.findViewById(R.id.edit_user_man)).setText("张三"),
                () -> pickDate(a, R.id.tv_shengri_man, 2001, 1, 25),
                () -> pickHour(a, R.id.tv_shifen, 0),
                () -> ((TextView) a.findViewById(R.id.edit_user_woman)).setText("李四"),
                () -> pickDate(a, R.id.tv_woman_date, 1999, 11, 3),
                () -> pickHour(a, R.id.tv_time_woman, 12)};
        // Labels of the four dialog-filled fields; filledAt gives the step whose fill sets each
        // label, so label j must be set from step filledAt[j] on and empty before it.
        String[] labels = {"tv_shengri_man=2001-1-25", "tv_shifen=0时", "tv_woman_date=1999-11-3", "tv_time_woman=12时"};
        int[] filledAt = {1, 2, 4, 5};
        for (int step = 0; step < toasts.length; step++) {
            a.findViewById(R.id.tv_send).performClick();
            assertEquals(toasts[step], ShadowToast.getTextOfLatestToast());
            fills[step].run();
            for (int j = 0; j < labels.length; j++) {
                // An unfilled label is checked as empty: stripping the value turns "tv_shifen=0时"
                // into "tv_shifen=", which assertTexts compares with "". At step 2, for example,
                // both man labels must be set and both woman labels empty, so each dialog writes
                // only its own field.
                assertTexts(a, filledAt[j] <= step ? labels[j] : labels[j].replaceAll("=.*", "="));
            }
        }
        // None of the six rejected clicks reached the server.
        assertEquals(0, backend.server.getRequestCount());
        // With every input filled, the seventh click sends the request; a bare 4000 answer is
        // enough, since only the path is checked.
        backend.answer("{\"code\":4000}");
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("/suanming/wedding", backend.request().getPath());
    }

    @Test
    public void eightusDayWheelFollowsThePickedYearAndMonth() {
        EightusActivity a = Robolectric.buildActivity(EightusActivity.class).setup().get();
        a.findViewById(R.id.tv_shengri_man).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView years = d.findViewById(R.id.wv1), months = d.findViewById(R.id.wv2), days = d.findViewById(R.id.wv3);
        Calendar today = Calendar.getInstance();
        // Before any scroll the day wheel spans the current month; getMaxValue is zero-based, so a
        // 31-day month gives 30.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), days.getMaxValue() + 1);
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "日", days.getSelectedItem());
        // Year index 100 is 2000 and month index 1 is February; 2000 is a leap year, hence 29
        // days, while 2001 gives 28.
        scroll(years, 2000 - 1900);
        scroll(months, 1);
        assertEquals(29, days.getMaxValue() + 1);
        scroll(years, 2001 - 1900);
        assertEquals(28, days.getMaxValue() + 1);
        // Index 27 is the 28th, the last day of February 2001.
        days.setValue(27);
        d.findViewById(R.id.tv_ok).performClick();
        assertTexts(a, "tv_shengri_man=2001-2-28");
    }

    /** Turns a wheel as a finger does, telling its listener. */
    private static void scroll(WheelView wheel, int index) {
        // NumberPicker.setValue does not notify the value-change listener; calling
        // setValueInternal with true does, which is what makes the dialog recompute the day range.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void shengxiaoSendsTwoSignsAndShowsThePairing() throws Exception {
        // Spinner indexes 2 and 11 are sent as 虎 and 猪; the answer echoes them as t1 and t2 for
        // the result heading.
        pair(ShengXiaoActivity.class, 2, 11, "/suanming/chineseZodiac", "zodiac_one=虎&zodiac_two=猪", "虎", "猪");
    }

    @Test
    public void bloodtypeSendsTwoTypesAndShowsThePairing() throws Exception {
        pair(BloodtypeActivity.class, 1, 3, "/suanming/bloodType", "blood_one=B&blood_two=AB", "B", "AB");
    }

    @Test
    public void xingzuoSendsTwoSignsAndShowsThePairing() throws Exception {
        pair(XingzuoActivity.class, 1, 11, "/suanming/constellation",
                "constellation_one=金牛座&constellation_two=双鱼座", "金牛座", "双鱼座");
    }

    @Test
    public void codesOtherThan2000StartNothing() throws Exception {
        EightusActivity e = Robolectric.buildActivity(EightusActivity.class).setup().get();
        fill(e, "张三", new int[]{1990, 5, 8, 6}, "李四", new int[]{1991, 6, 9, 7});
        // The answer is complete and well formed apart from its code, so only the code stands
        // between the click and the result screen.
        sendExpectingNothing(e, eightus(4000));
        // The three spinner screens send with their default selections; their answer carries valid
        // t1 and t2 data.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(ShengXiaoActivity.class, BloodtypeActivity.class, XingzuoActivity.class)) {
            sendExpectingNothing(Robolectric.buildActivity(screen).setup().get(), "{\"code\":4000,\"data\":{\"t1\":\"鼠\",\"t2\":\"牛\"}}");
        }
        // Both name fields are filled, since with either one empty NameActivity sends no request
        // and backend.request() would fail.
        NameActivity n = Robolectric.buildActivity(NameActivity.class).setup().get();
        ((TextView) n.findViewById(R.id.edit_surname)).setText("张");
        ((TextView) n.findViewById(R.id.edit_name)).setText("三");
        sendExpectingNothing(n, "{\"code\":4001,\"data\":{\"xmdf\":\"1\"}}");
    }

    private void sendExpectingNothing(Activity a, String json) throws Exception {
        backend.answer(json);
        a.findViewById(R.id.tv_send).performClick();
        // Waiting for the request first ensures the call has started, so settle() covers the
        // handling of the answer instead of returning before the call begins.
        backend.request();
        MockBackend.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    /**
     * one and two are spinner indexes; form is the expected decoded body; t1 and t2 are the names
     * the answer echoes back.
     */
    private void pair(Class<? extends Activity> screen, int one, int two, String path, String form, String t1, String t2) throws Exception {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        ((MaterialSpinner) a.findViewById(R.id.spinner)).setSelectedIndex(one);
        ((MaterialSpinner) a.findViewById(R.id.spinner2)).setSelectedIndex(two);
        // shorttxt and content come back unchanged on the result screen; t1 and t2 form its
        // heading "t1和t2的缘分".
        backend.answer("{\"code\":2000,\"data\":{\"t1\":\"" + t1 + "\",\"t2\":\"" + t2 + "\",\"shorttxt\":\"上等\",\"content\":\"全文\"}}");
        a.findViewById(R.id.tv_send).performClick();
        RecordedRequest r = backend.request();
        assertEquals(path, r.getPath());
        assertEquals(form, MockBackend.form(r));
        ShenxiaoResultActivity res = next(ShenxiaoResultActivity.class);
        assertTexts(res, "tv_us_message=" + t1 + "和" + t2 + "的缘分|tv_shorttxt=上等|tv_content=全文");
    }

    /**
     * m and w each hold year, month, day and hour, in that order.
     */
    private static void fill(EightusActivity a, String man, int[] m, String woman, int[] w) {
        ((TextView) a.findViewById(R.id.edit_user_man)).setText(man);
        pickDate(a, R.id.tv_shengri_man, m[0], m[1], m[2]);
        pickHour(a, R.id.tv_shifen, m[3]);
        ((TextView) a.findViewById(R.id.edit_user_woman)).setText(woman);
        pickDate(a, R.id.tv_woman_date, w[0], w[1], w[2]);
        pickHour(a, R.id.tv_time_woman, w[3]);
    }

    /**
     * Opens the date dialog of the field and sets the wheels as offsets from 1900, January and day
     * 1, so 1999-11-3 is set as 99, 10, 2; then confirms with tv_ok.
     */
    private static void pickDate(Activity a, int field, int year, int month, int day) {
        a.findViewById(field).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.wv1)).setValue(year - 1900);
        ((WheelView) d.findViewById(R.id.wv2)).setValue(month - 1);
        ((WheelView) d.findViewById(R.id.wv3)).setValue(day - 1);
        d.findViewById(R.id.tv_ok).performClick();
    }

    /**
     * The hour wheel's index is the hour itself, shown on the field as, for example, "12时".
     */
    private static void pickHour(Activity a, int field, int hour) {
        a.findViewById(field).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.wv1)).setValue(hour);
        d.findViewById(R.id.tv_ok).performClick();
    }

    /**
     * Builds the whole 八字合婚 answer with the given code; zongfen is the number 88, which the result
     * screen shows as 总分：88.
     */
    private static String eightus(int code) {
        StringBuilder b = new StringBuilder("{\"code\":" + code + ",\"data\":{\"zongfen\":88");
        for (String f : EIGHT) b.append(",\"").append(f).append("\":\"").append(f).append('"');
        for (String l : LISTS) b.append(",\"").append(l).append("\":[\"").append(l).append("1\",\"").append(l)
                .append("2\",\"").append(l).append("3\",\"").append(l).append("4\"]");
        return b.append("}}").toString();
    }

    /**
     * For i from 1 to 4, reads the last four children in order; with 10 children, i=1 reads child
     * 6 and i=4 reads child 9.
     */
    private static String lastTexts(ViewGroup g, int i) {
        return ((TextView) g.getChildAt(g.getChildCount() - 5 + i)).getText().toString();
    }

    /** Asserts "viewIdName=text|…" on the activity's views. */
    static void assertTexts(Activity a, String spec) {
        // Each pair is split on its first "=" only, so a value may itself contain "="; an empty
        // value expects an empty text. The id name is resolved through the app's resources and
        // also serves as the failure message.
        for (String pair : spec.split("\\|")) {
            String[] kv = pair.split("=", 2);
            int id = a.getResources().getIdentifier(kv[0], "id", a.getPackageName());
            assertEquals(kv[0], kv[1], ((TextView) a.findViewById(id)).getText().toString());
        }
    }
}

/*
 * Collects two people's names, birth dates and birth hours, posts them to the TheNote.wedding
 * endpoint, and opens Eightus_ResultActivity with the returned data when the reply code is 2000.
 * Dates and hours are picked in bottom dialogs built by start_time and init_remind. Both people
 * share these dialogs: the sex field, set by onClick just before a dialog is built, decides whose
 * fields the confirm button writes. The year, month and day lists built in initData back the date
 * wheels, and daysOf rebuilds the day wheel when the year or month changes. The send case of
 * onClick checks every stored value before any request is made.
 */
package com.calnovex.renrenpeidui.activitys;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.Utils.LogUtils;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.bean.Eightus_result;
import com.calnovex.renrenpeidui.httputils.TheNote;
import com.calnovex.renrenpeidui.utils.DateUtils;
import com.calnovex.renrenpeidui.view.BottomDialog;
import com.calnovex.renrenpeidui.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class EightusActivity extends BaseActivity {

    private TextView tv_title_name;
    private RelativeLayout iv_finish;
    private TextView tv_shifen;
    private TextView tv_send;
    private EditText edit_user_man;
    private TextView tv_shengri_man;
    private EditText edit_user_woman;
    private TextView tv_woman_date;


    /**
     * Holds "1900年" to "2099年", 200 entries, so a year's index is the year minus 1900; start_time
     * and the year listener rely on that offset.
     */
    private List<String> years; //存放年
    private List<String> months; //存放月
    private List<String> days;  //存放日
    /**
     * Refilled with "0" to "23" on each init_remind call after a clear, so opening the hour dialog
     * repeatedly does not add duplicate entries.
     */
    private List<String> times;  //存放时
    /**
     * Refilled on each init_remind call with two-digit strings "00" to "59".
     */
    private List<String> minutes;  //存放分


    private Calendar cal; //获取当前日期
    private int the_years; //年
    private int the_months;//月（数字表示）
    /**
     * Only used in initData, to size the day list for the current year and month.
     */
    private int max_day = 0;//存放当前最大天数
    private int the_day;//日


    private TextView tv_time_woman;


    private BottomDialog bottomDialog;
    /**
     * Written by onClick before each dialog is built and read when that dialog's confirm button is
     * pressed, so it names the person the dialog is filling.
     */
    private String sex = "0"; //1代表女  0代表男
    /**
     * An empty string means not picked yet; the send check treats any empty birthday or hour field
     * as missing. Once picked, these hold unpadded digits such as "1990", "3" and "5".
     */
    private String year_man = "";
    private String month_man = "";
    private String day_man = "";
    private BottomDialog bottom_remind;
    private String time_man = "";
    private String year_woman = "";
    private String month_woman = "";
    private String day_woman = "";
    private String time_woman = "";


    @Override
    protected int getContentView() {
        return R.layout.activity_eightus;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("八字合婚");

        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        times = new ArrayList<>();
        minutes = new ArrayList<>();

        cal = Calendar.getInstance();
        this.the_years = cal.get(Calendar.YEAR);
        this.the_months = cal.get(Calendar.MONTH) + 1;
        // start_time uses this value minus one as the day wheel's starting index, so it must lie
        // between 1 and the current month's day count.
        this.the_day = Integer.parseInt(DateUtils.getTimeDate(0));
        // The range is fixed at 1900 through 2099; the initial index the_years - 1900 in
        // start_time lands inside the list only while the current year is in that range.
        for (int the_year = 1900; the_year < 2100; the_year++) {
            years.add(the_year + "年");
        }
        for (int the_month = 1; the_month <= 12; the_month++) {
            months.add(the_month + "月");
        }
        // The day list is built for the current year and month, the ones the wheels open on;
        // picking another year or month rebuilds the day wheel (daysOf).
        max_day = getDaysByYearMonth(the_years, the_months);
        days.clear();
        for (int day = 1; day <= max_day; day++) {
            days.add(day + "日");
        }


        // This activity handles the clicks for every tappable view, and onClick dispatches on the
        // view id.
        iv_finish.setOnClickListener(this);
        tv_shengri_man.setOnClickListener(this);
        tv_woman_date.setOnClickListener(this);
        tv_shifen.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_time_woman.setOnClickListener(this);

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_shifen:
                sex = "0";
                // init_remind builds bottom_remind before show is called, so the dialog exists
                // even on the first tap.
                init_remind();
                bottom_remind.show();
                break;
            case R.id.tv_send:
                // The checks run in form order, man before woman; the first empty field shows a
                // toast and returns without sending anything.
                if (edit_user_man.getText().toString().equals("")) {
                    Toast.makeText(this, "请输男方姓名入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (year_man.equals("") || month_man.equals("") || day_man.equals("")) {
                    Toast.makeText(this, "请选择男方生日", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (time_man.equals("")) {
                    Toast.makeText(this, "请选择男方时辰", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edit_user_woman.getText().toString().equals("")) {
                    Toast.makeText(this, "请输女方姓名入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (year_woman.equals("") || month_woman.equals("") || day_woman.equals("")) {
                    Toast.makeText(this, "请选择女方生日", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (time_woman.equals("")) {
                    Toast.makeText(this, "请选择女方时辰", Toast.LENGTH_SHORT).show();
                    return;
                }

                Http_eightFortune();

                break;
            case R.id.tv_shengri_man:
                sex = "0";
                start_time();
                bottomDialog.show();
                break;
            case R.id.tv_woman_date:
                sex = "1";
                start_time();
                bottomDialog.show();
                break;
            case R.id.tv_time_woman:
                sex = "1";
                init_remind();
                bottom_remind.show();
                break;
        }
    }

    /**
     * Sends all ten values as form parameters. The names are read from the edit fields at call
     * time, while the dates and hours come from the fields the dialogs' confirm buttons set.
     */
    private void Http_eightFortune() {

        OkHttpUtils.post()
                .url(TheNote.wedding)
                .addParams("user_man", edit_user_man.getText().toString())
                .addParams("year_man", year_man)
                .addParams("month_man", month_man)
                .addParams("day_man", day_man)
                .addParams("time_man", time_man)
                .addParams("user_woman", edit_user_woman.getText().toString())
                .addParams("year_woman", year_woman)
                .addParams("month_woman", month_woman)
                .addParams("day_woman", day_woman)
                .addParams("time_woman", time_woman)
                .build()
                .execute(new GenericsCallback<Eightus_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "八字合婚======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Eightus_result response, int id) {
                        LogUtils.e("ggg", "八字合婚======" + response.getCode());
                        // Only reply code 2000 opens the result screen; any other code is logged
                        // above and otherwise ignored. The data extra is read back with
                        // getSerializableExtra in Eightus_ResultActivity, so it travels as a
                        // Serializable.
                        if (response.getCode() == 2000) {
                            Intent intent = new Intent(EightusActivity.this, Eightus_ResultActivity.class);
                            intent.putExtra("data", response.getData());
                            intent.putExtra("name", edit_user_man.getText().toString());
                            startActivity(intent);
                        }
                    }
                });
    }


    /**
     * 输入框选择时间
     */
    private void start_time() {
        // A new layout and new wheels are inflated on every call, so each dialog opens preset to
        // today's date rather than to the last pick.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        final WheelView wv1 = (WheelView) view.findViewById(R.id.wv1);
        final WheelView wv2 = (WheelView) view.findViewById(R.id.wv2);
        final WheelView wv3 = (WheelView) view.findViewById(R.id.wv3);

        // The starting indices are derived from today: for example, year 2024 gives index 124 and
        // month 5 gives index 4. The day wheel starts from the list initData built for today's
        // month, because daysOf returns new lists and leaves days untouched.
        wv1.setItems(years, the_years - 1900);
        wv2.setItems(months, the_months - 1);
        wv3.setItems(days, the_day - 1);

        wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // Changing the year rebuilds the day wheel for the picked year and month and resets
                // it to its first item.
                wv3.setItems(daysOf(position + 1900, wv2.getValue() + 1), 0);
            }
        });

        wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // Changing the month rebuilds the day wheel for the picked year and month and resets
                // it to its first item.
                wv3.setItems(daysOf(wv1.getValue() + 1900, position + 1), 0);
            }
        });

        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                LogUtils.e("ggg", "========" + wv2.getSelectedItem());
                // Year items look like "1990年", so the first four characters are the year.
                String years = wv1.getSelectedItem().substring(0, 4);
                String months = "";
                // A one-digit month item ("3月", length 2) keeps one character, and a two-digit
                // item ("12月", length 3) keeps two; the day item below is cut the same way.
                if (wv2.getSelectedItem().length() < 3) {
                    months = wv2.getSelectedItem().substring(0, 1);
                } else {
                    months = wv2.getSelectedItem().substring(0, 2);
                }

                String days = "";
                if (wv3.getSelectedItem().length() < 3) {
                    days = wv3.getSelectedItem().substring(0, 1);
                } else {
                    days = wv3.getSelectedItem().substring(0, 2);
                }
                // Every branch joins the parts unpadded: for example, 1990, 3 and 5 give the label
                // "1990-3-5".
                String day = "";
                if (months.length() < 2 && days.length() < 2) {
                    day = years + "-" + months + "-" + days;
                } else if (months.length() < 2 && days.length() == 2) {
                    day = years + "-" + months + "-" + days;
                } else if (months.length() == 2 && days.length() < 2) {
                    day = years + "-" + months + "-" + days;
                } else {
                    day = years + "-" + months + "-" + days;
                }

                // sex was set by the onClick case that opened this dialog, so the pick goes to
                // that person's fields and date label.
                if (sex.equals("0")) {//男
                    year_man = years;
                    month_man = months;
                    day_man = days;
                    tv_shengri_man.setText(day);
                } else if (sex.equals("1")) {
                    year_woman = years;
                    month_woman = months;
                    day_woman = days;
                    tv_woman_date.setText(day);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        // If the previous date dialog is still showing, the newly inflated view is dropped and the
        // open dialog is kept. Otherwise the dialog is replaced by one holding this view. The ok
        // and cancel listeners read bottomDialog at click time, so they see the instance assigned
        // here.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);
    }

    /**
     * 输入框选择时辰
     */
    private void init_remind() {


        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remind, null);

        final WheelView wv1 = (WheelView) view.findViewById(R.id.wv1);
        final WheelView wv_shi = (WheelView) view.findViewById(R.id.wv_shi);
        final WheelView wv2 = (WheelView) view.findViewById(R.id.wv2);
        final WheelView wv_fen = (WheelView) view.findViewById(R.id.wv_fen);


        times.clear();
        for (int i = 0; i < 24; i++) {
            times.add("" + i);
        }

        minutes.clear();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(i + "");
            }
        }

        // The hour wheel starts at "0" and the minute wheel at "00"; wv_shi and wv_fen each hold a
        // single label item.
        wv1.setItems(times, 0);
        List<String> shi = new ArrayList<>();
        shi.add("时");

        List<String> fen = new ArrayList<>();
        fen.add("分");
        wv_shi.setItems(shi);
        wv_fen.setItems(fen);
        wv2.setItems(minutes, 0);


        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottom_remind.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottom_remind.dismiss();
                // Only the hour wheel's item is stored, for example "8", which is shown as "8时";
                // the minute wheel is not read here.
                if (sex.equals("0")) {
                    time_man = wv1.getSelectedItem();
                    tv_shifen.setText(wv1.getSelectedItem() + "时");
                } else if (sex.equals("1")) {
                    time_woman = wv1.getSelectedItem();
                    tv_time_woman.setText(wv1.getSelectedItem() + "时");
                }
            }
        });


        // Same rule as in start_time: a dialog that is still open is kept, and otherwise it is
        // replaced by one holding this newly built view.
        if (bottom_remind != null && bottom_remind.isShowing()) {
            return;
        }

        bottom_remind = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottom_remind.setContentView(view);
    }


    /**
     * 所选年月的日，如 (2000, 2) 为 1日 到 29日
     */
    private List<String> daysOf(int year, int month) {
        List<String> month_days = new ArrayList<>();
        // The month length is recomputed through getDaysByYearMonth on each loop test.
        for (int day = 1; day <= getDaysByYearMonth(year, month); day++) {
            month_days.add(day + "日");
        }
        return month_days;
    }

    /**
     * Returns the number of days in a month counted from 1; Calendar.MONTH is zero-based, hence
     * month - 1. Setting DATE to 1 before any field is computed keeps today's day, such as 31,
     * from spilling into the next month. roll(DATE, -1) wraps within the month without changing
     * the month or year, so day 1 lands on the last day: (2023, 2) gives 28 and (2024, 2) gives
     * 29.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }
}

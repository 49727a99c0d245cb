/*
 * Shows the reading returned by the wedding request. initData takes the Eightus_result.DataBean
 * passed as the "data" extra and copies its fields into the screen's text views in a single pass.
 * Fixed groups of up to four views are filled from the list fields, and two linear layouts get one
 * generated text view per item of the shishen_for lists. The only interaction is the back control,
 * which finishes the activity.
 */
package com.calnovex.renrenpeidui.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.bean.Eightus_result;

public class Eightus_ResultActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_eightus__result;
    }

    private TextView tv_title_name;
    private RelativeLayout iv_finish;

    private String name;
    /**
     * Set once in initData from the "data" extra; every display call reads from it.
     */
    private Eightus_result.DataBean data;
    private TextView tv_name;
    private TextView tv_gongli1;
    private TextView tv_shengxiao1;
    private TextView tv_toutai;
    private TextView tv_m_n;
    private TextView tv_erzi;
    private TextView tv_minggong;
    private TextView tv_m_nfw;
    private TextView tv_shishen1;
    private TextView tv_shishen2;
    private TextView tv_rizhu1;
    private TextView tv_zhishishen1;
    private TextView tv_zhishishen2;
    private TextView tv_zhishishen3;
    private TextView tv_zhishishen4;
    private TextView tv_qianzao1;
    private TextView tv_qianzao2;
    private TextView tv_qianzao3;
    private TextView tv_qianzao4;
    private TextView tv_wm_zhishishen1;
    private TextView tv_wm_zhishishen2;
    private TextView tv_wm_zhishishen3;
    private TextView tv_wm_zhishishen4;
    private TextView tv_wm_qianzao1;
    private TextView tv_wm_qianzao2;
    private TextView tv_wm_qianzao3;
    private TextView tv_wm_qianzao4;
    private LinearLayout ll_shishen;
    private LinearLayout ll_wo_man_shishen;
    private TextView tv_name_a;
    private TextView tv_gongli2;
    private TextView tv_shengxiao2;
    private TextView tv_m_v;
    private TextView tv_erzi_a;
    private TextView tv_m_vfw;
    private TextView tv_zongfen;
    private TextView tv_bb;
    private TextView tv_c;
    private TextView tv_yh;
    private TextView tv_rrh;
    private TextView tv_rh;
    private TextView tv_ez;

    @Override
    protected void initData() {

        name = getIntent().getStringExtra("name");
        // getSerializableExtra returns null when the extra is absent, and the calls below would
        // then throw. The screen must therefore be started with "data" set, as EightusActivity
        // does on reply code 2000.
        data = (Eightus_result.DataBean) getIntent().getSerializableExtra("data");

        tv_title_name.setText("八字合婚结果");
        iv_finish.setOnClickListener(this);

        tv_name.setText("姓名：" + data.getName());
        tv_gongli1.setText("出生时间（公历）：" + data.getGongli1());
        tv_shengxiao1.setText("生肖：" + data.getShengxiao1());
        tv_m_n.setText(data.getM_n());
        tv_erzi.setText(data.getErzi());
        tv_m_nfw.setText("最佳坐向：" + data.getM_nfw());

        tv_shishen1.setText(data.getShishen1());
        tv_shishen2.setText(data.getShishen2());

        tv_rizhu1.setText(data.getRizhu1());


        // Each branch fills as many views as the list has items, in order; for example, a
        // three-item list sets views 1 to 3 and leaves the fourth unchanged. The loop repeats the
        // same writes once per item. An empty list sets nothing, and a list of more than four
        // items matches no branch and also sets nothing. The three loops below follow the same
        // rule.
        for (int i = 0; i < data.getZhishishen1().size(); i++) {
            if (data.getZhishishen1().size() == 1) {
                tv_zhishishen1.setText(data.getZhishishen1().get(0));

            } else if (data.getZhishishen1().size() == 2) {
                tv_zhishishen1.setText(data.getZhishishen1().get(0));
                tv_zhishishen2.setText(data.getZhishishen1().get(1));

            } else if (data.getZhishishen1().size() == 3) {
                tv_zhishishen1.setText(data.getZhishishen1().get(0));
                tv_zhishishen2.setText(data.getZhishishen1().get(1));
                tv_zhishishen3.setText(data.getZhishishen1().get(2));
            } else if (data.getZhishishen1().size() == 4) {
                tv_zhishishen1.setText(data.getZhishishen1().get(0));
                tv_zhishishen2.setText(data.getZhishishen1().get(1));
                tv_zhishishen3.setText(data.getZhishishen1().get(2));
                tv_zhishishen4.setText(data.getZhishishen1().get(3));
            }
        }


        for (int i = 0; i < data.getQianzao1().size(); i++) {
            if (data.getQianzao1().size() == 1) {
                tv_qianzao1.setText(data.getQianzao1().get(0));
            } else if (data.getQianzao1().size() == 2) {
                tv_qianzao1.setText(data.getQianzao1().get(0));
                tv_qianzao2.setText(data.getQianzao1().get(1));
            } else if (data.getQianzao1().size() == 3) {
                tv_qianzao1.setText(data.getQianzao1().get(0));
                tv_qianzao2.setText(data.getQianzao1().get(1));
                tv_qianzao3.setText(data.getQianzao1().get(2));
            } else if (data.getQianzao1().size() == 4) {
                tv_qianzao1.setText(data.getQianzao1().get(0));
                tv_qianzao2.setText(data.getQianzao1().get(1));
                tv_qianzao3.setText(data.getQianzao1().get(2));
                tv_qianzao4.setText(data.getQianzao1().get(3));

            }
        }

        for (int i = 0; i < data.getQianzao2().size(); i++) {
            if (data.getQianzao2().size() == 1) {
                tv_wm_qianzao1.setText(data.getQianzao2().get(0));
            } else if (data.getQianzao2().size() == 2) {
                tv_wm_qianzao1.setText(data.getQianzao2().get(0));
                tv_wm_qianzao2.setText(data.getQianzao2().get(1));
            } else if (data.getQianzao2().size() == 3) {
                tv_wm_qianzao1.setText(data.getQianzao2().get(0));
                tv_wm_qianzao2.setText(data.getQianzao2().get(1));
                tv_wm_qianzao3.setText(data.getQianzao2().get(2));
            } else if (data.getQianzao2().size() == 4) {
                tv_wm_qianzao1.setText(data.getQianzao2().get(0));
                tv_wm_qianzao2.setText(data.getQianzao2().get(1));
                tv_wm_qianzao3.setText(data.getQianzao2().get(2));
                tv_wm_qianzao4.setText(data.getQianzao2().get(3));

            }
        }


        for (int i = 0; i < data.getZhishishen2().size(); i++) {
            if (data.getZhishishen2().size() == 1) {
                tv_wm_zhishishen1.setText(data.getZhishishen2().get(0));
            } else if (data.getZhishishen2().size() == 2) {
                tv_wm_zhishishen1.setText(data.getZhishishen2().get(0));
                tv_wm_zhishishen2.setText(data.getZhishishen2().get(1));
            } else if (data.getZhishishen2().size() == 3) {
                tv_wm_zhishishen1.setText(data.getZhishishen2().get(0));
                tv_wm_zhishishen2.setText(data.getZhishishen2().get(1));
                tv_wm_zhishishen3.setText(data.getZhishishen2().get(2));
            } else if (data.getZhishishen2().size() == 4) {
                tv_wm_zhishishen1.setText(data.getZhishishen2().get(0));
                tv_wm_zhishishen2.setText(data.getZhishishen2().get(1));
                tv_wm_zhishishen3.setText(data.getZhishishen2().get(2));
                tv_wm_zhishishen4.setText(data.getZhishishen2().get(3));

            }
        }


        // One view per item is appended to ll_shishen, so the row grows with the list. The text
        // size 14 is in sp, while leftMargin 15 is in pixels.
        for (int i = 0; i < data.getShishen_for1().size(); i++) {
            TextView textView  = new TextView(this);
            textView.setText(data.getShishen_for1().get(i));
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.black));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 15;
            ll_shishen.addView(textView, lp);
        }
        tv_name_a.setText("姓名："+data.getName_a());
        tv_gongli2.setText("出生时间（公历）："+data.getGongli2());
        tv_shengxiao2.setText("生肖："+data.getShengxiao2());
        tv_m_v.setText(data.getM_v());
        tv_erzi_a.setText(data.getErzi_a());

        // Same as the loop above, for shishen_for2 into ll_wo_man_shishen.
        for (int i = 0; i < data.getShishen_for2().size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(data.getShishen_for2().get(i));
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.black));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 15;
            ll_wo_man_shishen.addView(textView, lp);
        }

        tv_m_vfw.setText("最佳坐向："+data.getM_vfw());
        tv_zongfen.setText("总分："+data.getZongfen());

        // These views receive the same values that tv_erzi_a and tv_m_v were given above.
        tv_toutai.setText(data.getErzi_a());   //女
        tv_minggong.setText(data.getM_v());

        // Each sub-score is shown as its label, the value and a 分 suffix: for example, a value of
        // 8 becomes "命宫：8分".
        tv_bb.setText("命宫："+data.getBb()+"分");
        tv_c.setText("年支同气："+data.getC()+"分");
        tv_yh.setText("月令合："+data.getYh()+"分");
        tv_rrh.setText("日干相合："+data.getRrh()+"分");
        tv_rh.setText("天干五合："+data.getRh()+"分");
        tv_ez.setText("子女同步："+data.getEz()+"分");

    }

    @Override
    protected void setData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing returns to the activity below, which still holds the filled form.
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}

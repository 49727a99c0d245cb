/*
 * Displays a name analysis received through the intent: the full name string and a Name_bean.Data
 * object produced by NameActivity. initData fills every view once from nested parts of that
 * object. These cover the score, gb values, pinyin and stroke counts, and the tiange, renge and
 * waige numbers with their sancai values. They also include the yy and content text for each grid
 * and the combined rssancai reading. Nothing is fetched or refreshed here, so the screen shows
 * exactly what was passed in.
 */
package com.calnovex.renrenpeidui.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.bean.Name_bean;

/**
 * 姓名算命结果
 */
public class NameResultActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private Name_bean.Data data;
    private String name;
    private TextView tv_xmdf,tv_us_message;//评分，用户信息
    private TextView tv_xing1gb,tv_ming1gb,tv_ming2gb;//姓名gb
    private TextView tv_xing1py,tv_ming1py,tv_ming2py;//姓名拼音
    private TextView tv_bihua1,tv_bihua3,tv_bihua4;//笔画
    private TextView tv_tian_sancai,tv_ren_sancai,tv_weige;//三才天格，人格，外格
    private TextView tv_tiange_xiangjie,tv_tiangearr_yy,tv_tiangearr_content;//天格详情，易经，内容
    private TextView tv_renge_xiangjie,tv_renge_yy,tv_renge_content;//人格
    private TextView tv_dige_yy,tv_dige_content;//地格
    private TextView tv_waige_yy,tv_waige_content;//外格
    private TextView tv_sancai,tv_sancai_yy,tv_sancai_content;//三才

    @Override
    protected int getContentView() {
        return R.layout.activity_name_result;
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        // Each nested object read below (xm_arr, bh_wh_arr, tdr_ge, the four grid parts and
        // rssancai) must be present in the passed data for this method to finish.
        data = (Name_bean.Data) getIntent().getSerializableExtra("data");
        tv_title_name.setText(name+"名称评分");
        iv_finish.setOnClickListener(this);

        // The score line is built from the name, a label, the xmdf value and the unit 分.
        tv_xmdf.setText(name+"的姓名评分："+data.xmdf+"分");
        tv_us_message.setText(name+"的信息：");

        tv_xing1gb.setText(data.xm_arr.xing1gb);//姓gb
        tv_ming1gb.setText(data.xm_arr.ming1gb);
        tv_ming2gb.setText(data.xm_arr.ming2gb);

        tv_xing1py.setText(data.xm_arr.xing1py);//姓py
        tv_ming1py.setText(data.xm_arr.ming1py);
        tv_ming2py.setText(data.xm_arr.ming2py);

        // Only bihua1, bihua3 and bihua4 are shown, one for each of the three character slots
        // filled above.
        tv_bihua1.setText(data.bh_wh_arr.bihua1);//笔画
        tv_bihua3.setText(data.bh_wh_arr.bihua3);
        tv_bihua4.setText(data.bh_wh_arr.bihua4);

        // Each grid line joins its number with its sancai value in parentheses.
        tv_tian_sancai.setText("天格："+data.tdr_ge.tiange+"("+data.tdr_ge.tian_sancai+")");//天格
        tv_ren_sancai.setText("人格："+data.tdr_ge.renge+"("+data.tdr_ge.ren_sancai+")");//人格
        tv_weige.setText("外格："+data.tdr_ge.waige+"("+data.tdr_ge.waige_sancai+")");//外格

        tv_tiange_xiangjie.setText("天格："+data.tdr_ge.tiange+"的解析：");//天格详解
        tv_tiangearr_yy.setText(data.tiangearr.yy);
        tv_tiangearr_content.setText(data.tiangearr.content);

        tv_renge_xiangjie.setText("人格："+data.tdr_ge.renge);
        tv_renge_yy.setText(data.rengearr.yy);
        tv_renge_content.setText(data.rengearr.content);

        tv_dige_yy.setText(data.digearr.yy);
        tv_dige_content.setText(data.digearr.content);

        tv_waige_yy.setText(data.waigearr.yy);
        tv_waige_content.setText(data.waigearr.content);

        tv_sancai.setText(data.rssancai.sancai);
        tv_sancai_yy.setText(data.rssancai.yy);
        tv_sancai_content.setText(data.rssancai.content);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_finish:
                this.finish();
                break;
        }
    }
}

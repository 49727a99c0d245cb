/*
 * Shows a fixed list of seven placeholder items in a single-column grid, with the screen title
 * taken from the intent's title extra. initData builds the list, then init_recycler assigns item
 * types and attaches the adapter, so the list must exist before init_recycler runs.
 */
package com.calnovex.renrenpeidui.activitys;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.adapter.FongshuiAdapter;
import com.calnovex.renrenpeidui.bean.Fongshui_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 风水活动界面
 */
public class FongShuiActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private String title;
    private LRecyclerView lv_recyclerview;
    private List<Fongshui_bean> arr_list;
    FongshuiAdapter fongshuiAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_fong_shui;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        tv_title_name.setText(title);

        arr_list = new ArrayList<>();
        // Every bean starts as type 1 here, but init_recycler overwrites all the types, so this
        // value only holds until then.
        for (int i = 0;i<7;i++){
            Fongshui_bean bean = new Fongshui_bean();
            bean.setItemType(1);
            arr_list.add(bean);
        }

        iv_finish.setOnClickListener(this);

        init_recycler();
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_finish:
                this.finish();
                break;
        }
    }

    private void init_recycler(){
        // 偶数位置用第一种条目类型，奇数位置用第二种
        for (int i = 0;i<arr_list.size();i++){
            // With seven items, positions 0, 2, 4 and 6 get type 1 and positions 1, 3 and 5 get
            // type 2, giving four items of the first type and three of the second.
            if(i%2 == 0){
                arr_list.get(i).setItemType(1);
            }else {
                arr_list.get(i).setItemType(2);
            }
        }

        fongshuiAdapter = new FongshuiAdapter(arr_list);
        // With a span count of 1 and getSpanSize returning 1, every item fills a full row, so the
        // grid behaves like a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(this,1);
        lv_recyclerview.setLayoutManager(manager);
        fongshuiAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
        lv_recyclerview.setAdapter(fongshuiAdapter);
    }
}

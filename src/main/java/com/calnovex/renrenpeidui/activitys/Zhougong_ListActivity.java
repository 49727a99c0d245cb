/*
 * Lists popular dream entries for the keyword passed in the "title" extra, in a two-column
 * pull-to-refresh grid of 24 items per page. Pull-to-refresh resets page to 1 and clears the
 * adapter, while load-more raises page after a 1.5-second delay. Both then call gethttp_data,
 * whose async reply appends the new page to list, the adapter's backing list, and turns load-more
 * on or off. Tapping an entry opens JiemengActivity with its title and id.
 */
package com.calnovex.renrenpeidui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.bean.Zhougong_result;
import com.calnovex.renrenpeidui.httputils.TheNote;
import com.calnovex.renrenpeidui.view.MySpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Zhougong_ListActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name, tv_us_message;
    private PullRecyclerView pull_recyclerview;

    /**
     * Backing list for the adapter; it accumulates every page loaded since the last refresh.
     */
    private List<Zhougong_result.Data.Item> list;
    /**
     * Holds only the most recent page, cleared and refilled on each successful reply.
     */
    List<Zhougong_result.Data.Item> list_data;
    private BaseRecyclerAdapter adapter;

    /**
     * Page number sent with each request, starting at 1. Refresh resets it, load-more raises it
     * and a failed request lowers it again.
     */
    private int page = 1;

    private MySpacesItemDecoration itemDecoration;
    private String title;

    @Override
    protected void initData() {


        // Used both for the heading and as the dreamDesc search keyword, so it is read here before
        // setData's first request.
        title=getIntent().getStringExtra("title");
        tv_us_message.setText("关于"+title+"的热门梦境");

        // 10 is the spacing passed to the grid decoration, which bindone_List adds once.
        itemDecoration = new MySpacesItemDecoration(10);
        tv_title_name.setText("周公解梦");
        iv_finish.setOnClickListener(this);
        list = new ArrayList<>();
        list_data = new ArrayList<>();
    }

    @Override
    protected void setData() {

        bindone_List();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    private void bindone_List() {
        // Two columns per row.
        pull_recyclerview.setLayoutManager(new XGridLayoutManager(this, 2));
        pull_recyclerview.addItemDecoration(itemDecoration);
        adapter = new BaseRecyclerAdapter(this, R.layout.item_text_one, list) {
            @Override
            protected void convert_item(BaseViewHolder holder, Object itemEntity, int position) {
                final Zhougong_result.Data.Item bean = (Zhougong_result.Data.Item) itemEntity;
                holder.setText(R.id.tv_title, bean.title);
                // Only the title view reacts to taps; the id is turned into a string for the
                // extra.
                holder.convertView.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Zhougong_ListActivity.this, JiemengActivity.class);
                        intent.putExtra("title", bean.title);
                        intent.putExtra("id", bean.id+"");
                        startActivity(intent);
                    }
                });


            }
        };
        pull_recyclerview.setAdapter(adapter);

        pull_recyclerview.setColorSchemeResources(R.color.blue);
        pull_recyclerview.enablePullRefresh(true);
        pull_recyclerview.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {

                page = 1;
                // gethttp_data returns before its reply arrives, so the notify and stopRefresh
                // calls here act on the cleared list. onResponse notifies again once the first
                // page lands.
                adapter.clear();
                gethttp_data();
                adapter.notifyDataSetChanged();
                pull_recyclerview.stopRefresh();
            }

            @Override
            public void onLoadMore() {

                // The page is incremented before the delayed request; a failed request puts it
                // back (onError), so the next load asks for that page again.
                page = page + 1;

                pull_recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gethttp_data();
                        adapter.notifyDataSetChanged();
                        pull_recyclerview.stopRefresh();
                        pull_recyclerview.stopLoadMore();
                        // list_data still holds the previous reply at this point, because the
                        // request just sent has not returned; a previous page of exactly 24 items
                        // keeps load-more on.
                        pull_recyclerview.enableLoadMore(list_data.size() == 24);
                    }
                }, 1500);

            }
        });
        pull_recyclerview.enableLoadDoneTip(true, R.string.list_footer_end);
        pull_recyclerview.postRefreshing();

    }

    //页码加载
    private void gethttp_data() {


        // Asks for a page size of 24, the same number the count check below compares against. page
        // is read when the request is built.
        OkHttpUtils.post()
                .url(TheNote.parsingDream)
                .addParams("dreamDesc", title)
                .addParams("page", page+"")
                .addParams("pageSize", "24")
                .build()
                .execute(new GenericsCallback<Zhougong_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Reverses the load-more increment; after a failed refresh this takes page
                        // from 1 to 0.
                        page = page - 1;
                    }

                    @Override
                    public void onResponse(Zhougong_result response, int id) {
                        if (response.getCode()==2000) {
                            list_data.clear();
                            list_data.addAll(response.getData().getList());
                            // Appending keeps the earlier pages; only a refresh clears them.
                            list.addAll(list_data);

                            //返回的数量小于一页数量（含空页），说明全部数据请求成功
                            if (response.getData().count < 24) {
                                pull_recyclerview.enableLoadMore(false);
                            }else{
                                pull_recyclerview.enableLoadMore(true);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_list;
    }
}

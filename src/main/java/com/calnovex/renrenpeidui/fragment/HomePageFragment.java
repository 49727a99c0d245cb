/*
 * Shows a home page list: a header with five entry buttons and a two-page banner sits above
 * articles loaded from the hot-article endpoint. BaseFragment calls initData first, which creates
 * the banner entries and the article list. setData then builds the list, issues the request and
 * adds the header. Tapping an article reads a cached login flag and either opens LoginActivity or
 * requests the article details with the cached token. On success it opens ArtInfoActivity with the
 * returned content_url. Both requests treat code 2000 as success and ignore any other outcome.
 */
package com.calnovex.renrenpeidui.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.always.library.BannerView.BannerView;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.manager.GlideRoundTransform;
import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.activitys.ArtInfoActivity;
import com.calnovex.renrenpeidui.activitys.BloodtypeActivity;
import com.calnovex.renrenpeidui.activitys.EightusActivity;
import com.calnovex.renrenpeidui.activitys.FongShuiActivity;
import com.calnovex.renrenpeidui.activitys.LoginActivity;
import com.calnovex.renrenpeidui.activitys.ShengXiaoActivity;
import com.calnovex.renrenpeidui.activitys.XingzuoActivity;
import com.calnovex.renrenpeidui.bean.ArtInfo_bean;
import com.calnovex.renrenpeidui.bean.hotArtList_result;
import com.calnovex.renrenpeidui.httputils.TheNote;
import com.calnovex.renrenpeidui.utils.TheUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomePageFragment extends BaseFragment {
	private PullRecyclerView pull_recyclerview;
	private BaseRecyclerAdapter adapter;
	private List<String> img_list;
	private List<hotArtList_result.Data> list;
	private View headerView;
	/**
	 * Starts as "0" and is re-read from the cache on each article tap. A login that finishes after
	 * the list was built therefore still counts.
	 */
	private String is_login = "0";

	@Override
	protected int getContentView() {
		return R.layout.fragment_homepage;
	}

	@Override
	protected void initData() {
		// The banner factory picks its image by position and never reads the string, so only the
		// count of entries matters. Two entries give two pages, banner1 and banner2.
		img_list = new ArrayList<>();
		img_list.add("aaaa");
		img_list.add("aaaa");
		// Has to exist before setData, because the adapter keeps this same list object.
		// Http_hotArtList appends to it and then notifies the adapter.
		list = new ArrayList<>();
	}

	@Override
	protected void setData() {
		bindone_List();
	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View v) {
		// Handles the header buttons registered in initView. Any other id falls through to default
		// and does nothing.
		switch (v.getId()) {
			case R.id.ll_Bloodtype:
				startActivity(BloodtypeActivity.class);
				break;
			case R.id.ll_shengxiao:
				startActivity(ShengXiaoActivity.class);
				break;
			case R.id.ll_xingzuo:
				startActivity(XingzuoActivity.class);
				break;

			case R.id.ll_shenchen:
				startActivity(EightusActivity.class);
				break;
			case R.id.iv_fengshui:
                // Unlike the other entries, this one passes a "title" extra. It therefore builds
                // its own Intent instead of using the BaseFragment startActivity helper.
                Intent intent = new Intent(getContext(), FongShuiActivity.class);
                intent.putExtra("title", "风水命理");
                startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * 文章列表接口
	 */
	private void Http_hotArtList() {
		OkHttpUtils.post().url(TheNote.hotArtList).build().execute(new GenericsCallback<hotArtList_result>() {
			@Override
			public void onResponse(hotArtList_result bean, int id) {
				// Only code 2000 appends results. Any other code, or a failure routed to onError,
				// leaves the list unchanged. Results are appended rather than replaced, so a
				// second call would add the rows again.
				if (bean.getCode() == 2000) {
					list.addAll(bean.getData());
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {

			}
		});
	}

	private void bindone_List() {
		// A span count of 1 makes the grid a single column, and canScrollVertically is forced to
		// true.
		pull_recyclerview.setLayoutManager(new XGridLayoutManager(getContext(), 1) {
			@Override
			public boolean canScrollVertically() {
				return true;
			}
		});
		adapter = new BaseRecyclerAdapter<hotArtList_result.Data>(getContext(), R.layout.item_homepage, list) {
			@Override
			protected void convert_item(BaseViewHolder holder, hotArtList_result.Data bean, int position) {
				holder.setText(R.id.tv_title, bean.title);
				holder.setText(R.id.tv_readNum, bean.readNum + "人浏览");
				ImageView item_img = (ImageView) holder.getView(R.id.iv_img);
				// Loads only the first entry of each article's thumbnail array into the item
				// image.
				TheUtils.loadRound_CenterCrop_Image(getContext(), bean.thumbnail[0], item_img, 0);
				holder.getView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						is_login = TheUtils.getHuanCun(getContext(),"is_login");
						// Only the cached value "1" counts as logged in. Anything else sends the
						// user to LoginActivity.
						if(!is_login.equals("1")){
							Intent intent = new Intent(getContext(), LoginActivity.class);
							startActivityForResult(intent,0);
						}else if(is_login.equals("1")){
							// The numeric id is turned into a string by concatenation to become
							// the artId parameter.
							Http_ArtInfo(bean.id+"");
						}


					}
				});
			}
		};
		pull_recyclerview.setAdapter(adapter);
		pull_recyclerview.setColorSchemeResources(R.color.blue);
		// Pull-to-refresh is turned off. If the listener fires anyway it just stops the refresh
		// indicator, and load-more does nothing.
		pull_recyclerview.enablePullRefresh(false);
		pull_recyclerview.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
			@Override
			public void onPullRefresh() {
				pull_recyclerview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
			}
		});

		pull_recyclerview.enableLoadDoneTip(false, R.string.list_footer_end);

		// The adapter is already set before this request goes out. Whenever the reply arrives,
		// notifyDataSetChanged therefore reaches a bound adapter.
		Http_hotArtList();

		// Inflated with no parent and added as a list header. initView has to run after this
		// because it looks up the buttons inside headerView and routes them to this fragment's
		// onClick.
		headerView = View.inflate(getContext(), R.layout.fragment_header, null);
		pull_recyclerview.addHeaderView(headerView);
		initView();
		SetBanner((BannerView) headerView.findViewById(R.id.banner));

	}

	private void initView() {
		headerView.findViewById(R.id.ll_shenchen).setOnClickListener(this);
		headerView.findViewById(R.id.ll_Bloodtype).setOnClickListener(this);
		headerView.findViewById(R.id.ll_shengxiao).setOnClickListener(this);
		headerView.findViewById(R.id.ll_xingzuo).setOnClickListener(this);
		headerView.findViewById(R.id.iv_fengshui).setOnClickListener(this);
	}

	public void SetBanner(BannerView banner_view) {
		// img_list is never null here, because BaseFragment always calls initData before setData.
		if (img_list != null) {
			banner_view.setViewFactory(new BannerViewFactory());
			banner_view.setDataList(img_list);
			banner_view.setBarPadding(0.0f, 0.0f, 0.0f, 10.0f);
			banner_view.start();
			banner_view.getViewPager().setOnPageChangeListener(new
					ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
							Message message = new Message();
							message.what = 1;
							message.arg1 = position;

						}

						@Override
						public void onPageSelected(int position) {
						}

						@Override
						public void onPageScrollStateChanged(int state) {

						}
					});
		}
	}

	/**
	 * Static, so it keeps no reference to the fragment. Position 0 loads banner1 and position 1
	 * loads banner2, both center-cropped with default_img as placeholder and error image. Any
	 * other position gets a blank ImageView.
	 */
	public static class BannerViewFactory implements BannerView.ViewFactory<String> {
		@Override
		public View create(String data, int position, ViewGroup container) {
			ImageView imageView = new ImageView(container.getContext());
			if (position == 0) {
				Glide.with(container.getContext())
						.load(R.mipmap.banner1)
						.crossFade()
						.error(R.mipmap.default_img)
						.placeholder(R.mipmap.default_img)
						.dontAnimate()
						.transform(new CenterCrop(container.getContext()), new
								GlideRoundTransform(container.getContext(), 0))
						.into(imageView);
			} else if (position == 1) {
				Glide.with(container.getContext())
						.load(R.mipmap.banner2)
						.crossFade()
						.error(R.mipmap.default_img)
						.placeholder(R.mipmap.default_img)
						.dontAnimate()
						.transform(new CenterCrop(container.getContext()), new
								GlideRoundTransform(container.getContext(), 0))
						.into(imageView);
			}


			return imageView;
		}
	}

	/**
	 * Sends the cached token as a header and the article id as artId. On code 2000 it opens
	 * ArtInfoActivity with the returned content_url; any other result does nothing.
	 */
	private void Http_ArtInfo(String art_id) {
		OkHttpUtils.post().url(TheNote.ArtInfo)
				.addHeader("token",TheUtils.getHuanCun(getContext(),"token"))
				.addParams("artId",art_id)
				.build().execute(new GenericsCallback<ArtInfo_bean>() {
			@Override
			public void onResponse(ArtInfo_bean bean, int id) {
				if (bean.getCode() == 2000) {
					Intent intent = new Intent(getContext(),ArtInfoActivity.class);
					intent.putExtra("content_url",bean.getData().content_url);
					startActivity(intent);
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {

			}
		});
	}


	/**
	 * Returns null in place of a scrollable child view.
	 */
	@Override
	public View getScrollableView() {
		return null;
	}
}

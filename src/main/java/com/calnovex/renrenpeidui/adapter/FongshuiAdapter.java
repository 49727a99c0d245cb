/*
 * Registers two item view types for a multi-type list adapter over the data list passed in: type 2
 * maps to the item_two layout and type 1 to item_homepage.
 */
package com.calnovex.renrenpeidui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovex.renrenpeidui.R;

import java.util.List;

public class FongshuiAdapter extends BaseMultiItemQuickAdapter{
	
	
	public FongshuiAdapter(List data) {
		super(data);
		addItemType(2, R.layout.item_two);
		addItemType(1, R.layout.item_homepage);
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		switch (helper.getItemViewType()){
			case 1:

				break;
			case 2:
				break;
		}
	}
}

/*
 * Registers two item view types for a multi-type list adapter over the data list passed in: type 2
 * maps to the item_text_two layout and type 1 to item_text_one.
 */
package com.calnovex.renrenpeidui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovex.renrenpeidui.R;

import java.util.List;

public class ZhouGong_ListAdapter extends BaseMultiItemQuickAdapter{
	
	
	public ZhouGong_ListAdapter(List data) {
		super(data);
		addItemType(2, R.layout.item_text_two);
		addItemType(1, R.layout.item_text_one);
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

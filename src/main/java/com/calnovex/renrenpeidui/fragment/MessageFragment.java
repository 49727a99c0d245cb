/*
 * Shows the fragment_message layout through BaseFragment's inflate-and-bind steps. It has no data
 * loading or click handling of its own and returns null as its scrollable view.
 */
package com.calnovex.renrenpeidui.fragment;

import android.view.View;

import com.calnovex.renrenpeidui.R;

public class MessageFragment extends BaseFragment {

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View getScrollableView() {
        return null;
    }
}

/*
 * Account screen that reflects the login state kept in TheUtils' per-key file cache. initData and
 * onResume call update_user, which reads the is_login key and switches the header between a
 * register/login prompt and the cached nickname, avatar and logout button. Collection, share and
 * feedback taps open their screens only when is_login equals "1". Otherwise they start
 * LoginActivity with request code 0, and its result triggers another refresh. Logout posts the
 * cached token to the logout endpoint; on code 2000 it blanks the cached session keys and
 * refreshes.
 */
package com.calnovex.renrenpeidui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.Utils.LogUtils;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.activitys.AboutUsActivity;
import com.calnovex.renrenpeidui.activitys.CollectActivity;
import com.calnovex.renrenpeidui.activitys.FeedbackActivity;
import com.calnovex.renrenpeidui.activitys.LoginActivity;
import com.calnovex.renrenpeidui.activitys.ShareActivity;
import com.calnovex.renrenpeidui.bean.Token_outbean;
import com.calnovex.renrenpeidui.httputils.TheNote;
import com.calnovex.renrenpeidui.utils.TheUtils;

import okhttp3.Call;

/**
 * 我的
 */

public class PersonalFragment extends BaseFragment {
    private ImageView iv_header;
    private TextView tv_login,tv_tuichu;//登录 退出
    private LinearLayout ll_collect,ll_share,ll_aboutus,ll_feedback;//收藏、分享、关于我们 意见反馈

    /**
     * Holds the cached is_login value. Only "1" counts as logged in; any other value, including
     * the empty string returned for a missing key, counts as logged out.
     */
    private String is_login;//是否是登录状态
    private String token;//token令牌

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal;
    }
    @Override
    protected void processLogic() {

    }
    @Override
    protected void setData() {

    }
    @Override
    protected void initData() {
        // Logout does not use the token read here: the logout branch in onClick reads it again,
        // since a login in between may have replaced it.
        token = TheUtils.getHuanCun(getContext(), "token");
        ll_collect.setOnClickListener(this);
        ll_aboutus.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        tv_tuichu.setOnClickListener(this);
        update_user();//更新用户信息
    }
    @Override
    public View getScrollableView() {
        return null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the header in step with cache changes made by other
        // screens, such as a login.
        update_user();//更新用户信息
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_collect://我的收藏
                // Unlike share and feedback, this branch does not re-read the cache and relies on
                // the is_login value from the last update_user call.
                if (!is_login.equals("1")){//当前登录状态不是登录状态  跳转到登录页面
                    Intent intent = new Intent(getContext(),LoginActivity.class);
                    // Request code 0 is the one onActivityResult answers with a refresh; the
                    // result code is not checked.
                    startActivityForResult(intent,0);
                }else {
                    startActivity(CollectActivity.class);
                }
                break;
            case R.id.ll_share://分享APP
                is_login = TheUtils.getHuanCun(getContext(), "is_login");
                if (!is_login.equals("1")){//当前登录状态不是登录状态  跳转到登录页面
                    Intent intent = new Intent(getContext(),LoginActivity.class);
                    startActivityForResult(intent,0);
                }else {
                    startActivity(ShareActivity.class);
                }
                break;
            case R.id.ll_feedback://意见反馈
                is_login = TheUtils.getHuanCun(getContext(), "is_login");
                if (!is_login.equals("1")){//当前登录状态不是登录状态  跳转到登录页面
                    Intent intent = new Intent(getContext(),LoginActivity.class);
                    startActivityForResult(intent,0);
                }else {
                    startActivity( FeedbackActivity.class);
                }
                break;
            case R.id.ll_aboutus://关于APP
                startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_login://登录
                Intent intent = new Intent(getContext(),LoginActivity.class);
                startActivityForResult(intent,0);
                break;
            case R.id.tv_tuichu://退出
                // Read again so the request carries the token saved by the most recent login.
                token = TheUtils.getHuanCun(getContext(), "token");
                Http_tokenLayout();//退出登录
                break;
        }
    }
    //登录返回回调
    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0:
                update_user();//更新用户信息
                break;
        }
    }
    //更新用户信息
    private void update_user() {
        //判断是登录状态
        is_login = TheUtils.getHuanCun(getContext(), "is_login");
        // The else-if tests exactly "1", so the two branches cover every value and one of them
        // always runs.
        if (!is_login.equals("1")){//当前登录状态不是登录状态  更新用户信息
            tv_login.setText("注册/登录");

            tv_tuichu.setVisibility(View.GONE);
            TheUtils.loadCircleImageView(getContext(), TheUtils.getHuanCun(getContext(), "headimgurl"),iv_header);
            tv_login.setClickable(true);//设置是否可以点击
        }else if (is_login.equals("1")){//当前登录状态是登录状态  更新用户信息
            tv_login.setText(TheUtils.getHuanCun(getContext(), "nickName"));

            TheUtils.loadCircleImageView(getContext(), TheUtils.getHuanCun(getContext(), "headimgurl"),iv_header);
            tv_tuichu.setVisibility(View.VISIBLE);
            // With the click disabled, tapping the nickname does not reopen the login screen; the
            // logged-out branch turns the click back on.
            tv_login.setClickable(false);//设置是否可以点击
        }
    }

//------------------------------------------退出登录接口----------------------------------------------------
    /**
     * 退出登录
     */
    private void Http_tokenLayout() {
        // The session token goes in a "token" header of a POST with no body fields.
        OkHttpUtils
                .post()
                .url(TheNote.tokenLayout)
                .addHeader("token", token)
                .build()
                .execute(new GenericsCallback<Token_outbean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the cached session and the screen stay as
                        // they were.
                        LogUtils.e("ggg","======="+e.getMessage());
                    }

                    @Override
                    public void onResponse( Token_outbean user_bean, int id) {
                        LogUtils.e("ggg", "退出登录===="+user_bean.getCode());
                        // Any other code leaves the cache untouched, and the user is still shown
                        // as logged in.
                        if (user_bean.getCode()==2000){//退出成功
                            // is_login is overwritten with "0" rather than deleted. The other keys
                            // become empty strings, so later reads return "" just as they do for
                            // missing keys.
                            TheUtils.huanCun(getContext(), "0", "is_login");
                            TheUtils.huanCun(getContext(), "", "userid");
                            TheUtils.huanCun(getContext(), "", "token");

                            TheUtils.huanCun(getContext(), "", "nickName");
                            TheUtils.huanCun(getContext(), "", "headimgurl");
                            update_user();//更新用户信息
                        }
                    }
                });
    }
}

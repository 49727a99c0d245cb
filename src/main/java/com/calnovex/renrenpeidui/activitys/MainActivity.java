/*
 * Hosts three tabbed fragments in one container and switches between them from the bottom bar.
 * Each switch opens one transaction that hides every existing fragment and resets all three icons.
 * It then adds the chosen fragment on first use or shows it again, so fragments are kept alive
 * rather than recreated. The chosen tab is stored on the application object, and initData restores
 * it on startup. A second back press within two seconds closes the activity.
 */
package com.calnovex.renrenpeidui.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.always.library.Utils.LogUtils;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.enums.TabbarEnum;
import com.calnovex.renrenpeidui.fragment.HomePageFragment;
import com.calnovex.renrenpeidui.fragment.MessageFragment;
import com.calnovex.renrenpeidui.fragment.PersonalFragment;

public class MainActivity extends BaseActivity {

    private ImageView iv_homepage,iv_message,iv_personal;

    private LinearLayout ll_home,ll_zixun,ll_wode;

    /**
     * Obtained when the activity object is constructed and reused for every lookup and
     * transaction.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();

    private Fragment homepageFragment,
            messageFragment,
            personalFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at zero
     * makes the first press always fall into the toast branch.
     */
    private long firstTime = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // 重建时（如旋转屏幕）找回系统恢复的 Fragment，不再叠加新的
        homepageFragment = fragmentManager.findFragmentByTag(TabbarEnum.HOMEPAGE.name());
        messageFragment = fragmentManager.findFragmentByTag(TabbarEnum.MESSAGE.name());
        personalFragment = fragmentManager.findFragmentByTag(TabbarEnum.PERSONAL.name());
        // The fragment lookups must come before this call; otherwise setTabSelection would see
        // null references and add duplicates on top of the restored fragments.
        setTabSelection(application.getTabIndex());
    }

    @Override
    protected void setData() {
        ll_home.setOnClickListener(this);
        ll_zixun.setOnClickListener(this);
        ll_wode.setOnClickListener(this);

        LogUtils.e("ggg","MainActivity");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_home:
                setTabSelection(TabbarEnum.HOMEPAGE);
                break;
            case R.id.ll_zixun:
                setTabSelection(TabbarEnum.MESSAGE);
                break;
            case R.id.ll_wode:
                setTabSelection(TabbarEnum.PERSONAL);
                break;
        }
    }

    /**
     * 底部导航按钮选中方法
     */
    public void setTabSelection(TabbarEnum te) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding all existing fragments first ensures that only the selected one is visible after
        // commit.
        clearSelection(transaction);
        switch (te){
            case HOMEPAGE:
                iv_homepage.setImageResource(R.mipmap.iv_homepage_true);

                if (homepageFragment == null){
                    homepageFragment = new HomePageFragment();
                    // The enum name is used as the tag so that initData can find the fragment
                    // again by the same string.
                    transaction.add(R.id.fl_content, homepageFragment, TabbarEnum.HOMEPAGE.name());
                }else {
                    transaction.show(homepageFragment);
                }
                break;
            case MESSAGE:
                iv_message.setImageResource(R.mipmap.iv_message_true);

                if (messageFragment == null){
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.fl_content, messageFragment, TabbarEnum.MESSAGE.name());
                }else {
                    transaction.show(messageFragment);
                }
                break;
            case PERSONAL:
                iv_personal.setImageResource(R.mipmap.iv_personal_true);

                if (personalFragment == null){
                    personalFragment = new PersonalFragment();
                    transaction.add(R.id.fl_content, personalFragment, TabbarEnum.PERSONAL.name());
                }else {
                    transaction.show(personalFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
        application.setTabIndex(te);
    }

    /**
     * 隐藏所有Fragment并重置底部按钮图标
     */
    private void clearSelection(FragmentTransaction transaction) {
        iv_homepage.setImageResource(R.mipmap.iv_homepage_false);
        if (homepageFragment != null) {
            transaction.hide(homepageFragment);
        }

        iv_message.setImageResource(R.mipmap.iv_message_false);
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }

        iv_personal.setImageResource(R.mipmap.iv_personal_false);
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 捕获返回键，两秒内连按两次返回，退出程序
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) &&
                (event.getRepeatCount() == 0)) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms after one at 9000 ms gives a gap of 1000, so the
            // activity finishes. A gap of 2500 shows the toast and resets the timer. A gap of
            // exactly 2000 also finishes.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                // Returning true consumes the press, so the activity stays open.
                return true;
            } else {
                finish();
            }
        }
        // The finishing press and all other keys continue on to the default handling.
        return super.dispatchKeyEvent(event);
    }
}

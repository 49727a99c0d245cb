package com.calnovex.renrenpeidui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.Renrenpeidui_Application;

import java.lang.reflect.Field;

/**
 * Base for activities: sets the layout, fills fields by id, then calls the two setup hooks in
 * order.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * 应用配置类
     */
    protected Renrenpeidui_Application application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails unless the manifest names Renrenpeidui_Application as the application
        // class.
        application = (Renrenpeidui_Application) getApplication();
        setContentView(getContentView());
        //初始化 视图
        autoInitAllWidgets();
        initData();
        setData();
    }

    /**
     * 获取当前视图
     *
     * @return 视图id
     */
    protected abstract int getContentView();

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * 显示数据
     */
    protected abstract void setData();

    /**
     * 自动初始化控件：按字段名查找同名的控件id并赋值
     */
    protected void autoInitAllWidgets() {
        // Only fields declared by the concrete class are scanned, not those of its superclasses.
        for (Field field : this.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                // A field with no R.id of the same name throws here, is skipped and keeps its old
                // value.
                int id = R.id.class.getField(field.getName()).getInt(null);
                field.set(this, findViewById(id));
            } catch (Exception e) {
            }
        }
    }

    /**
     * startActivity
     *
     * @param targetActivity 要跳转的 activity
     */
    protected void startActivity(Class<?> targetActivity) {
        startActivity(new Intent(this, targetActivity));
    }
}

/*
 * Provides a template for fragments. onCreateView inflates the subclass layout and wraps it in a
 * LoadingView. It then uses reflection to fill subclass fields whose names match view ids, runs
 * initData, setData and processLogic in that order, and returns the wrapper. Subclasses supply the
 * layout id and the three hooks, then use the loading, error, navigation and text helpers
 * afterward.
 */
package com.calnovex.renrenpeidui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.always.library.View.LoadingView;
import com.always.library.View.widget.HeaderScrollHelper;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.Renrenpeidui_Application;
import com.calnovex.renrenpeidui.activitys.BaseActivity;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer, View.OnClickListener {

    public View view;

    /**
     * 上下文对象
     */
    public Context mContext;

    /**
     * loading视图
     */
    protected LoadingView loadingView;

    /**
     * 应用配置类
     */
    protected Renrenpeidui_Application application;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set only when the host is a BaseActivity. Under any other host it stays
        // null, and that null is what the LoadingView below receives.
        if (context instanceof BaseActivity) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Casts the host's Application, so this throws ClassCastException unless the app's
        // Application class is Renrenpeidui_Application or a subclass of it.
        application = (Renrenpeidui_Application) getActivity().getApplication();
        // Not attached to container, because the view handed back to the framework is the
        // LoadingView wrapper, not this layout.
        view = inflater.inflate(getContentView(), container, false);
        //配置loading视图
        loadingView = new LoadingView(mContext, view);
        ViewGroup viewGroup = loadingView.attchView();
        //初始化 视图
        autoInitAllWidgets(view);
        initData();
        setData();
        processLogic();

        return viewGroup;
    }

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * 显示数据
     */
    protected abstract void setData();

    /**
     * 处理逻辑
     */
    protected abstract void processLogic();

    /**
     * 获取当前视图
     *
     * @return 视图id
     */
    protected abstract int getContentView();

    /**
     * 显示加载中subview
     */
    protected void showLoadingLayout() {
        loadingView.showLoadingLayout();
    }

    /**
     * 隐藏加载中subiew
     */
    protected void hideLoadingLayout() {
        loadingView.hideLoadingLayout();
    }

    /**
     * 显示加载失败subview
     *
     * @param layoutUIListener Listener
     */
    protected void showErrorLayout(LoadingView.LayoutUIListener layoutUIListener) {
        loadingView.showErrorLayout(layoutUIListener);
    }

    /**
     * 自动初始化控件
     */
    protected void autoInitAllWidgets(View view) {

        // 获取所有的字段
        Field[] declaredFields = this.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            // A field with no id of the same name throws NoSuchFieldException and is skipped. A
            // field whose name matches but whose type is not a View fails in set and is skipped
            // too. If the id exists but is not in this layout, findViewById returns null and the
            // field becomes null.
            try {
                // 按字段名查找同名的控件id并赋值
                Field fieldId = R.id.class.getField(field.getName());
                // R.id fields are static, so getInt ignores the R.id instance passed to it.
                int id = fieldId.getInt(new R.id());
                field.set(this, view.findViewById(id));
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
        Intent intent = new Intent(getActivity(), targetActivity);
        startActivity(intent);
    }


    protected void setText(TextView textView, String content) {
        // Returns without changing anything, leaving the existing text, when either argument is
        // null.
        if ((content == null) || (textView == null)) {
            return;
        }
        textView.setText(content);
    }

}

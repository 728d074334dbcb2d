/*
 * A LinearLayout that inflates the item_work_result layout into itself at construction and exposes
 * setters for its title and result text. Both constructors run the same setup, so instances
 * created in code and from XML behave alike.
 */
package com.mivanix.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;

public class WorkResultItem extends LinearLayout {

    private TextView tv_work_title;
    private TextView tv_work_result;
    private Context mCtx;

    public WorkResultItem(Context context) {
        super(context);
        mCtx  = context;
        addContentView();
    }

    public WorkResultItem(Context context, AttributeSet attrs){
        super(context,attrs);
        mCtx  = context;
        addContentView();
    }

    /**
     * The layout is inflated without a parent, so its root layout params are dropped and replaced
     * here by full width and content height. The two text views are looked up before the view is
     * added.
     */
    private void addContentView(){
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_work_result,null);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_work_title = (TextView)view.findViewById(R.id.tv_work_title);
        tv_work_result = (TextView)view.findViewById(R.id.tv_work_result);
        addView(view, lp);
    }

    public void setTitle(String title){
        tv_work_title.setText(title);
    }

    public void setValues(String value){
        tv_work_result.setText(value);
    }
}

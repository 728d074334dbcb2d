/*
 * Draws section headers for a grouped list: a strip sectionHeight tall above the first row of each
 * section, plus a pinned copy of the current header at the top of the list. getItemOffsets
 * reserves the space, onDraw paints the inline headers into it, and onDrawOver paints the pinned
 * header after the rows so it covers them. A row starts a section when it is at position 0 or its
 * non-empty section differs from the previous row's. All three methods read one list, which must
 * match the adapter's data; setData replaces it.
 */
package com.mivanix.partner.common.tools.widget.quickpicker.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickPickerBean;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

/**
 * section 的 Decoration
 */

public class SectionDecoration extends RecyclerView.ItemDecoration {

    //Data set
    private List<QuickPickerBean> mData;
    //section 的高度
    private int sectionHeight;
    //区块背景的paint
    private Paint mBgPaint;
    //文字paint
    private TextPaint mTextPaint;
    //文本测量类
    private Rect mBounds;

    public SectionDecoration(Context context, List<QuickPickerBean> data){
        this.mData =data;
        sectionHeight = CommonUtils.dip2px(24);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(context.getResources().getColor(R.color.cF5F7FA));
        mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(CommonUtils.dip2px(12));
        mTextPaint.setColor(context.getResources().getColor(com.mivanix.partner.common.R.color.black));
        mBounds =new Rect();
    }

    //设置 Data set
    public void setData(List<QuickPickerBean> mData) {
        this.mData = mData;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i< childCount; i++){
            View mChild = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mChild.getLayoutParams();
            //当前子View的position
            final int position = params.getViewLayoutPosition();
            // Children whose layout position has no entry in the data are skipped, as is
            // everything when the data is null or empty.
            if(mData==null||mData.isEmpty()||position >mData.size()-1||position <= -1){
                continue;
            }

            if(position == 0){//第一个子view 需要绘制 header
                drawSectionHeader(canvas, left, right, mChild, params, position);
            }else { //其他头部
                // A row with an empty section never opens a header. This matches getItemOffsets,
                // so no strip is drawn where no space was reserved.
                if(CommonUtils.isEmpty(mData.get(position).getSection())){continue;}
                if(!mData.get(position).getSection().equals(mData.get(position- 1).getSection())){
                    drawSectionHeader(canvas, left, right, mChild, params, position);
                }
            }
        }
    }

    /**
     * 绘制header
     */
    private void drawSectionHeader(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams lp, int position) {
        // The strip fills the gap getItemOffsets left above the child, from top - topMargin -
        // sectionHeight to top - topMargin.
        canvas.drawRect(left,child.getTop() -lp.topMargin -sectionHeight,right,child.getTop()-lp.topMargin,mBgPaint);
        if(mData.get(position).getSection()==null){return;}
        mTextPaint.getTextBounds(mData.get(position).getSection(),0,mData.get(position).getSection().length(),mBounds);
        // The baseline sits sectionHeight/2 - textHeight/2 above the strip's bottom, which centres
        // the text vertically. With a 72 px strip and 26 px text, it is 36 - 13 = 23 px above the
        // child's top.
        canvas.drawText(mData.get(position).getSection(),child.getPaddingLeft(),child.getTop()-lp.topMargin-(sectionHeight/2-mBounds.height()/2),mTextPaint);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // This cast requires a LinearLayoutManager; the first visible row decides which section is
        // pinned.
        int pos = ((LinearLayoutManager)parent.getLayoutManager()).findFirstVisibleItemPosition();
        if(pos < 0){
            return;
        }
        if(mData==null||mData.isEmpty()){
            return;
        }

        String section = mData.get(pos).getSection();
        if(section==null){
            return;
        }
        View childView = parent.findViewHolderForLayoutPosition(pos).itemView;
        boolean flag = false;
        // When the next row opens a new section and the current row's bottom has risen above
        // sectionHeight, the canvas shifts up, so the incoming header appears to push the pinned
        // one out. For example, with sectionHeight 72 and the row's bottom at 30, the shift is 30
        // - 72 = -42, and the strip spans -42 to 30.
        if(pos +1 <mData.size()&&section!=null&&!section.equals(mData.get(pos+1).getSection())){
            if(childView.getHeight()+ childView.getTop() < sectionHeight){
                canvas.save();
                canvas.translate(0, childView.getHeight() + childView.getTop() - sectionHeight);
                flag = true;
            }
        }

        // Because this is drawn after the rows, the strip covers the top sectionHeight of the
        // list, just inside the top padding.
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + sectionHeight, mBgPaint);

        mTextPaint.getTextBounds(section, 0, section.length(), mBounds);
        canvas.drawText(section, childView.getPaddingLeft(), parent.getPaddingTop()+sectionHeight -(sectionHeight/2-mBounds.height()/2), mTextPaint);

        // save and restore are paired only when the canvas was translated, so the canvas state is
        // balanced on both paths.
        if(flag){
            canvas.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        if(mData==null||mData.isEmpty()||position >mData.size()-1||position<=-1){
            return;
        }
        if(position==0){//第一个view
            // Position 0 always gets the gap, whatever its section, matching onDraw, which always
            // draws its strip.
            outRect.set(0,sectionHeight,0,0);
        }else {
            if(CommonUtils.isEmpty(mData.get(position).getSection())){
                return;
            }
            // Other rows get the gap only when their non-empty section differs from the previous
            // row's. equals is called on the current section, so the previous section may be null.
            if(!mData.get(position).getSection().equals(mData.get(position-1).getSection())){
                outRect.set(0,sectionHeight,0,0);
            }
        }
    }



}

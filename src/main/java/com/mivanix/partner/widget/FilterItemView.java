/*
 * Builds a titled grid of tappable keyword cells from a FilterBean, four per row, and keeps a list
 * of chosen keywords that paints chosen cells blue and the rest gray. Both constructors store the
 * selection list, fill in a default choice, then inflate the layout and add one cell per keyword,
 * each tagged with its index in the keyword list. Every cell shares one click listener: a filter
 * whose type is "0" allows a single choice, and any other type allows several, with the "0" key
 * meaning all. Callers read the result through getSelectKeys and getTypeValue.
 */
package com.mivanix.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.FilterBean;
import com.mivanix.partner.bean.FilterKeyWord;
import com.mivanix.partner.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterItemView extends LinearLayout{
    /**
     * Key of the keyword that stands for every option; in multi-choice mode it is never kept
     * alongside other keys.
     */
    private final static String ID_ALL = "0";
    private FilterBean mFilterBean;
    private Context ctx;
    private List<FilterKeyWord> mKeyWordList;
    /**
     * Current choice; a non-empty list passed to a constructor is kept as the same object, so taps
     * change the caller's list in place and getSelectKeys returns that list.
     */
    private List<FilterKeyWord> mSelectList;
    /**
     * Total pixel width the cells are sized against; it is assigned before addViews, which reads
     * it through newTextView.
     */
    private int mWidth;
    private TextView tv_select_values;
    private LinearLayout layout_keys;
    /**
     * Cells per row; both the grid build and initSelectViews map row i, cell j to keyword index i
     * * mColumnNum + j.
     */
    private int mColumnNum = 4;
    public FilterItemView(Context context, AttributeSet attrs, FilterBean keyBean,int width,List<FilterKeyWord> selectList) {
        super(context, attrs);
        this.ctx = context;
        this.mFilterBean = keyBean;
        this.mSelectList = selectList;
        // A choice that checkListIsNull reports is swapped for a fresh list, so initSelectList
        // below can add the default to it.
        if(AppUtils.checkListIsNull(mSelectList)){
            mSelectList = new ArrayList<>();
        }
        if (mFilterBean!=null){
            mKeyWordList = mFilterBean.getList();
        }
        initSelectList();
        this.mWidth = width;
        addViews();
    }
    public FilterItemView(Context context, FilterBean  keyBean,int width,List<FilterKeyWord> selectList) {
        super(context);
        this.ctx = context;
        this.mFilterBean = keyBean;
        this.mSelectList = selectList;
        if(AppUtils.checkListIsNull(mSelectList)){
            mSelectList = new ArrayList<>();
        }
        if (mFilterBean!=null){
            mKeyWordList = mFilterBean.getList();
        }
        initSelectList();
        this.mWidth = width;
        addViews();
    }

    /**
     * When nothing is chosen, picks the first keyword whose Key is "0" as the default; if no
     * keyword has that key, the choice stays empty. It runs at construction and again after every
     * resetSelect.
     */
    private void initSelectList(){
        if (AppUtils.checkListIsNull(mSelectList)){
            if (mSelectList == null) {
                mSelectList = new ArrayList<>();
            }
            if (!AppUtils.checkListIsNull(mKeyWordList)) {
                for (FilterKeyWord item : mFilterBean.getList()) {
                    if (item.Key.equals("0")) {
                        mSelectList.add(item);
                        break;
                    }
                }
            }
        }
    }

    private void addViews(){
        // With no keywords nothing is inflated, so layout_keys and tv_select_values stay null and
        // this view stays empty.
        if(!AppUtils.checkListIsNull(mKeyWordList)){
            View parent = LayoutInflater.from(ctx).inflate(R.layout.view_filter_item,null);
            TextView tv_title = (TextView) parent.findViewById(R.id.tv_title);
            tv_title.setText(mFilterBean.getTitle() + ":");
            tv_select_values = (TextView) parent.findViewById(R.id.tv_select_values);
            layout_keys = (LinearLayout) parent.findViewById(R.id.layout_keys);
            //column  count
            int column = mKeyWordList.size() / mColumnNum;
            //remain count
            int remainNum = mKeyWordList.size() % mColumnNum;
            // Example: 10 keywords give 2 full rows holding indexes 0 to 7 and a remainder of 2,
            // so a third, shorter row holds indexes 8 and 9.
            if (column > 0) {
                for (int i = 0; i < column; i++) { //外列
                    LinearLayout columnLayout = newColumnLayout();
                    //内列
                    for (int j = 0; j < mColumnNum; j++) {
                        int postions = mColumnNum * i + j;
                        TextView tv = newTextView(postions);
                        columnLayout.addView(tv);
                    }
                    layout_keys.addView(columnLayout);
                }
            }
            if (remainNum > 0) {
                LinearLayout columnLayout = newColumnLayout();
                for (int k = 0; k < remainNum; k++) {
                    int postions = mColumnNum * column + k;
                    TextView tv = newTextView(postions);
                    columnLayout.addView(tv);
                }
                layout_keys.addView(columnLayout);
            }
            // Runs only after every row is in layout_keys, because it walks those rows to colour
            // the cells and fill the summary text.
            initSelectViews();
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            addView(parent,params);
        }
    }

    private LinearLayout newColumnLayout(){
        LinearLayout inColum = new LinearLayout(ctx);
        inColum.setOrientation(HORIZONTAL);
        return inColum;
    }

    private TextView newTextView(int positions){
        FilterKeyWord   keyWord = mKeyWordList.get(positions);
        TextView tv = new TextView(ctx);
        int padding = AppUtils.dip2px(5);
        // Each cell gets a margin of padding on every side, and the width subtracts padding*2 for
        // mColumnNum+2 slots; with width 1080 and padding 10 a cell is (1080 - 6*20) / 4 = 240,
        // four cells plus margins take 1040, and 40 pixels remain.
        int tvWidth = (mWidth - (mColumnNum + 2) * padding *2 ) / mColumnNum;
        LayoutParams layoutParams = new LayoutParams(tvWidth,LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding,padding,padding,padding);
        tv.setLayoutParams(layoutParams);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setText(keyWord.Value);
        tv.setSingleLine();
        // The tag holds the keyword index, which the click listener turns back into an int to look
        // up the keyword.
        tv.setTag(positions);
        tv.setOnClickListener(tv_onclick);
        return tv;
    }

    private void initSelectViews(){
        int outColumnLayoutCount = layout_keys.getChildCount();
        for(int i = 0 ; i < outColumnLayoutCount ; i ++){
            LinearLayout childLayout = (LinearLayout) layout_keys.getChildAt(i);
            int inColumnLayoutCount = childLayout.getChildCount();
            for(int j = 0 ; j < inColumnLayoutCount ; j ++){
                TextView tv =  (TextView)childLayout.getChildAt(j);
                // This index is in range because cells were added in keyword order with full rows
                // first, so the shorter last row never reaches past the list.
                FilterKeyWord keyWord = mKeyWordList.get(i * mColumnNum + j);
                if (checkIsSelect(keyWord)){
                    tv.setBackgroundResource(R.drawable.filter_bg_blue_fill);
                    tv.setTextColor(ctx.getResources().getColor(R.color.white));
                } else{
                    tv.setBackgroundResource(R.drawable.filter_bg_gray_fill);
                    tv.setTextColor(ctx.getResources().getColor(R.color.gray9));
                }
            }
        }
        tv_select_values.setText(getSelectValues());
    }

    /**
     * Matches on Key rather than on object identity, so a keyword object passed in from outside
     * counts as chosen when its Key matches.
     */
    private boolean checkIsSelect(FilterKeyWord keyWord){
        boolean result = false;
        if(!AppUtils.checkListIsNull(mSelectList)){
            for (FilterKeyWord item : mSelectList){
                if (keyWord.Key.equals(item.Key)){
                    result = true;
                }
            }
        }
        return result;
    }

    View.OnClickListener tv_onclick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Type "0" means single choice: the old choice and the colour of every cell are
            // cleared before the tapped cell is taken.
            boolean singleCheck = mFilterBean.getType().equals("0");
            if (singleCheck) {
                mSelectList.clear();
                resetViews();
            }
            TextView tv = (TextView) view;
            // The tapped cell turns blue at once; in multi-choice mode handleMutipleClick then
            // repaints every cell from the list, which can turn it gray again, for example when
            // the choice collapses back to the default.
            tv.setBackgroundResource(R.drawable.filter_bg_blue_fill);
            tv.setTextColor(ctx.getResources().getColor(R.color.white));
            if (tv.getTag() != null) {
                String tag = tv.getTag().toString();
                int position = AppUtils.string2Int(tag);
                FilterKeyWord keyword = mKeyWordList.get(position);
                if (singleCheck){
                    mSelectList.add(keyword);
                } else {
                    handleMutipleClick(keyword);
                }
            }
            tv_select_values.setText(getSelectValues());
        }
    };

    /**
     * Tapping the all key resets to the default. Any other key removes the all key from the list
     * and is added only once, so tapping a key that is already chosen leaves it chosen. Example:
     * with keys 0 to 4, choosing 1, 2 and 3 and then tapping 4 gives four entries, equal to five
     * minus one, so the choice collapses to key 0 alone.
     */
    private void handleMutipleClick(FilterKeyWord keyword){
        if (keyword.Key.equals(ID_ALL)){
            resetSelect();
        } else {
            boolean alreadyAdd = false;
            Iterator<FilterKeyWord> iterator = mSelectList.iterator();
            while (iterator.hasNext()){
                FilterKeyWord item = iterator.next();
                if (item.Key.equals(ID_ALL)){
                    // Removing through the iterator lets the list shrink during this loop without
                    // a ConcurrentModificationException.
                    iterator.remove();
                }
                if (item.Key.equals(keyword.Key)){
                    alreadyAdd = true;
                }
            }
            if (!alreadyAdd){
                mSelectList.add(keyword);
            }
            if (mSelectList.size() == mKeyWordList.size() - 1){
                resetSelect();
            } else {
                initSelectViews();
            }
        }
    }

    /**
     * Restores the default choice; cells are repainted only when the grid was built, since
     * layout_keys stays null for an empty keyword list.
     */
    public void resetSelect(){
        mSelectList.clear();
        initSelectList();
        if (layout_keys != null) {
            initSelectViews();
        }
    }

    /**
     * Paints every cell gray without touching mSelectList; it runs before a single-choice tap so
     * that only the new cell ends up blue.
     */
    private void resetViews(){
        int outColumnLayoutCount = layout_keys.getChildCount();
        for(int i = 0 ; i < outColumnLayoutCount ; i ++){
            LinearLayout childLayout = (LinearLayout) layout_keys.getChildAt(i);
            int inColumnLayoutCount = childLayout.getChildCount();
            for(int j = 0 ; j < inColumnLayoutCount ; j ++){
                TextView tv =  (TextView)childLayout.getChildAt(j);
                tv.setBackgroundResource(R.drawable.filter_bg_gray_fill);
                tv.setTextColor(ctx.getResources().getColor(R.color.gray9));
            }
        }
    }

    /**
     * Joins the chosen values, each followed by two spaces, so two choices A and B give "A  B  ";
     * an empty choice gives an empty string.
     */
    private String getSelectValues(){
        StringBuffer sb = new StringBuffer("");
        if (!AppUtils.checkListIsNull(mSelectList)) {
            for (FilterKeyWord item : mSelectList) {
                sb.append(item.Value).append("  ");
            }
        }
        return sb.toString();
    }

    public List<FilterKeyWord> getSelectKeys(){
        return mSelectList;
    }

    /**
     * Read together with getSelectKeys to describe the filter; it needs a non-null FilterBean.
     */
    public String getTypeValue(){
        return mFilterBean.getValue();
    }
}

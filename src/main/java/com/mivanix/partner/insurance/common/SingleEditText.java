/*
 * Builds a horizontal row of single-character EditText cells, one cell per character of a code.
 * The constructor reads the cell count and styling from XML attributes, then init creates every
 * cell. Each cell accepts one character and takes focus only through its touch listener, which
 * also reports which cell was touched. After user input, each cell's text watcher sends the joined
 * text to OnEditWatcher and moves focus to the next cell. setText fills the cells from code and
 * mutes the watchers until the next touch. Subclasses can style cells through styleEditText and
 * onViewsAdded.
 */
package com.mivanix.partner.insurance.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

public class SingleEditText extends LinearLayoutCompat {

    private Context context;
    private SparseArray<EditText> editTexts;

    private OnEditTouchListener touchListener;
    private OnEditInputListener inputListener;

    private OnEditWatcher watcher;

    private TextView selectedView;

    /**
     * This is the number of cells. It defaults to 0, which creates none.
     */
    private int num = 0;

    /**
     * -1 means unset. The first createEditText call replaces it with WRAP_CONTENT.
     */
    private int cellHeight = -1;
    private int cellSpacing = 0;

    /**
     * setTextSize(float) reads this value in sp units.
     */
    private float textSize = 16;
    private int textColor;

    private boolean boldText = false;
    private Drawable cellBackground;

    // set by setText so that programmatic changes skip the text watcher; cleared on touch
    private boolean settingText = false;
    /**
     * When this is false, touches are swallowed without focusing a cell, and the text watchers
     * ignore changes.
     */
    private boolean canEdit = true;


    public SingleEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Black is both the starting color and the fallback if the color attribute can't be read.
        int defTextColor=getResources().getColor(R.color.black);
        textColor = defTextColor;

        setOrientation(LinearLayoutCompat.HORIZONTAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SingleEditText);

        // getIndexCount covers only the attributes actually set, so any unset attribute keeps its
        // field default.
        int N = ta.getIndexCount();

        for (int i = 0; i < N; i++) {
            int index = ta.getIndex(i);

            // attribute indices within R.styleable.SingleEditText
            switch (index) {
                case 6:
                    num = ta.getInteger(index, 0);
                    break;
                case 0:
                    cellHeight = ta.getDimensionPixelOffset(index, -1);
                    break;
                case 2:
                    cellBackground = ta.getDrawable(index);
                    break;
                case 1:
                    cellSpacing = ta.getDimensionPixelSize(index, 0);
                    Logger.d("spaceHorizontal:" + cellSpacing);
                    break;
                case 3:
                    boldText = ta.getBoolean(index, false);
                    break;
                case 4:

                    textColor = ta.getColor(index, defTextColor);

                    break;
                case 5:
                    // The -1 default comes back only when the value can't be read as a dimension,
                    // and then 15 is used. A value that can be read is converted from pixels to
                    // sp, because setTextSize expects sp.
                    float size = ta.getDimension(index, -1);
                    Logger.d("size:" + size);
                    if (size == -1) {
                        textSize = 15;
                    } else {
                        textSize = CommonUtils.pxToSp(getContext(), size);
                    }
                    Logger.d("textSize:" + textSize);
                    break;
            }

        }
        // The TypedArray must not be used after recycle, so every attribute is read into a field
        // before this line.
        ta.recycle();

        init();

    }

    private void init() {
        // A negative count builds no cells.
        if (num < 0) return;

        // Existing children are removed first so that running init again doesn't add a second set
        // of cells.
        if (getChildCount() != 0) {
            removeAllViews();
        }

        editTexts = new SparseArray<>();
        for (int i = 0; i < num; i++) {

            EditText editText = createEditText(i);
            Logger.d("=======init edittext:" + editText);
            editTexts.append(i, editText);
            addView(editText);
        }
        // This hook runs once, after every cell has been added.
        onViewsAdded(this);
    }

    protected void onViewsAdded(ViewGroup parent) {

    }

    public int getNum() {
        return num;
    }

    private EditText createEditText(int position) {
        EditText editText = new EditText(context);
        // Cell ids run from 1 to num.
        editText.setId(position + 1);

        // The field itself is changed here, so the check matters only for the first cell. Every
        // later cell reads WRAP_CONTENT.
        if (cellHeight == -1) cellHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // A width of 0 with weight 1 splits the row equally among the cells. For example, with num
        // 4 and 8px spacing, only the first three cells get an 8px right margin, for 24px of gaps
        // in all.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0, cellHeight, 1);
        if (cellSpacing > 0 && num > 1 && position < num - 1) {
            layoutParams.rightMargin = cellSpacing;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setTextSize(textSize);
        editText.setTextColor(textColor);
        if (boldText) {
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // The subclass hook runs before gravity, cursor, single-line and filters are set. Those
        // settings then override anything the hook set for them.
        styleEditText(editText, position);
        editText.setGravity(Gravity.CENTER);
        editText.setLayoutParams(layoutParams);
        editText.setCursorVisible(false);
        editText.setSingleLine();
        // The length filter caps each cell at one character and replaces any filters the hook
        // installed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        editText.setOnTouchListener(new EditTouchListener(editText, position));

        editText.addTextChangedListener(new InputTextWatcher(editText, position));

        return editText;
    }

    protected void styleEditText(EditText editText, int position) {

    }

    public void focusView(TextView view) {
        view.requestFocus();
    }

    private void resetBackground(TextView view) {
        view.setBackgroundResource(R.drawable.bg_et_brand_num_normal);
    }


    /**
     * Moves the selection to the clicked view. A different view resets the old selection's
     * background and takes focus. Clicking the view that is already selected does nothing.
     */
    private class TextViewClickListener implements View.OnClickListener {
        private TextView textView;

        TextViewClickListener(TextView view) {
            this.textView = view;
        }

        @Override
        public void onClick(View v) {
            TextView current = selectedView;
            if (current != textView) {
                if (current == null) {
                    focusView(textView);
                } else {
                    resetBackground(current);
                    focusView(textView);
                }
                selectedView = textView;
            }
        }
    }

    /**
     * The cells were appended with keys 0 to num-1 in order, so the internal index equals the
     * position. indexOfValue compares by identity and returns -1 for a view that is not a cell.
     */
    public int indexOf(EditText editText) {
        int index = editTexts.indexOfValue(editText);
        return index;
    }

    public EditText getEditText(int index) {
        return editTexts.get(index);
    }

    /**
     * For the first cell, index - 1 is -1, and get returns null.
     */
    public EditText getPrevious(EditText current) {
        if (num <= 0) return null;
        int index = editTexts.indexOfValue(current);
        return editTexts.get(index - 1);
    }

    /**
     * For the last cell, get(num) returns null. A view that is not a cell yields index -1, so the
     * first cell is returned.
     */
    public EditText getNext(EditText current) {
        if (num <= 0) return null;
        int index = editTexts.indexOfValue(current);
        return editTexts.get(index + 1);
    }

    /**
     * Empty cells add nothing, so the positions are lost. For example, cells "A", "", "C" give
     * "AC", and num 0 gives "".
     */
    public String getInputText() {
        if (num < 0) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < num; i++) {
            EditText editText = getEditText(i);
            sb.append(editText.getText());
        }
        return sb.toString();
    }

    /**
     * Null or empty text changes nothing. Characters beyond num are dropped, and cells beyond the
     * text's length keep their old content. For example, with 17 cells, "AB" sets only cells 0 and
     * 1. The watcher stays muted until the next touch.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) return;
        settingText = true;
        for (int i = 0; i < text.length(); i++) {

            if (i < num) {
                char c = text.charAt(i);
                EditText editText = getEditText(i);
                editText.setText(String.valueOf(c));
            }
        }
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setOnEditTouchListener(OnEditTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setOnEditInputListener(OnEditInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setOnEditWatcher(OnEditWatcher watcher) {
        this.watcher = watcher;
    }

    public interface OnEditTouchListener {
        void onTouch(EditText editText, int position);
    }

    /**
     * Receives the cell just typed into and the cell that then got focus.
     */
    public interface OnEditInputListener {
        void onEditInput(EditText inputText, EditText focusText);
    }

    public interface OnEditWatcher {
        void onEditWatch(String inputText);
    }


    private class EditTouchListener implements OnTouchListener {
        private EditText editText;
        private int position;

        EditTouchListener(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The flag is cleared on every touch event, even while editing is off, so the next
            // user input reaches the watcher.
            settingText = false;
            if (!canEdit) return true;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                focusView(editText);
                if (touchListener != null)
                    touchListener.onTouch(editText, position);
            }
            // Returning true consumes every event, so the EditText's own touch handling never
            // runs. Focus comes only from focusView.
            return true;
        }
    }


    private class InputTextWatcher implements TextWatcher {

        private EditText editText;
        private int position;

        InputTextWatcher(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (settingText || !canEdit) return;

            if (watcher != null) {
                // The watcher gets the whole joined text on every change, deletions included.
                watcher.onEditWatch(getInputText());
            }
            // For example, typing in cell 2 of 5 focuses cell 3. In the last cell, get(num) is
            // null, so focus stays put. A deletion leaves s empty, so focus doesn't move back.
            int index = editTexts.indexOfValue(editText);
            EditText focus = editTexts.get(index + 1);
            if (focus != null && !TextUtils.isEmpty(s)) {

                focusView(focus);

                if (inputListener != null) {
                    inputListener.onEditInput(editText, focus);
                }
            }
        }
    }
}

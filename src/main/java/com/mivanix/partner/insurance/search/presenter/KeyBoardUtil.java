/*
 * Wraps an Android KeyboardView loaded with one of four XML keyboard layouts and sends its key
 * presses either straight into an EditText or out to an OnKeyboardActionListener. The two-argument
 * constructor binds a standalone KeyboardView to an EditText with the num_letters layout. The
 * other constructors take the KeyboardView from a NumLettersComBoardView, pick the layout by mode,
 * set the tip, and relay the container's completion event to the listener. The key handler is
 * fixed at construction: editTextListener edits the text at the cursor, while numLettersListener
 * turns key codes into onInsert, onDelete, onArea and onComplete calls. show and hide toggle the
 * container when there is one, otherwise the bare KeyboardView.
 */
package com.mivanix.partner.insurance.search.presenter;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.NumLettersComBoardView;

/**
 * 自定义键盘控制器。
 * 简化{@link android.inputmethodservice.KeyboardView}的使用。<br/>
 * <strong>建议配合{@link com.mivanix.partner.common.tools.widget.NumLettersComBoardView}使用。</strong><br/>
 * 本类两种不同类型的构造器适用于不同的场合，若{@link #keyboardView}
 * 不在{@link com.mivanix.partner.common.tools.widget.NumLettersComBoardView}中。
 * 建议使用{@link #KeyBoardUtil(EditText, KeyboardView)}，
 * 否则，使用{@link #KeyBoardUtil(Context, int, NumLettersComBoardView, String)}
 */
public class KeyBoardUtil {

    // 数字字母键盘
    public final static int MODE_NUM_LETTERS = 0;
    // 带地区的数字字母键盘
    public final static int MODE_NUM_LETTERS_AREA = 1;
    // 带地区的字母键盘
    public final static int MODE_LETTERS_AREA = 2;
    // 斜数字字母键盘
    public final static int MODE_NUM_LETTERS_SLANT = 3;

    /**
     * Handled only by numLettersListener, which turns it into onArea.
     */
    public final static int KEYCODE_AREA = -101;

    public final static int KEYCODE_SWITCH = -102;

    private Keyboard keyboard;
    private KeyboardView keyboardView;
    /**
     * Null after the two-argument constructor; show, hide and both cancel branches test it to
     * decide which view to toggle.
     */
    private NumLettersComBoardView numLettersBoardView;
    private EditText editText;
    /**
     * Read on every key and completion event, so it may be set after construction; while it is
     * null, numLettersListener ignores every key.
     */
    private OnKeyboardActionListener actionListener;

    /**
     * Keys always edit this EditText, and no tip, container or completion relay is set up, so
     * actionListener is never called on this path.
     */
    public KeyBoardUtil(EditText editText, KeyboardView keyBoardView) {

        this.keyboard = new Keyboard(editText.getContext(), R.xml.num_letters);
        this.keyboardView = keyBoardView;
        this.editText = editText;

        keyBoardView.setOnKeyboardActionListener(editTextListener);
        keyBoardView.setKeyboard(keyboard);
        keyBoardView.setEnabled(true);
        // Turns off the popup that KeyboardView otherwise shows above a pressed key.
        keyBoardView.setPreviewEnabled(false);
    }

    /**
     * Same as mode MODE_NUM_LETTERS with no EditText, so keys go to the action listener.
     */
    public KeyBoardUtil(Context context,
                        NumLettersComBoardView numLettersBoardView, String tip) {
        this(context, MODE_NUM_LETTERS, numLettersBoardView, tip);
    }

    public KeyBoardUtil(Context context, int mode,
                        NumLettersComBoardView numLettersBoardView, String tip) {
        this(context, mode, null, numLettersBoardView, tip);
    }

    public KeyBoardUtil(Context context, int mode, EditText editText,
                        NumLettersComBoardView numLettersBoardView, String tip) {

        this.editText = editText;
        // An unknown mode falls back to num_letters; for example, mode 9 loads the same layout as
        // MODE_NUM_LETTERS.
        keyboard = new Keyboard(context, getKeyboardResId(mode));
        this.numLettersBoardView = numLettersBoardView;
        keyboardView = numLettersBoardView.getNumLettersBoardView();

        // With a non-null EditText, keys edit it directly, yet the completion relay below still
        // reaches actionListener.
        keyboardView.setOnKeyboardActionListener(editText == null ? numLettersListener : editTextListener);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);

        numLettersBoardView.setTip(tip);
        // notifyComplete checks actionListener when the event fires, so a listener set after
        // construction is still notified.
        numLettersBoardView.setOnCompleteListener(() -> notifyComplete());
    }

    private void notifyComplete() {
        if (actionListener != null) {
            actionListener.onComplete();
        }
    }


    public void show() {
        if (numLettersBoardView != null) {
            setViewVisible(numLettersBoardView, true);

        } else {
            setViewVisible(keyboardView, true);
        }
    }

    public void hide() {
        if (numLettersBoardView != null) {
            setViewVisible(numLettersBoardView, false);
        } else {
            setViewVisible(keyboardView, false);
        }
    }

    /**
     * Changes visibility only when needed. Showing turns GONE or INVISIBLE into VISIBLE, and
     * hiding turns VISIBLE or INVISIBLE into GONE, so a hidden keyboard also gives up its layout
     * space.
     */
    private void setViewVisible(View view, boolean visible) {
        if (visible) {
            int visibility = view.getVisibility();
            if(visibility==View.GONE||visibility==View.INVISIBLE){
                view.setVisibility(View.VISIBLE);
            }
        } else {
            int visibility = view.getVisibility();
            if(visibility==View.VISIBLE||visibility==View.INVISIBLE){
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setActionListener(OnKeyboardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private KeyboardView.OnKeyboardActionListener numLettersListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // With no listener even the cancel key is ignored, so the view is not hidden either.
            if (actionListener == null) {
                return;
            }
            switch (primaryCode) {
                case KEYCODE_AREA:
                    actionListener.onArea();
                    break;
                case Keyboard.KEYCODE_DELETE:
                    actionListener.onDelete();
                    break;
                // Hides the view with GONE first and then reports onComplete.
                case Keyboard.KEYCODE_CANCEL:
                    if (numLettersBoardView != null) {
                        numLettersBoardView.setVisibility(View.GONE);
                    } else {
                        keyboardView.setVisibility(View.GONE);
                    }
                    actionListener.onComplete();
                    break;
                default:
                    // Any other code is taken as one UTF-16 character; for example, primary code
                    // 65 is passed on as "A".
                    actionListener.onInsert(Character.toString((char) primaryCode));
                    break;
            }

        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    private KeyboardView.OnKeyboardActionListener editTextListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // Edits happen at the selection start. A selected range is not replaced; new text goes
            // in front of it.
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:
                    if (editable != null && editable.length() > 0) {
                        // Skips the delete when the cursor is at 0 or getSelectionStart returns -1
                        // because there is no selection. For example, "AB" with the cursor at 2
                        // removes range 1..2 and leaves "A".
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                    break;
                // Only hides the view; this listener sends no onComplete.
                case Keyboard.KEYCODE_CANCEL:
                    if (numLettersBoardView != null) {
                        numLettersBoardView.setVisibility(View.GONE);
                    } else {
                        keyboardView.setVisibility(View.GONE);
                    }
                    break;
                default:// 输入key对应的文本
                    Character character = (char) primaryCode;
                    editable.insert(start, Character.toString(character));
                    break;
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * Maps each mode constant to its layout; any other value falls back to num_letters.
     */
    private int getKeyboardResId(int mode) {
        switch (mode) {
            case MODE_NUM_LETTERS:
                return R.xml.num_letters;
            case MODE_NUM_LETTERS_AREA:
                return R.xml.num_letters_area;
            case MODE_LETTERS_AREA:
                return R.xml.letters_area;
            case MODE_NUM_LETTERS_SLANT:
                return R.xml.num_letters_slant;
            default:
                return R.xml.num_letters;
        }
    }

    /**
     * 该键盘控件触发的相关事件
     */
    public interface OnKeyboardActionListener {
        /**
         * 点击键盘时，将该键盘上对应的字符通过该回调方法输出出去
         *
         * @param str 按键对应的字符
         */
        void onInsert(String str);

        /**
         * Sent for Keyboard.KEYCODE_DELETE, and only through numLettersListener.
         */
        void onDelete();

        /**
         * 点击地区键时回调。
         */
        void onArea();

        /**
         * Sent by numLettersListener on the cancel key, and by the NumLettersComBoardView
         * completion relay that the container constructors set up.
         */
        void onComplete();
    }

}

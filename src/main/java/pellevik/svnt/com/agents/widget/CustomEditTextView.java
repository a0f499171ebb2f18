/*
 * Combines a title label, an input field, an underline and a hint label into one form field
 * configured from XML attributes. The constructor inflates one of three layouts, then installs
 * character and length filters, optional password masking and a text watcher, in that order, since
 * each later step needs the inflated field. While the field holds text the title shows and the
 * text grows. A hint raised by setHintTextAndColor hides once the text reaches the minimum length.
 */
package pellevik.svnt.com.agents.widget;

import pellevik.svnt.com.agents.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.LoginFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevik.aoding.view.ContainsEmojiEditText;
import com.gartevik.corelib.utils.CoreUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框
 */
public class CustomEditTextView extends LinearLayout {

    private TextView title;
    private TextView hint;
    private View view;
    private ContainsEmojiEditText editText;

    private TextWatcher textWatcher;
    /**
     * Text length at which a shown hint hides itself; 0 means any text hides it.
     */
    private int minText = 0;
    private boolean isName = false;
    private String typeD = "0";

    private Context context;

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditTextView);

        if (typedArray != null) {
            // Defaults when the attributes are absent: a title, input type 0 and a 300-character
            // limit.
            settingTitle(typedArray.getBoolean(R.styleable.CustomEditTextView_ifHasTitle, true), typedArray);
            inputType(typedArray.getInteger(R.styleable.CustomEditTextView_inputType, 0), typedArray.getInteger(R.styleable.CustomEditTextView_inputLength, 300));
            if (typedArray.getBoolean(R.styleable.CustomEditTextView_ispassWord, false)) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        initEditTextListener();
        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    /**
     * 初始化输入监听
     */
    private void initEditTextListener() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // pxTosp converts the pixel dimension to sp, because setTextSize without a unit takes
            // sp. An empty field uses the smaller x32 size for its placeholder, and title is null
            // in the layout that has none.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.getText().length() > 0) {
                    if (title != null) title.setVisibility(View.VISIBLE);
                    editText.setTextSize(CoreUtils.pxTosp(context, getResources().getDimension(R.dimen.x38)));
                } else {
                    if (title != null) title.setVisibility(View.INVISIBLE);
                    editText.setTextSize(CoreUtils.pxTosp(context, getResources().getDimension(R.dimen.x32)));
                }
            }

            // With minText 11, the hint stays while typing until the 11th character, then hides;
            // deleting text afterwards does not bring it back.
            @Override
            public void afterTextChanged(Editable s) {
                if (minText == 0) {
                    if (editText.getText().length() > 0) {
                        cleanHintTextAndColor();
                    }
                } else if (minText != 0 && editText.getText().length() >= minText) {
                    cleanHintTextAndColor();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    private void settingTitle(boolean ifHasTitle, TypedArray typedArray) {
        // editType chooses between the two titled layouts; the untitled layout leaves title null,
        // which the watcher and setText check.
        if (ifHasTitle) {
            if (typedArray.getBoolean(R.styleable.CustomEditTextView_editType, false)) {
                LayoutInflater.from(context).inflate(R.layout.view_custom_edit2, this, true);
            } else {
                LayoutInflater.from(context).inflate(R.layout.view_custom_edit, this, true);
            }
            title = findViewById(R.id.tv_title);
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_custom_edit3, this, true);
        }

        editText = findViewById(R.id.tv_content);
        view = findViewById(R.id.view);
        hint = findViewById(R.id.tv_hint);

        setText(typedArray);
    }

    private void setText(TypedArray typedArray) {
        String string = typedArray.getString(R.styleable.CustomEditTextView_edit_title);
        if (string != null && title != null) {
            title.setText(string);
        }
        String string1 = typedArray.getString(R.styleable.CustomEditTextView_inputSource);
        // inputSource becomes the field's placeholder, separate from the hint label below it.
        if (string1 != null) {
            editText.setHint(string1);
        }
    }

    /**
     * 限制输入(输入规则，输入长度)
     */
    public void inputType(int type, int length) {
        // Slot 0 holds the character rule and slot 1 the length limit. Type 1 allows digits with a
        // phone keyboard, 0 allows letters, digits and the listed punctuation, 2 allows digits
        // plus X or x, and 3 allows only Chinese characters; any other type keeps just the length
        // limit.
        InputFilter[] fs = new InputFilter[2];
        fs[1] = new InputFilter.LengthFilter(length);
        switch (type) {
            case 1:
                typeD = "1";
                fs[0] = new MyInputFilter("0123456789");
                editText.setFilters(fs);
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 0:
                typeD = "0";
                fs[0] = new MyInputFilter("qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789[`~!@#_$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]");
                editText.setFilters(fs);
                break;
            case 2:
                typeD = "2";
                fs[0] = new MyInputFilter("0123456789Xx");
                editText.setFilters(fs);
                break;
            case 3:
                typeD = "3";
                fs[0] = typeFilter;
                editText.setFilters(fs);
                break;
            default:
                typeD = "0";
                InputFilter[] filters = {new InputFilter.LengthFilter(length)};
                editText.setFilters(filters);
                break;
        }
    }

    /**
     * The LoginFilter base checks each inserted character with isAllowed and drops those not in
     * the given string, so pasting "12a3" into a type 1 field keeps "123".
     */
    public class MyInputFilter extends LoginFilter.UsernameFilterGeneric {

        private String mAllowedDigits = "";

        public MyInputFilter(String cc) {
            this.mAllowedDigits = cc;
        }

        @Override
        public boolean isAllowed(char c) {
            if (mAllowedDigits.indexOf(c) != -1) {
                return true;
            }
            return false;
        }
    }

    private InputFilter typeFilter = new InputFilter() {

        // Unlike the per-character filters, this rejects the whole insertion unless every
        // character lies in U+4E00 to U+9FA5, so pasting "中a" inserts nothing. Returning null
        // keeps the input as typed. A deletion has an empty source and gets "", which changes
        // nothing.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]+");
            Matcher matcher = pattern.matcher(source.toString());
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Shows the hint label and colors the underline with the primary color, and minText sets the
     * length at which typing clears the hint again. The one-argument form keeps the previous
     * minText.
     */
    public void setHintTextAndColor(String text, int minText) {
        this.minText = minText;
        hint.setText(text);
        hint.setVisibility(View.VISIBLE);
        view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    public void setHintTextAndColor(String text) {
        hint.setText(text);
        hint.setVisibility(View.VISIBLE);
        view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    public void cleanHintTextAndColor() {
        hint.setVisibility(View.GONE);
        view.setBackgroundColor(getResources().getColor(R.color.grayE));
    }

    /**
     * Turns off long-press and text selection on the field, so no copy or paste menu appears.
     */
    public void shutDownCopyandPaste(){
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
    }

    public String getTextString() {
        return editText.getText().toString();
    }

    public void setTextString(String text) {
        editText.setText(text);
    }

    /**
     * Setting empty text runs the watcher, which hides the title and returns to the smaller text
     * size.
     */
    public void cleanEditText() {
        editText.setText("");
    }
}

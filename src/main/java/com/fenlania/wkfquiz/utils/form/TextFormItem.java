/*
 * Form row wrapping an EditText: createView inflates the row, fills in the hint and starting text,
 * and masks input when secure is true, while getValue reads whatever the field holds at that
 * moment. The text field only seeds the EditText, so calling setText after createView does not
 * change what is shown.
 */
package com.fenlania.wkfquiz.utils.form;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;

public class TextFormItem extends FormItem<String> {

    private String text;
    private EditText editText;
    private Boolean secure;

    public TextFormItem(Integer imageId, String hint, String text, Boolean secure) {
        super(imageId, hint);
        this.text = text;
        this.secure = secure;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return text;
    }

    public Boolean getSecure() {
        return secure;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Reads the live EditText, so createView must come first.
     */
    @Override
    public String getValue() {
        return getEditText().getText().toString();
    }

    @Override
    public View createView(Context context) {
        View v = View.inflate(context, R.layout.view_text_form, null);
        editText = (EditText) v.findViewById(R.id.text);
        ImageView imageView = (ImageView) v.findViewById(R.id.image);
        if (getImageId() != null) {
            imageView.setImageResource(getImageId());
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            imageView.setVisibility(View.INVISIBLE);
        }
        editText.setHint(getHint());
        editText.setText(getText());
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        if (getSecure()) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        return v;
    }
}

/*
 * Form row that shows an icon beside the current value's display name, or the hint when there is
 * none. It also carries a Runnable that callers fetch through getRunnable, and setValue swaps the
 * value and refreshes the label.
 */
package com.fenlania.wkfquiz.utils.form;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlania.wkfquiz.R;

public class RunnableFormItem<T> extends FormItem<T> {

    private RunnableFormValue<T> value;
    private Runnable runnable;
    private TextView textView;

    public RunnableFormItem(Integer imageId, String hint, RunnableFormValue<T> value, Runnable runnable) {
        super(imageId, hint);
        this.value = value;
        this.runnable = runnable;
    }

    @Override
    public T getValue() {
        return value.getValue();
    }

    /**
     * textView is assigned only in createView, so this needs createView to have run first; a null
     * or empty display name falls back to the hint.
     */
    public void setValue(RunnableFormValue<T> value) {
        this.value = value;
        String displayName = value.getDisplayName();
        if (displayName != null && displayName.length() > 0) {
            textView.setText(displayName);
        } else {
            textView.setText(getHint());
        }
    }

    public Runnable getRunnable() {
        return runnable;
    }

    @Override
    public View createView(Context context) {
        View v = View.inflate(context, R.layout.view_run_form, null);
        textView = (TextView) v.findViewById(R.id.text);
        ImageView imageView = (ImageView) v.findViewById(R.id.image);
        imageView.setImageResource(getImageId());
        setValue(value);
        return v;
    }
}

package com.fenlania.wkfquiz.utils.form;

/**
 * A value chosen for a RunnableFormItem, with the text the form shows for it.
 */
public class RunnableFormValue<T> {

    private T value;
    private String displayName;

    public RunnableFormValue(T value, String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    public T getValue() {
        return value;
    }

    public String getDisplayName() {
        return displayName;
    }
}

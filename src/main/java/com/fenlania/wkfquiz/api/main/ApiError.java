/*
 * Holds one field name from an API error response together with the messages reported for it; the
 * single-message constructor wraps its message in a one-element list.
 */
package com.fenlania.wkfquiz.api.main;

import java.util.ArrayList;

public class ApiError {

    private String field;

    private ArrayList<String> errors;

    public ApiError(String field, ArrayList<String> errors) {
        this.field = field;
        this.errors = errors;
    }

    public ApiError(String field, String error) {
        this.field = field;
        ArrayList<String> wrapper = new ArrayList<>();
        wrapper.add(error);
        this.errors = wrapper;
    }

    public String getField() {
        return this.field;
    }

    public ArrayList<String> getErrors() {
        return this.errors;
    }

}

/*
 * Holds one page of a list response: the total count, this page's results and the links to the
 * next and previous pages.
 */
package com.fenlania.wkfquiz.api.main.model;

import android.net.Uri;

import java.util.ArrayList;

public class PaginatedResponse<T> {

    private Integer count;

    private String next;

    private String previous;

    private ArrayList<T> results;

    public Integer getCount() {
        return this.count;
    }

    public ArrayList<T> getResults() {
        return this.results;
    }

    /**
     * Reads the page query parameter from the next link, so a link ending in ?page=3 gives 3, and
     * a null link gives null.
     */
    public Integer getNextPage() {
        return this.next == null ? null : Integer.parseInt(Uri.parse(this.next).getQueryParameter("page"));
    }

    public Integer getPreviousPage() {
        return this.previous == null ? null : Integer.parseInt(Uri.parse(this.previous).getQueryParameter("page"));
    }

}

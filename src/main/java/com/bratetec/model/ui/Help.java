/*
 * Holds the content and title of one help entry; the constructor takes content first.
 */
package com.bratetec.model.ui;

public class Help {

    private String content;
    private String title;

    public Help(String content, String title) {
        this.content = content;
        this.title = title;
    }
}

package com.bratetec.utility.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

/**
 * Fills an e-mail field's suggestions with the typed name part before each domain, so "ann" and
 * "ann@g" both offer "ann@gmail.com".
 */
public class EmailDomainWatcher implements TextWatcher {
    private final ArrayAdapter<String> adapter;
    private final String[] domains;

    public EmailDomainWatcher(ArrayAdapter<String> adapter, String[] domains) {
        this.adapter = adapter;
        this.domains = domains;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        int at = text.indexOf('@');
        String name = at >= 0 ? text.substring(0, at) : text;
        adapter.clear();
        for (String domain : domains) {
            adapter.add(name + domain);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

package com.me.PasJuragan;

import android.os.Bundle;
import android.widget.TextView;

/**
 * A screen with a toolbar title and an empty-state text, for the parts that have no data to show
 * yet.
 */
public abstract class KosongActivity extends KembaliActivity {
    private final String judul, teksKosong;

    KosongActivity(String judul, String teksKosong) {
        this.judul = judul;
        this.teksKosong = teksKosong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kosong);
        pasangToolbar(R.id.kosong_toolbar, judul);
        ((TextView) findViewById(R.id.kosong_text)).setText(teksKosong);
    }
}

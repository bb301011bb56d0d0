package com.me.PasJuragan;

/**
 * Store detail, opened from an item's seller photo. No store data is passed to it yet, so it shows an empty state.
 */
public class DetailTokoActivity extends KosongActivity {
    public DetailTokoActivity() {
        super("Detail Toko", "Belum ada informasi toko");
    }
}

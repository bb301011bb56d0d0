package com.me.PasJuragan;

/**
 * Transactions tab. The app has no transactions to list yet, so it shows an empty state.
 */
public class TransaksiActivity extends KosongActivity {
    public TransaksiActivity() {
        super("Transaksi", "Belum ada transaksi");
    }
}

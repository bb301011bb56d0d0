package com.me.PasJuragan;

/**
 * Favourite items. The app keeps no favourites yet, so it shows an empty state.
 */
public class FavoriteActivity extends KosongActivity {
    public FavoriteActivity() {
        super("Barang Favorit", "Belum ada barang favorit");
    }
}

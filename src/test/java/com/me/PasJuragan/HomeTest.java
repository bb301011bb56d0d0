/*
 * Checks the home screen, item detail, the see-all grids and the categories screen against the
 * seeded data, so the row counts, titles and prices here follow that seed. StoreTest and
 * ScreensTest reuse the static helpers. listOf waits until a RecyclerView's adapter holds an exact
 * number of rows. row scrolls to a position and waits for its bound holder. text reads a TextView
 * inside that row. Screens are opened with open or next from AppTest, and taps go through click,
 * which idles the main looper.
 */
package com.me.PasJuragan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/** Home, item detail, the see-all lists and the categories tab, on the seeded data. */
public class HomeTest extends AppTest {

    /**
     * The count must match exactly. If the adapter never reaches it, or goes past it, waitFor
     * times out after 15 seconds.
     */
    static RecyclerView listOf(Activity screen, int id, int rows) {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The bound view of a row, scrolled into sight as a user would. */
    static View row(RecyclerView list, int row) {
        // RecyclerView binds only the rows near the viewport, so a far row has no holder until it
        // is scrolled to and a layout pass runs while waitFor idles the looper.
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsPromoAndFiveRecommendationsAndARowOpensItsDetail() {
        HomeActivity home = open(HomeActivity.class);
        RecyclerView promo = listOf(home, R.id.recycler_promo, 4);
        // The seed gives four promo rows and five recommendations on home.
        RecyclerView rekomen = listOf(home, R.id.recycler_rekomen, 5);
        assertEquals("Cabai Merah Keriting 1 kg", text(promo, 0, R.id.judul_promo));
        // Prices are shown with an Rp prefix and no separators. Promo row 0 shows 45000 as its
        // price and 39000 as its discount.
        assertEquals("Rp45000", text(promo, 0, R.id.harga_promo));
        assertEquals("Rp39000", text(promo, 0, R.id.diskon_promo));
        // An item without a discount shows only the price it sells for.
        // Recommendations come newest first.
        assertEquals("Tas Anyaman Rotan Bulat", text(rekomen, 1, R.id.judul_rekomen));
        // For this row the discount view holds the selling price, 185000.
        assertEquals("Rp185000", text(rekomen, 1, R.id.diskon_rekomen));
        assertEquals(View.GONE, row(rekomen, 1).findViewById(R.id.harga_rekomen).getVisibility());

        // Row 2 starts the detail screen with its data as string extras. The intent is only read
        // here, not built into a screen.
        row(rekomen, 2).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailBarangActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Kain Batik Tulis Parang", detail.getStringExtra("judul"));
        // The extras carry the plain numbers, without the Rp prefix that the rows show.
        assertEquals("350000", detail.getStringExtra("harga"));
        assertEquals("299000", detail.getStringExtra("diskon"));
        assertEquals("5", detail.getStringExtra("id"));
    }

    @Test
    public void detailShowsTheServersImageTogglesItsDescriptionAndOpensTheStore() {
        HomeActivity home = open(HomeActivity.class);
        row(listOf(home, R.id.recycler_promo, 4), 0).performClick();
        // next builds the detail screen from the intent of promo row 0, so the title and discount
        // match that row.
        DetailBarangActivity detail = next(home, DetailBarangActivity.class);
        assertEquals("Cabai Merah Keriting 1 kg", text(detail, R.id.detail_judul));
        assertEquals("Rp39000", text(detail, R.id.detail_diskon));
        ImageView gambar = detail.findViewById(R.id.detail_gambar);
        waitFor(() -> gambar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) gambar.getDrawable()).getBitmap() != null);
        // Once decoded, the server's image for this item is 64 pixels wide.
        assertEquals(64, ((BitmapDrawable) gambar.getDrawable()).getBitmap().getWidth());
        // Each review row shows its own photo.
        RecyclerView ulasan = listOf(detail, R.id.recycler_ulasan_barang, 3);
        // getCreatedFromResId tells which drawable resource filled the view, so the test can check
        // that review row 1 shows its own photo.
        assertEquals(R.drawable.antiseptik, shadowOf(((ImageView) row(ulasan, 1).findViewById(R.id.foto_ulasan)).getDrawable()).getCreatedFromResId());

        TextView deskripsi = detail.findViewById(R.id.deskripsi_detail);
        // The description starts limited to five lines. Expanding lifts the limit to
        // Integer.MAX_VALUE and shows the collapse button, and collapsing restores both.
        assertEquals(5, deskripsi.getMaxLines());
        click(detail, R.id.expand_button);
        assertEquals(Integer.MAX_VALUE, deskripsi.getMaxLines());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.collapse_button).getVisibility());
        click(detail, R.id.collapse_button);
        assertEquals(5, deskripsi.getMaxLines());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.expand_button).getVisibility());

        // Tapping the seller's profile photo opens the store detail.
        click(detail, R.id.detail_foto_profil);
        next(detail, DetailTokoActivity.class);
    }

    @Test
    public void seeAllListsEveryRowOfEachModeInTwoColumns() {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.lihat_semua_promo);
        DetailDaftarBarangActivity promo = next(home, DetailDaftarBarangActivity.class);
        RecyclerView grid = listOf(promo, R.id.recyler_detail_daftar_barang, 4);
        // The see-all grid lays out two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Row 3 is the last of the four promo rows.
        assertEquals("Kunyit Bubuk Murni 250 gram", text(grid, 3, R.id.judul_detail_daftar));

        // Home is still live after the first see-all, so a second tap starts another screen, this
        // time in recommendation mode.
        click(home, R.id.lihat_semua_rekomen);
        DetailDaftarBarangActivity rekomen = next(home, DetailDaftarBarangActivity.class);
        // See-all lists seven recommendations while home shows five of them.
        grid = listOf(rekomen, R.id.recyler_detail_daftar_barang, 7);
        assertEquals("Bayam Hijau Segar 5 ikat", text(grid, 5, R.id.judul_detail_daftar));
        row(grid, 5).performClick();
        // Row 5 carries id 2 to the screen it starts.
        assertEquals("2", shadowOf(rekomen).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void bottomNavigationAndCartIconOpenTheirScreens() {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.category_menu);
        KategoriActivity kategori = next(home, KategoriActivity.class);
        // The categories screen lists five categories, and their images load as bitmaps.
        RecyclerView list = listOf(kategori, R.id.recycler_kategori, 5);
        assertEquals("Sayur dan Buah", text(list, 0, R.id.judul_kategori));
        assertTrue(((ImageView) row(list, 0).findViewById(R.id.gambar_kategori)).getDrawable() instanceof BitmapDrawable);

        // Each next reads the intent started by the click just before it, so the click and next
        // pairs must stay in this order.
        click(home, R.id.account_menu);
        next(home, AccountActivity.class);
        click(home, R.id.keranjang_button);
        next(home, KeranjangBelanjaActivity.class);
    }
}

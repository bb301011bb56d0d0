/*
 * Covers the address form's chained spinners, the cart's select-all checkbox, and three screens
 * that only show a title and an empty-state text. The address test selects one spinner at a time
 * and waits after each choice, because the next field becomes visible only after the looper runs.
 * The cart test reuses HomeTest's list helpers, and assertPlain checks the action bar title and
 * the kosong_text view.
 */
package com.me.PasJuragan;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/** Addresses, the cart and the plain screens. */
public class ScreensTest extends AppTest {

    @Test
    public void eachAddressChoiceRevealsTheNextFieldAndThePromptHidesThemAgain() {
        AlamatActivity alamat = open(AlamatActivity.class);
        click(alamat, R.id.tambah_alamat_button);
        TambahAlamatActivity tambah = next(alamat, TambahAlamatActivity.class);
        View kota = tambah.findViewById(R.id.kota_kab_alamat);
        View kecamatan = tambah.findViewById(R.id.kecamatan_alamat);
        // Every field after the province stays hidden until a province is chosen.
        assertEquals(View.GONE, kota.getVisibility());

        ((Spinner) tambah.findViewById(R.id.provinsi_alamat)).setSelection(1);
        // The city spinner and its label appear only after the selection listener has run on the
        // looper.
        waitFor(() -> kota.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tambah.findViewById(R.id.text_kota_kabupaten).getVisibility());
        ((Spinner) kota).setSelection(1);
        waitFor(() -> kecamatan.getVisibility() == View.VISIBLE);
        ((Spinner) kecamatan).setSelection(1);
        Spinner kodePos = tambah.findViewById(R.id.kode_pos_alamat);
        waitFor(() -> kodePos.getVisibility() == View.VISIBLE);
        // The postal code uses index 2; a chosen code reveals the full address field.
        kodePos.setSelection(2);
        waitFor(() -> tambah.findViewById(R.id.alamat_lengkap_alamat).getVisibility() == View.VISIBLE);
        // The three selected items are joined to check the whole chain at once.
        assertEquals("Kota Bandung / Coblong / 40132", ((Spinner) kota).getSelectedItem() + " / "
                + ((Spinner) kecamatan).getSelectedItem() + " / " + kodePos.getSelectedItem());

        ((Spinner) tambah.findViewById(R.id.provinsi_alamat)).setSelection(0);
        // Going back to index 0 hides the city field and every field after it.
        waitFor(() -> kota.getVisibility() == View.GONE);
        assertEquals(View.GONE, kecamatan.getVisibility());
        assertEquals(View.GONE, tambah.findViewById(R.id.alamat_lengkap_alamat).getVisibility());
    }

    @Test
    public void cartListsThreeStoresAndSelectAllTogglesThePayBar() {
        KeranjangBelanjaActivity keranjang = open(KeranjangBelanjaActivity.class);
        // The cart groups its rows into three stores.
        RecyclerView toko = HomeTest.listOf(keranjang, R.id.recycler_group_keranjang_belanja, 3);
        assertEquals("Juragan Store", HomeTest.text(toko, 0, R.id.nama_toko_keranjang));
        View bayar = keranjang.findViewById(R.id.bayar_layout);
        assertEquals(View.GONE, bayar.getVisibility());
        // The select-all checkbox toggles, showing the pay bar on the first tap and hiding it
        // again on the second.
        click(keranjang, R.id.check_belanja);
        assertEquals(View.VISIBLE, bayar.getVisibility());
        click(keranjang, R.id.check_belanja);
        assertEquals(View.GONE, bayar.getVisibility());
    }

    @Test
    public void plainScreensShowTheirTitleAndEmptyState() {
        assertPlain(open(TransaksiActivity.class), "Transaksi", "Belum ada transaksi");
        assertPlain(open(FavoriteActivity.class), "Barang Favorit", "Belum ada barang favorit");
        assertPlain(open(DetailTokoActivity.class), "Detail Toko", "Belum ada informasi toko");
    }

    /**
     * The title comes from the support action bar, so this works only for AppCompat screens.
     */
    private static void assertPlain(AppCompatActivity screen, String title, String empty) {
        assertEquals(title, screen.getSupportActionBar().getTitle().toString());
        assertEquals(empty, text(screen, R.id.kosong_text));
    }
}

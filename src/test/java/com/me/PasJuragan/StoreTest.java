/*
 * Tests registering a store from the account tab, both tabs of the seller account, adding an item,
 * and how the add-item screen copes with no photo or with a gallery entry that has no file path.
 * storeForm opens the account tab, follows its store card to the registration form, waits for the
 * market spinner to fill, and enters every field plus a logo through pickPhoto; the caller then
 * taps register. Each test logs in first with loggedIn. The item tests then read home through
 * HomeTest's helpers to see what the server now lists. GaleriTanpaPath is a content provider that
 * only the last test registers.
 */
package com.me.PasJuragan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Registering a store, managing it and adding an item. */
public class StoreTest extends AppTest {

    /** Fills the store form from the account tab's "Buka Toko" card, logo included. */
    private RegistrasiTokoActivity storeForm(String name) throws Exception {
        AccountActivity account = open(AccountActivity.class);
        // Before a store exists, the card reads Buka Toko; once one is registered it reads Kelola
        // Toko.
        assertEquals("Buka Toko", text(account, R.id.text_buka_toko));
        click(account, R.id.daftar_kelola_toko);
        RegistrasiTokoActivity toko = next(account, RegistrasiTokoActivity.class);
        Spinner pasar = toko.findViewById(R.id.pasar_toko_spinner);
        // Markets load from the server; the test waits for more than the first entry, then picks
        // index 1.
        waitFor(() -> pasar.getCount() > 1);
        pasar.setSelection(1);
        type(toko, R.id.nama_toko, name);
        type(toko, R.id.no_hp_toko, "0274555");
        type(toko, R.id.teks_sambutan, "Selamat datang di toko kami");
        // The logo is picked last, after the text fields are filled.
        pickPhoto(toko, R.id.pilih_logo_button);
        return toko;
    }

    @Test
    public void registeredStoreOpensSellerAccountAndALaterLoginRestoresIt() throws Exception {
        loggedIn("dewi@example.com", "rahasia1");
        RegistrasiTokoActivity toko = storeForm("Toko Dewi");
        click(toko, R.id.daftar_toko_button);
        // The success toast shows within the click, while the seller account starts later, so
        // waitFor peeks at the intent without consuming it for next.
        assertEquals("Pendaftaran toko Toko Dewi berhasil.", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shadowOf(toko).peekNextStartedActivity() != null);
        SellerAccountActivity seller = next(toko, SellerAccountActivity.class);
        assertEquals("Toko Dewi", text(seller, R.id.nama_toko_seller));
        assertEquals("Selamat datang di toko kami", text(seller, R.id.sambutan_toko_seller));
        ImageView logo = seller.findViewById(R.id.logo_toko_seller);
        // The picked logo is 40x30, so a width of 100 shows that the logo was downloaded from the
        // server and resized by Picasso.
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 100);

        AccountActivity account = open(AccountActivity.class);
        // With a store registered, the same card leads to the seller account instead of the form.
        assertEquals("Kelola Toko", text(account, R.id.judul_daftar_toko));
        click(account, R.id.daftar_kelola_toko);
        next(account, SellerAccountActivity.class);

        // canLogIn logs out first, so the store flag, store name and logo path below all come back
        // from a fresh login.
        assertTrue(canLogIn("dewi@example.com", "rahasia1"));
        Session session = new Session(RuntimeEnvironment.getApplication());
        assertTrue(session.checkstore());
        assertEquals("Toko Dewi", session.getstorename());
        assertTrue(session.getimgtoko().startsWith("uploads/"));
    }

    @Test
    public void storeTheServerRefusesShowsItsMessageAndRegistersNothing() throws Exception {
        Session session = loggedIn("dewi@example.com", "rahasia1");
        // The empty name is sent, and the server's refusal message is shown as the toast.
        RegistrasiTokoActivity toko = storeForm("");
        click(toko, R.id.daftar_toko_button);
        assertEquals("Nama toko wajib diisi.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(toko).getNextStartedActivity());
        assertFalse(session.checkstore());
        // The store name stays an empty string, so nothing from the refused form is saved.
        assertEquals("", session.getstorename());
    }

    @Test
    public void bothSellerTabsOpenTheirRowsActivities() throws Exception {
        loggedIn("dewi@example.com", "rahasia1");
        SellerAccountActivity seller = open(SellerAccountActivity.class);
        // The first tab's rows open settings and favorites.
        click(seller, R.id.pengaturan_layout);
        next(seller, PengaturanActivity.class);
        click(seller, R.id.barang_favorit_link);
        next(seller, FavoriteActivity.class);

        ((TabLayout) seller.findViewById(R.id.seller_tab_layout)).getTabAt(1).select();
        // The second tab's views exist only after it is selected, so the test waits for
        // alamat_link to appear before tapping it.
        waitFor(() -> seller.findViewById(R.id.alamat_link) != null);
        click(seller, R.id.alamat_link);
        next(seller, AlamatActivity.class);
        click(seller, R.id.barang_dijual);
        next(seller, TransaksiActivity.class);
        click(seller, R.id.tambah_barang_link);
        // Each click and next pair consumes its own intent, so the order matters.
        next(seller, SellerTambahBarang.class);
    }

    @Test
    public void addedItemWithItsPhotoShowsOnHome() throws Exception {
        loggedIn("dewi@example.com", "rahasia1");
        // Only create runs, so the spinner can be seen before any server reply.
        ActivityController<SellerTambahBarang> screen = Robolectric.buildActivity(SellerTambahBarang.class).create();
        Spinner kategori = screen.get().findViewById(R.id.kategori_barang);
        // The screen opens before the categories arrive, which then fill the spinner.
        assertEquals(0, kategori.getCount());
        // The remaining lifecycle steps finish opening the screen, after which the category reply
        // fills the spinner.
        SellerTambahBarang tambah = screen.start().postCreate(null).resume().visible().get();
        // The server returns six categories; the item uses index 3.
        waitFor(() -> kategori.getCount() == 6);
        kategori.setSelection(3);
        type(tambah, R.id.nama_barang, "Gula Aren Cair");
        type(tambah, R.id.deskripsi_barang, "Gula aren asli dari Banten");
        type(tambah, R.id.harga_barang, "30000");
        type(tambah, R.id.diskon_barang, "27000");
        type(tambah, R.id.berat_barang, "500");
        type(tambah, R.id.stok_barang, "10");
        type(tambah, R.id.minimum_pembelian, "1");
        ((CheckBox) tambah.findViewById(R.id.check_syarat_ketentuan)).setChecked(true);
        // The item photo is the 40x30 PNG from photo().
        pickPhoto(tambah, R.id.foto_button);
        click(tambah, R.id.jual_barang_button);

        // Home's lists load after the photo upload, on the same task queue.
        HomeActivity home = open(HomeActivity.class);
        // The new item has a discount, so promo grows from four rows to five, with the new item at
        // index 4.
        RecyclerView promo = HomeTest.listOf(home, R.id.recycler_promo, 5);
        assertEquals("Gula Aren Cair", HomeTest.text(promo, 4, R.id.judul_promo));
        assertEquals("Rp27000", HomeTest.text(promo, 4, R.id.diskon_promo));
        RecyclerView rekomen = HomeTest.listOf(home, R.id.recycler_rekomen, 5);
        // Recommendations list the newest item first, at index 0.
        assertEquals("Gula Aren Cair", HomeTest.text(rekomen, 0, R.id.judul_rekomen));
        assertEquals("Rp27000", HomeTest.text(rekomen, 0, R.id.diskon_rekomen));
        ImageView gambar = HomeTest.row(rekomen, 0).findViewById(R.id.gambar_rekomen);
        // A width of 40 matches the picked PNG, so the row shows the uploaded photo at its own
        // size.
        assertEquals(40, ((BitmapDrawable) gambar.getDrawable()).getBitmap().getWidth());
    }

    /** A gallery whose rows carry no file path. */
    public static class GaleriTanpaPath extends ContentProvider {
        /**
         * The provider accepts every URI and reports image/png for it.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets a cursor that has only a display-name column and no rows, so no file
         * path can be read from it.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME}); }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * insert, delete and update change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void anItemWithoutAPhotoOrAGalleryPhotoWithoutAFilePathCrashesNothing() throws Exception {
        loggedIn("dewi@example.com", "rahasia1");
        // A crash on any thread is stored here instead of ending the run, so the test can check it
        // at a chosen moment.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            // Only a name and a price are typed, and no photo is picked.
            SellerTambahBarang tambah = open(SellerTambahBarang.class);
            type(tambah, R.id.nama_barang, "Gula Semut");
            type(tambah, R.id.harga_barang, "20000");
            click(tambah, R.id.jual_barang_button);
            // Home's lists load after the sale, on the same task queue.
            RecyclerView rekomen = HomeTest.listOf(open(HomeActivity.class), R.id.recycler_rekomen, 5);
            assertEquals("Gula Semut", HomeTest.text(rekomen, 0, R.id.judul_rekomen));
            // Nothing crashed while an item was sold without a photo.
            assertNull(crash.get());

            // The provider is registered under the authority galeri, so the content URI below
            // resolves to it.
            Robolectric.setupContentProvider(GaleriTanpaPath.class, "galeri");
            pickPhoto(tambah, R.id.foto_button, Uri.parse("content://galeri/foto/1"));
            // After the pick the add-item screen stays open rather than finishing.
            assertFalse(tambah.isFinishing());
        } finally {
            // The previous handler is restored in finally, so the next tests see crashes as usual.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}

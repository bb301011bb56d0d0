/*
 * Builds the account screen from values read out of Session: the name text, a profile image loaded
 * with Picasso or a drawable fallback, and one of two text-and-icon sets for the store card chosen
 * by session.checkstore(). Click listeners on the rows and icons each start another activity. The
 * store row calls checkstore() again when tapped, so it opens SellerAccountActivity or
 * RegistrasiTokoActivity based on the session state at that moment. The activity is its own
 * bottom-navigation listener, and back always goes to HomeActivity. onResume re-reads only the
 * name, so the image and store card keep what onCreate set.
 */
package com.me.PasJuragan;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private BottomNavigationView bottomNavigationView;
    private Toolbar toolbar;
    private CardView cardView;
    private TextView name;
    /**
     * Created in onCreate and read again in onResume and in the store row's click listener;
     * onResume relies on onCreate having assigned it first, which the activity lifecycle
     * guarantees.
     */
    private Session session;
    private ImageView pengaturan;
    private CircleImageView profilImage;
    private ImageView editButton;
    private ImageView pesanButton;
    private ImageView notifikasiButton;
    private LinearLayout pengaturanLayout;
    private LinearLayout barangFavoritButton;
    private LinearLayout daftarTokoButton;
    private TextView textCardParent;
    private TextView judulDaftar;
    private TextView subJudulDaftar;
    private ImageView iconDaftarToko;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // The status bar color and light status-bar flag are applied only when the device reports
        // Lollipop or newer; older devices keep the theme's window defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.background_default_layout));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        toolbar = findViewById(R.id.toolbar);
        bottomNavigationView = findViewById(R.id.botNav);
        cardView = findViewById(R.id.card1);
        name = findViewById(R.id.nama);
        pengaturan = findViewById(R.id.settings);
        profilImage = findViewById(R.id.profil);
        editButton = findViewById(R.id.edit_button);
        pesanButton = findViewById(R.id.pesan_button);
        notifikasiButton = findViewById(R.id.notifikasi_button);
        pengaturanLayout = findViewById(R.id.pengaturan_layout);
        barangFavoritButton = findViewById(R.id.barang_favorit_link);
        daftarTokoButton = findViewById(R.id.daftar_kelola_toko);
        textCardParent = findViewById(R.id.text_buka_toko);
        judulDaftar = findViewById(R.id.judul_daftar_toko);
        subJudulDaftar = findViewById(R.id.sub_judul_daftar_toko);
        iconDaftarToko = findViewById(R.id.image_daftar_toko);



        //ambil data dari session login
        session = new Session(getApplicationContext());
        String nama = session.getname();
        // Only null falls back to the literal "pengguna"; an empty name is shown as is, because
        // there is no emptiness check.
        if (nama != null)
        {
            name.setText(nama);
        }
        else
            {
                name.setText("pengguna");
            }

        //ambil gambar dari session login
        String urimg = session.getimgmember();
        // The image is requested only when the stored value is non-null, non-empty and not the
        // text "null". For example, a stored "null" shows R.drawable.man instead of a request
        // whose path ends in null.
        if (urimg != null && urimg!="" && !urimg.isEmpty() && !urimg.equals("null"))
        {
            // Picasso loads asynchronously, resizes to 100 by 100 pixels and then binds the result
            // to profilImage. The path comes from a second getimgmember() call rather than from
            // urimg, so both reads must return the same value.
            Picasso.get()
                    .load("http://store.example/pasjuragan/"+session.getimgmember())
                    .resize(100, 100)
                    .into(profilImage);
            Log.d("account image", "onCreate: image url = "+"http://store.example/pasjuragan/"+session.getimgmember());
        }
        else
            {
                profilImage.setImageResource(R.drawable.man);
            }

        setSupportActionBar(toolbar);
        // The account item is selected before the listener is attached on the next line, so this
        // initial selection does not reach onNavigationItemSelected and starts no activity.
        bottomNavigationView.setSelectedItemId(R.id.account_menu);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        cardView.setBackgroundResource(R.drawable.card_custom_rounded);

        getIntent().getStringExtra("daftar_test");
        // checkstore() decides which fixed texts and icon (ic_toko or ic_sign_toko) fill the card.
        // Because the click handler repeats the check, the labels and the target activity can
        // disagree if the session changes while this screen stays open.
        if (session.checkstore())
        {
            textCardParent.setText("Toko Kamu");
            judulDaftar.setText("Kelola Toko");
            subJudulDaftar.setText("Kelola toko kamu");
            iconDaftarToko.setImageResource(R.drawable.ic_toko);
        }
        else
            {
                textCardParent.setText("Buka Toko");
                judulDaftar.setText("Daftar toko");
                subJudulDaftar.setText("Daftarkan toko kamu untuk berjualan");
                iconDaftarToko.setImageResource(R.drawable.ic_sign_toko);
            }

        daftarTokoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(session.checkstore())
                {
                    Intent daftar = new Intent(getApplicationContext(), SellerAccountActivity.class);
                    startActivity(daftar);
                }
                else
                    {
                        Intent daftar = new Intent(getApplicationContext(), RegistrasiTokoActivity.class);
                        startActivity(daftar);
                    }

            }
        });

        barangFavoritButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent barang_favorit = new Intent(getApplicationContext(), FavoriteActivity.class);
                startActivity(barang_favorit);
            }
        });

        pengaturanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pengaturan_layout = new Intent(getApplicationContext(), PengaturanActivity.class);
                startActivity(pengaturan_layout);
            }
        });

        // The edit icon and the profile image both open EditProfilActivity. Likewise, pengaturan
        // and pengaturanLayout both open PengaturanActivity.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent edit_button = new Intent(getApplicationContext(), EditProfilActivity.class);
                startActivity(edit_button);
            }
        });

        profilImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profil = new Intent(getApplicationContext(), EditProfilActivity.class);
                startActivity(profil);
            }
        });

        pengaturan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pengaturan_intent = new Intent(getApplicationContext(), PengaturanActivity.class);
                startActivity(pengaturan_intent);
            }
        });

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Each other tab starts its activity with overridePendingTransition(0, 0), so the switch
        // is not animated, and returns true so the item shows as selected. This activity is not
        // finished, so it stays on the back stack. account_menu returns true without acting
        // because it is the current screen; any unmatched id returns false, which leaves the
        // selection unchanged.
        switch (menuItem.getItemId()) {
            case R.id.home_menu:
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                overridePendingTransition(0, 0);
                return true;

            case R.id.category_menu:

                startActivity(new Intent(getApplicationContext(), KategoriActivity.class));
                overridePendingTransition(0, 0);
                return true;

            case R.id.trancaction_menu:
                startActivity(new Intent(getApplicationContext(), TransaksiActivity.class));
                overridePendingTransition(0, 0);
                return true;

            case R.id.favorite_menu:
                startActivity(new Intent(getApplicationContext(), FavoriteActivity.class));
                overridePendingTransition(0, 0);
                return true;

            case R.id.account_menu:
                return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back does not return to whatever screen was underneath. It launches HomeActivity without
        // animation and then finishes this activity.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();

    }

    @Override
    protected void onResume() {
        // Refreshes the name so that a value changed in Session while another screen was on top
        // shows on return. The image and the store card are not refreshed here.
        super.onResume();
        //ambil data dari session login
        String nama = session.getname();
        if (nama != null)
        {
            name.setText(nama);
        }
        else
        {
            name.setText("pengguna");
        }
    }
}

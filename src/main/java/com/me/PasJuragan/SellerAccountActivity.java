/*
 * Store screen built from values already in the Session: name, welcome text and logo file name.
 * The logo is loaded with Picasso only when a file name is stored. Below it, a ViewPager with two
 * fixed tabs is linked to the TabLayout: Profil holds FragmentUserProfile and Toko holds
 * FragmentSellerProfile.
 */
package com.me.PasJuragan;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.me.PasJuragan.FragmentClass.FragmentSellerProfile;
import com.me.PasJuragan.FragmentClass.FragmentUserProfile;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Manages the session user's store: its name, welcome text and logo, and tabs for the user's and
 * the seller's links.
 */
public class SellerAccountActivity extends KembaliActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_account);
        pasangToolbar(R.id.seller_toolbar, "Toko Kamu");

        Session session = new Session(getApplicationContext());
        ((TextView) findViewById(R.id.nama_toko_seller)).setText(session.getstorename());
        ((TextView) findViewById(R.id.sambutan_toko_seller)).setText(session.getstorewelcome());
        CircleImageView logoToko = findViewById(R.id.logo_toko_seller);
        String imgToko = session.getimgtoko();
        // A null, blank or literal "null" value means no logo is stored, so the ic_toko drawable
        // is shown instead of requesting a missing file.
        if (imgToko != null && !imgToko.trim().isEmpty() && !imgToko.equals("null")) {
            // Picasso loads the image off the main thread and scales it to 100 by 100 pixels
            // before setting it into the circular view.
            Picasso.get()
                    .load("http://store.example/pasjuragan/" + imgToko)
                    .resize(100, 100)
                    .into(logoToko);
        } else {
            logoToko.setImageResource(R.drawable.ic_toko);
        }

        ViewPager viewPager = findViewById(R.id.seller_view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab is resumed. getItem
        // makes a new fragment whenever the pager has none for a position, and getCount fixes the
        // pager at these two pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FragmentUserProfile() : new FragmentSellerProfile();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Profil" : "Toko";
            }
        });
        ((TabLayout) findViewById(R.id.seller_tab_layout)).setupWithViewPager(viewPager);
    }
}

/*
 * Inflates the seller profile layout and turns three of its rows into links. Each click starts its
 * own activity through an explicit Intent that carries no extras. Nothing is kept beyond the root
 * view and the three row references, and those references are only used while the listeners are
 * wired in onCreateView.
 */
package com.me.PasJuragan.FragmentClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.me.PasJuragan.AlamatActivity;
import com.me.PasJuragan.R;
import com.me.PasJuragan.SellerTambahBarang;
import com.me.PasJuragan.TransaksiActivity;

public class FragmentSellerProfile extends Fragment{

    View view;
    private LinearLayout alamatLink, tambahBarangLink, barangDiJualLayout;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the view that this method
        // returns.
        view = inflater.inflate(R.layout.fragment_seller_profile, container, false);
        // Each id must exist in fragment_seller_profile and be a LinearLayout. Otherwise
        // findViewById yields null and setOnClickListener below throws, or the assignment throws
        // ClassCastException.
        barangDiJualLayout = view.findViewById(R.id.barang_dijual);
        tambahBarangLink = view.findViewById(R.id.tambah_barang_link);
        alamatLink = view.findViewById(R.id.alamat_link);

        alamatLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AlamatActivity.class));
            }
        });

        tambahBarangLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SellerTambahBarang.class));
            }
        });

        barangDiJualLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TransaksiActivity.class));
            }
        });
        // Returning the root makes it the fragment's view, and the three listeners live as long as
        // that view does.
        return view;
    }
}

/*
 * Inflates the user profile layout and makes two of its rows open other screens. One row starts
 * FavoriteActivity and the other starts PengaturanActivity, both through explicit Intents that
 * carry no data.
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

import com.me.PasJuragan.FavoriteActivity;
import com.me.PasJuragan.PengaturanActivity;
import com.me.PasJuragan.R;

public class FragmentUserProfile extends Fragment{

    View view;
    private LinearLayout barangFavoritButton, pengaturanLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host attaches the returned view itself, hence attachToRoot is false; the root is
        // kept in the view field.
        view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        // Both lookups must find LinearLayout views in fragment_user_profile, otherwise the
        // setOnClickListener calls below fail on a null reference.
        pengaturanLayout =view.findViewById(R.id.pengaturan_layout);
        barangFavoritButton = view.findViewById(R.id.barang_favorit_link);
        barangFavoritButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FavoriteActivity.class));
            }
        });
        pengaturanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PengaturanActivity.class));
            }
        });
        return view;
    }
}

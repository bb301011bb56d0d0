/*
 * Binds a list of KategoriModel entries to rows inflated from list_kategori, each showing
 * getGambar as a bitmap and getjudul as text. The adapter keeps the caller's list object, not a
 * copy, so rows added to that list later are counted and bound once the adapter is notified.
 */
package com.me.PasJuragan.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.me.PasJuragan.Model.KategoriModel;
import com.me.PasJuragan.R;

import java.util.List;

/**
 * Shows the categories, one row each with its image and title.
 */
public class KategoriAdapter extends RecyclerView.Adapter<KategoriAdapter.MyViewHolder> {
    private List<KategoriModel> kategoriList;

    public KategoriAdapter(List<KategoriModel> kategoriList){
        this.kategoriList = kategoriList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView gambar;
        TextView judul;
        MyViewHolder(View view){
            super(view);
            gambar = view.findViewById(R.id.gambar_kategori);
            judul = view.findViewById(R.id.judul_kategori);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes its layout params from the RecyclerView while the
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_kategori, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        KategoriModel kategoriModel = kategoriList.get(position);
        holder.gambar.setImageBitmap(kategoriModel.getGambar());
        holder.judul.setText(kategoriModel.getjudul());
    }

    @Override
    public int getItemCount() {
        return kategoriList.size();
    }
}

/*
 * Binds product reviews to rows from list_barang_ulasan: buyer name, review date, review text,
 * review photo, buyer profile photo and star rating. The adapter only reads the given list by
 * position and never changes it.
 */
package com.me.PasJuragan.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.me.PasJuragan.Model.UlasanBarangModel;
import com.me.PasJuragan.R;

import java.util.List;

public class UlasanBarangAdapter extends RecyclerView.Adapter<UlasanBarangAdapter.MyViewHolder> {
    /**
     * Held by reference; the RecyclerView must be notified when the caller changes it.
     */
    private List<UlasanBarangModel> ulasanBarangModelList;

    public UlasanBarangAdapter(List<UlasanBarangModel> ulasanBarangModelList){
        this.ulasanBarangModelList = ulasanBarangModelList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Private to the holder, yet the outer adapter can still set them, since Java lets an
         * enclosing class reach its nested class's private members.
         */
        private TextView namaPembeli, tanggalUlasan, deskripsiUlasan;
        private ImageView fotoUlasan, fotoProfilPembeli;
        private RatingBar ratingUlasan;

        /**
         * The six views are looked up once per holder, so rebinding a recycled row does not search
         * the layout again.
         */
        MyViewHolder(View view){
            super(view);
            namaPembeli = view.findViewById(R.id.nama_pembeli);
            tanggalUlasan = view.findViewById(R.id.tanggal_ulasan);
            deskripsiUlasan = view.findViewById(R.id.deskripsi_ulasan);
            fotoUlasan = view.findViewById(R.id.foto_ulasan);
            fotoProfilPembeli = view.findViewById(R.id.foto_profil_pembeli);
            ratingUlasan = view.findViewById(R.id.rating_ulasan);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_barang_ulasan, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bound field is overwritten on every bind, so recycled rows keep no text, photo or
        // rating from an earlier review.
        UlasanBarangModel ulasanBarangModel = ulasanBarangModelList.get(position);
        String stringNamaPembeli = ulasanBarangModel.getNamaPembeli();
        String stringTanggalUlasan = ulasanBarangModel.getTanggalUlasan();
        String stringDeskripsiUlasan = ulasanBarangModel.getDeskripsiUlasan();

        holder.namaPembeli.setText(stringNamaPembeli);
        holder.tanggalUlasan.setText(stringTanggalUlasan);
        holder.deskripsiUlasan.setText(stringDeskripsiUlasan);
        // Both photos are drawable resource ids, not bitmaps, unlike the item images in the promo
        // and rekomen adapters.
        holder.fotoUlasan.setImageResource(ulasanBarangModel.getFotoUlasan());
        holder.fotoProfilPembeli.setImageResource(ulasanBarangModel.getFotoProfilPembeli());
        // The model's rating is applied as given; how it maps to stars depends on the RatingBar's
        // settings in the layout.
        holder.ratingUlasan.setRating(ulasanBarangModel.getRatingUlasan());
    }

    @Override
    public int getItemCount() {
        // One row per review; an empty list shows nothing.
        return ulasanBarangModelList.size();
    }
}

/*
 * Holds the same five fields as BarangPromoModel: a Bitmap, judul, harga, diskon and id. It can
 * only be built with all five at once, since it has no empty constructor.
 */
package com.me.PasJuragan.Model;

import android.graphics.Bitmap;

public class BarangRekomenModel {

    private Bitmap gambar;
    private String judul;
    private String harga;
    private String diskon;
    private String id;

    public BarangRekomenModel(Bitmap gambar, String judul, String harga, String diskon, String id){
        this.gambar = gambar;
        this.judul = judul;
        this.harga = harga;
        this.diskon = diskon;
        this.id = id;
    }

    /**
     * The image accessors here are getgambar and setgambar, lowercase unlike getGambar in
     * BarangPromoModel, so code written against one class does not compile against the other.
     */
    public Bitmap getgambar() {
        return gambar;
    }

    public void setgambar(Bitmap gambar) {
        this.gambar = gambar;
    }

    public String getjudul() {
        return judul;
    }

    public void setjudul(String judul) {
        this.judul = judul;
    }

    public String getdiskon() {
        return diskon;
    }

    public void setdiskon(String diskon) {
        this.diskon = diskon;
    }

    public String getharga() {
        return harga;
    }

    public void setharga(String harga) {
        this.harga = harga;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

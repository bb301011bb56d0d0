/*
 * Mutable holder of a Bitmap, judul, harga, diskon and id, with no validation, so any field may be
 * null.
 */
package com.me.PasJuragan.Model;

import android.graphics.Bitmap;

public class BarangPromoModel {

    private Bitmap gambar;
    private String judul;
    private String harga;
    private String diskon;
    private String id;

    /**
     * The no-argument constructor leaves every field null until the setters fill them, so readers
     * must allow for null before that happens.
     */
    public BarangPromoModel() {
    }

    public BarangPromoModel(Bitmap gambar, String judul, String harga, String diskon, String id) {
        this.gambar = gambar;
        this.judul = judul;
        this.harga = harga;
        this.diskon = diskon;
        this.id = id;
    }

    public Bitmap getGambar() {
        return gambar;
    }

    public void setGambar(Bitmap gambar) {
        this.gambar = gambar;
    }

    /**
     * The accessors for judul, diskon and harga use lowercase names such as getjudul and setjudul,
     * and callers must match them exactly.
     */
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

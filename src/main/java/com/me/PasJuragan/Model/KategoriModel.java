/*
 * Pairs a Bitmap with a judul string. Both are set by the constructor and can be replaced through
 * the setters, with no null check on either.
 */
package com.me.PasJuragan.Model;

import android.graphics.Bitmap;

public class KategoriModel {

    private Bitmap gambar;
    private String judul;

    public Bitmap getGambar() {
        return gambar;
    }

    public void setGambar(Bitmap gambar) {
        this.gambar = gambar;
    }

    public KategoriModel(Bitmap gambar, String judul) {
        this.gambar = gambar;
        this.judul = judul;
    }

    public String getjudul() {
        return judul;
    }

    public void setjudul(String judul) {
        this.judul = judul;
    }

}

/*
 * Mutable holder for one ulasan entry: two int image fields, the pembeli's name, a tanggal kept as
 * plain text, a description and an int rating.
 */
package com.me.PasJuragan.Model;

public class UlasanBarangModel {

    private  int fotoUlasan;
    private int fotoProfilPembeli;
    private String namaPembeli;
    /**
     * tanggalUlasan is free text; nothing here parses or validates it as a date.
     */
    private  String tanggalUlasan;
    private  String deskripsiUlasan;
    /**
     * ratingUlasan has no range check, so any int, including a negative one, is stored as given.
     */
    private  int ratingUlasan;

    /**
     * The constructor order is fotoUlasan, fotoProfilPembeli, namaPembeli, tanggalUlasan,
     * deskripsiUlasan, then ratingUlasan. The two leading ints can be swapped without a compile
     * error, and so can the three Strings.
     */
    public UlasanBarangModel(int fotoUlasan, int fotoProfilPembeli, String namaPembeli, String tanggalUlasan, String deskripsiUlasan, int ratingUlasan) {
        this.fotoUlasan = fotoUlasan;
        this.fotoProfilPembeli = fotoProfilPembeli;
        this.namaPembeli = namaPembeli;
        this.tanggalUlasan = tanggalUlasan;
        this.deskripsiUlasan = deskripsiUlasan;
        this.ratingUlasan = ratingUlasan;
    }

    public String getNamaPembeli() {
        return namaPembeli;
    }

    public void setNamaPembeli(String namaPembeli) {
        this.namaPembeli = namaPembeli;
    }

    public String getTanggalUlasan() {
        return tanggalUlasan;
    }

    public void setTanggalUlasan(String tanggalUlasan) {
        this.tanggalUlasan = tanggalUlasan;
    }

    public String getDeskripsiUlasan() {
        return deskripsiUlasan;
    }

    public void setDeskripsiUlasan(String deskripsiUlasan) {
        this.deskripsiUlasan = deskripsiUlasan;
    }

    public int getFotoUlasan() {
        return fotoUlasan;
    }

    public void setFotoUlasan(int fotoUlasan) {
        this.fotoUlasan = fotoUlasan;
    }

    public int getFotoProfilPembeli() {
        return fotoProfilPembeli;
    }

    public void setFotoProfilPembeli(int fotoProfilPembeli) {
        this.fotoProfilPembeli = fotoProfilPembeli;
    }

    public int getRatingUlasan() {
        return ratingUlasan;
    }

    public void setRatingUlasan(int ratingUlasan) {
        this.ratingUlasan = ratingUlasan;
    }
}

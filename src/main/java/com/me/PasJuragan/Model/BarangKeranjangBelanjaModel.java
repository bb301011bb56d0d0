/*
 * Plain value holder for one entry in the list that TokoKeranjangBelanjaModel keeps. It has four
 * mutable fields and does no validation, so any of the Strings may be null.
 */
package com.me.PasJuragan.Model;

public class BarangKeranjangBelanjaModel {
    private String namaBarangKeranjang;
    /**
     * Price and quantity are kept as Strings, so no arithmetic or range check happens here;
     * callers must parse them themselves.
     */
    private String hargaBarangKeranjang;
    private int thumbnailBarangKeranjang;
    private String jumlahBarangKeranjang;

    /**
     * Argument order differs from field order: thumbnail comes first, then jumlah, nama and harga.
     * Because the last three are all Strings, swapping any two of them still compiles.
     */
    public BarangKeranjangBelanjaModel(int thumbnailBarangKeranjang, String jumlahBarangKeranjang, String namaBarangKeranjang, String hargaBarangKeranjang) {
        this.namaBarangKeranjang = namaBarangKeranjang;
        this.hargaBarangKeranjang = hargaBarangKeranjang;
        this.thumbnailBarangKeranjang = thumbnailBarangKeranjang;
        this.jumlahBarangKeranjang = jumlahBarangKeranjang;
    }

    public String getNamaBarangKeranjang() {
        return namaBarangKeranjang;
    }

    public void setNamaBarangKeranjang(String namaBarangKeranjang) {
        this.namaBarangKeranjang = namaBarangKeranjang;
    }

    public String getHargaBarangKeranjang() {
        return hargaBarangKeranjang;
    }

    public void setHargaBarangKeranjang(String hargaBarangKeranjang) {
        this.hargaBarangKeranjang = hargaBarangKeranjang;
    }

    public int getThumbnailBarangKeranjang() {
        return thumbnailBarangKeranjang;
    }

    public void setThumbnailBarangKeranjang(int thumbnailBarangKeranjang) {
        this.thumbnailBarangKeranjang = thumbnailBarangKeranjang;
    }

    public String getJumlahBarangKeranjang() {
        return jumlahBarangKeranjang;
    }

    public void setJumlahBarangKeranjang(String jumlahBarangKeranjang) {
        this.jumlahBarangKeranjang = jumlahBarangKeranjang;
    }
}

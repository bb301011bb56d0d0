/*
 * Groups a list of BarangKeranjangBelanjaModel entries under one namaTokoKeranjang string.
 */
package com.me.PasJuragan.Model;

import java.util.List;

public class TokoKeranjangBelanjaModel {
    private String namaTokoKeranjang;
    private List<BarangKeranjangBelanjaModel> barangKeranjangBelanjaModelList;

    public TokoKeranjangBelanjaModel(String namaTokoKeranjang, List<BarangKeranjangBelanjaModel> barangKeranjangBelanjaModelList) {
        this.namaTokoKeranjang = namaTokoKeranjang;
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // show up here, and changes made here show up for the caller.
        this.barangKeranjangBelanjaModelList = barangKeranjangBelanjaModelList;
    }

    /**
     * Returns that same list instance; it is null if null was passed in, and it may be empty.
     */
    public List<BarangKeranjangBelanjaModel> getBarangKeranjangBelanjaModelList() {
        return barangKeranjangBelanjaModelList;
    }

    public void setBarangKeranjangBelanjaModelList(List<BarangKeranjangBelanjaModel> barangKeranjangBelanjaModelList) {
        this.barangKeranjangBelanjaModelList = barangKeranjangBelanjaModelList;
    }

    public String getNamaTokoKeranjang() {
        return namaTokoKeranjang;
    }

    public void setNamaTokoKeranjang(String namaTokoKeranjang) {
        this.namaTokoKeranjang = namaTokoKeranjang;
    }
}

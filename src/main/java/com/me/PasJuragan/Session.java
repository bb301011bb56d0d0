/*
 * Account and store state kept in the private "store" SharedPreferences file. The "saved" flag
 * marks a login and "savedstore" marks that a store exists. Most profile getters return a
 * placeholder instead of the stored value while their flag is false. All writes go through the one
 * editor created in the constructor, and each commit writes every change made through it so far.
 */
package com.me.PasJuragan;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Session {

    private static final String TAG = "Constraints";

    String checker;
    Context cntx;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * The context is only used to open the preferences file and is kept in cntx.
     */
    public Session(Context cntx){
        this.cntx = cntx;
        prefs = cntx.getSharedPreferences("store", Context.MODE_PRIVATE);
        editor = prefs.edit();
        checker = String.valueOf(prefs.getBoolean("saved",false));
        if (checker == null){
            editor.putBoolean("saved" , false);
        }

    }

    /**
     * The "saved" flag is not committed here itself; the commit inside setEmail writes it together
     * with the email, because they share the editor.
     */
    public void login(String email, String pass){
        editor.putBoolean("saved", true);
        setEmail(email);
        setPassword(pass);

    }

    private void setEmail(String email){
        editor.putString("email", email).commit();

    }

    private void setPassword(String pass){
        editor.putString("password", pass).commit();

    }

    private void setId(String id){
        editor.putString("id", id).commit();

    }



    /**
     * True only after login has stored "saved" and before logout clears it.
     */
    public boolean check(){
        boolean check = false;

        if(prefs.getBoolean("saved", false) ){

           check = true;

        }

        return check;
    }

    /**
     * Clears both flags and removes the profile, image and store keys. Each commit writes to disk
     * at once and synchronously.
     */
    public void logout(){
        editor.putBoolean("saved" , false).commit();
        editor.putBoolean("savedstore", false).commit();
        editor.remove("email").commit();
        editor.remove("password").commit();
        editor.remove("name").commit();
        editor.remove("last").commit();
        editor.remove("birth").commit();
        editor.remove("imgtoko").commit();
        editor.remove("imgmember").commit();
        editor.remove("storewelc").commit();
        editor.remove("storename").commit();
        Log.d(TAG, "logout: used");


    }

    /**
     * Returns an empty string when no email is stored; it does not check the "saved" flag.
     */
    public String getEmail(){
        String email = "";
            email = prefs.getString("email", "");

        return email;
    }

    public String getPassword(){
        String password = "";

            password = prefs.getString("password", "");

        return password;
    }

    public void setdata(String name, String phone,String last,String birth){
        editor.putString("name", name).commit();
                setphone(phone);
                setlast(last);
                setbirth(birth);
    }

    public void setlast(String last){
        editor.putString("last", last).commit();
    }

    public String getlast(){
        // Returns "pengguna" while logged out, and an empty string if logged in with no value
        // stored.
        String last="pengguna";
        if (prefs.getBoolean("saved", false)){
                last = prefs.getString("last", "");
        }
        return last;
    }

    public String getname(){
        String name= "pengguna";
        if (prefs.getBoolean("saved", false)){
        name = prefs.getString("name", "");
        }
        return name;
    }

    public void setphone(String phone){
        editor.putString("phone", phone).commit();
    }

    public String getphone(){
        // While logged out the placeholder is returned even if a phone number is stored.
        String phone = "xxxxxxxxx";
        if (prefs.getBoolean("saved", false)){
            phone = prefs.getString("phone", "");
            }
        return phone;
    }

    public void setStore(){
        editor.putBoolean("savedstore", true).commit();
    }





    public boolean checkstore(){
        boolean check = false;

        if(prefs.getBoolean("savedstore", false) ){

            check = true;

        }

        return check;
    }

    public void setbirth(String birth){
        editor.putString("birth", birth).commit();
    }

    public String getbirth(){
        // Returns "00-00-00" while logged out.
        String birth= "00-00-00" ;
        if (prefs.getBoolean("saved", false)){
            birth = prefs.getString("birth", "");
        }
        return birth;

    }

    public void setimgtoko(String imgtoko){
        editor.putString("imgtoko", imgtoko).commit();
    }

    public void setimgmember(String imgmember){
        editor.putString("imgmember", imgmember).commit();
    }

    /**
     * The only getter gated by "savedstore" instead of "saved", so the store image is hidden until
     * setStore has run.
     */
    public String getimgtoko(){
        String imgtoko= " " ;
        if (prefs.getBoolean("savedstore", false)){
            imgtoko = prefs.getString("imgtoko", "");
        }
        return imgtoko;

    }

    public String getimgmember(){
        String imgmember= " " ;
        if (prefs.getBoolean("saved", false)){
            imgmember = prefs.getString("imgmember", "");
        }
        return imgmember;

    }

    public void setstorename(String strname){
        editor.putString("storename", strname).commit();
    }

    public void setstorewelcome(String strwlc){
        editor.putString("storewelc", strwlc).commit();
    }

    /**
     * Store name and welcome text are gated by the login flag, not by "savedstore".
     */
    public String getstorename(){
        String storename= " " ;
        if (prefs.getBoolean("saved", false)){
            storename = prefs.getString("storename", "");
        }
        return storename;

    }

    public String getstorewelcome(){
        String storewelcome= " " ;
        if (prefs.getBoolean("saved", false)){
            storewelcome = prefs.getString("storewelc", "");
        }
        return storewelcome;

    }


}

/*
 * Holds one article row of the myArtikelVAC table as plain fields with getters and setters. The
 * _id is kept as text and starts as "_ID", strings start empty, quantities at 0 and bdatum as
 * null. Only the three Andat setters alter what they store, turning null into an empty string and
 * trimming it.
 */
package at.kdv.ptweishken;

import java.util.Date;

public class myArtikelVAC {

    // element declaration
    private String _id="_ID";
    private String suchbegr2="";
    private String bezeich="";
    /**
     * Null until set; insertGesamt and updateGesamt format it, so it must be set before either is
     * called.
     */
    private Date bdatum;
    private Float menge=0.0f;
    private Float stand=0.0f;
    private String art = "";
    private String andat1 = "";
    private String andat2 = "";
    private String andat3 = "";


    //getter and setters

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getSuchbegr2() {
        return suchbegr2;
    }

    public void setSuchbegr2(String suchbegr2) {
        this.suchbegr2 = suchbegr2;
    }

    public String getBezeich() {
        return bezeich;
    }

    public void setBezeich(String bezeich) {
        this.bezeich = bezeich;
    }

    public Date getBdatum() {
        return bdatum;
    }

    public void setBdatum(Date bdatum) {
        this.bdatum = bdatum;
    }

    public Float getMenge() {
        return menge;
    }

    public void setMenge(Float menge) {
        this.menge = menge;
    }

    public Float getStand() {
        return stand;
    }

    public void setStand(Float stand) {
        this.stand = stand;
    }

    public String getArt() {
        return art;
    }

    public void setArt(String art) {
        this.art = art;
    }

    public String getAndat1() {
        return andat1;
    }

    public void setAndat1(String andat1) {
        // A null, as read from a NULL column, becomes "", and " AB " is stored as "AB", so the
        // Andat getters never return null.
        if (andat1==null) {andat1="";}
        this.andat1 = andat1.trim();
    }

    public String getAndat2() {
        return andat2;
    }

    public void setAndat2(String andat2) {
        if (andat2==null) {andat2="";}
        this.andat2 = andat2.trim();
    }

    public String getAndat3() {
        return andat3;
    }

    public void setAndat3(String andat3) {
        if (andat3==null) {andat3="";}
        this.andat3 = andat3.trim();
    }
}

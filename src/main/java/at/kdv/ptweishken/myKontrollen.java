/*
 * Holds the data of one check-list entry as private fields, each with a plain getter and setter,
 * read and written by myKontrollenAdapter. Most text fields start as empty strings, while type,
 * art, _id, janein, datum and text1u start as null. Only setJaok guards against null, by storing
 * an empty string instead.
 */
package at.kdv.ptweishken;

import java.util.Date;

public class myKontrollen {

    private String text1 = "";                          //Hauptbezeichnung
    private String text2 = "";
    /**
     * Must be set before the entry is bound, because the adapter calls equals on it to compare it
     * with "B" and "U", which throws on null.
     */
    private String type;
    private String art;
    private String _id;
    private int punkt;
    private Date datum;
    /**
     * The adapter's checkboxes set this to "J" or "N", and the adapter also checks for "K" on type
     * B rows. Like type, it must not be null when the entry is bound.
     */
    private String janein;
    private String info = "";
    private String mitarb = "";
    private String reihung = "";
    private String twert1 = "";
    private String wert1 = "";
    private String twert2 = "";
    private String wert2 = "";
    /**
     * The adapter labels the checkboxes JA/NEIN when this is "J" and OK/nicht OK otherwise.
     */
    private String jaok = "";             // für Änderung des Text (ok oder JA)
    private String text2u = "";
    private String twert1u = "";
    private String twert2u = "";


    public String getText1() {
        return text1;
    }
    public void setText1(String part) { text1 = part;  }

    public String getText2() {
        return text2;
    }
    public void setText2(String part) {
        text2 = part;
    }

    public String getType() {
        return type;
    }
    public void setType(String part) {
        type = part;
    }

    public String getArt() {
        return art;
    }
    public void setArt(String part) {
        art = part;
    }


    public int getPunkt() {
        return punkt;
    }
    public void setPunkt(int part) {
        punkt = part;
    }

    public Date getDatum() {
        return datum;
    }
    public void setDatum(Date part) {
        datum = part;
    }

    public String getJanein() {
        return janein;
    }
    public void setJanein(String part) {
        janein = part;
    }

    public String get_id() {
        return _id;
    }
    public void set_id(String part) {
        _id = part;
    }

    public String getInfo() {
        return info;
    }
    public void setInfo(String part) {
        info = part;
    }

    public String getMitarb() {
        return mitarb;
    }
    public void setMitarb(String part) {
        mitarb = part;
    }

    public String getReihung() {
        return reihung;
    }
    public void setReihung(String part) {
        reihung = part;
    }

    public String getTwert1() {
        return twert1;
    }
    public void setTwert1(String part) {
        twert1 = part;
    }

    public String getWert1() {
        return wert1;
    }
    public void setWert1(String part) {
        wert1 = part;
    }

    public String getTwert2() {
        return twert2;
    }
    public void setTwert2(String part) {
        twert2 = part;
    }

    public String getWert2() {
        return wert2;
    }
    public void setWert2(String part) {
        wert2 = part;
    }

    public String getJaok() {
        return jaok;
    }
    public void setJaok(String part) {
        // A null is stored as an empty string, so the adapter's equals call on this value cannot
        // throw.
        if (part != null ) {
            jaok = part;
        } else jaok = "";
    }

    public String getText1u() {
        return text1u;
    }
    public void setText1u(String part) {
        text1u = part;
    }
    /**
     * Declared apart from the other fields and without an initialiser, so unlike text2u it starts
     * as null.
     */
    private String text1u;


    public String getText2u() {
        return text2u;
    }
    public void setText2u(String part) {
        text2u = part;
    }

    public String getTwert1u() {
        return twert1u;
    }
    public void setTwert1u(String part) {
        twert1u = part;
    }

    public String getTwert2u() {
        return twert2u;
    }
    public void setTwert2u(String part) {
        twert2u = part;
    }
}

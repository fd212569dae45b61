/*
 * Holds one record as a set of mutable fields read and written through getters and setters, with
 * no validation or other logic. String fields start as empty strings, number fields as zero, and
 * _id as the text "_ID" until set_id replaces it. myLieferscheineAdapter reads eleven of these
 * getters to fill a list row: lname1, lstrasse, lplz, lort, zusatz3, zusatz4, liefhin, lieftel,
 * liefzeit, vorgang and lfdnr.
 */
package at.kdv.ptweishken;

public class myVorgkopf {

    private String _id = "_ID" ;
    private String vorgang = "";
    private String lname1 = "";
    private String lname2 = "";
    private String lstrasse = "";
    private String lplz = "";
    private String lort = "";
    private String druckdat = "";
    private String tour = "";
    private String zusatz3 = "";
    private String zusatz4 = "";
    private String liefhin = "";
    private String liefzeit = "";
    private String lieftel = "";
    private String fahrer = "";
    /**
     * These boxed Float fields accept null through their setters. A null then throws a
     * NullPointerException wherever the value is unboxed to a primitive float.
     */
    private Float znetto = 0f;
    private Float zmwst = 0f;
    private Float zincl = 0f;
    /**
     * As an int, usok defaults to 0 and can never be null, unlike the Float fields.
     */
    private int usok = 0;
    private String sonstiges = "";
    private String email = "";
    /**
     * lfdnr is a String here, while myVorgpos keeps it as an int. The adapter joins this text into
     * the row label unchanged.
     */
    private String lfdnr = "";

    public String get_id() {
        return _id;
    }

    /**
     * Setters store values as given, null included. myVorgpos.setBestellnr differs, since it maps
     * null to an empty string.
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getVorgang() {
        return vorgang;
    }

    public void setVorgang(String vorgang) {
        this.vorgang = vorgang;
    }

    public String getLname1() {
        return lname1;
    }

    public void setLname1(String lname1) {
        this.lname1 = lname1;
    }

    public String getLname2() {
        return lname2;
    }

    public void setLname2(String lname2) {
        this.lname2 = lname2;
    }

    public String getLstrasse() {
        return lstrasse;
    }

    public void setLstrasse(String lstrasse) {
        this.lstrasse = lstrasse;
    }

    public String getLplz() {
        return lplz;
    }

    public void setLplz(String lplz) {
        this.lplz = lplz;
    }

    public String getLort() {
        return lort;
    }

    public void setLort(String lort) {
        this.lort = lort;
    }

    public String getDruckdat() {
        return druckdat;
    }

    public void setDruckdat(String druckdat) {
        this.druckdat = druckdat;
    }

    public String getTour() {
        return tour;
    }

    public void setTour(String tour) {
        this.tour = tour;
    }

    public String getZusatz3() {
        return zusatz3;
    }

    public void setZusatz3(String zusatz3) {
        this.zusatz3 = zusatz3;
    }

    public String getZusatz4() {
        return zusatz4;
    }

    public void setZusatz4(String zusatz4) {
        this.zusatz4 = zusatz4;
    }

    public String getLiefhin() {
        return liefhin;
    }

    public void setLiefhin(String liefhin) {
        this.liefhin = liefhin;
    }

    public String getLiefzeit() {
        return liefzeit;
    }

    public void setLiefzeit(String liefzeit) {
        this.liefzeit = liefzeit;
    }

    public String getLieftel() {
        return lieftel;
    }

    public void setLieftel(String lieftel) {
        this.lieftel = lieftel;
    }

    public String getFahrer() {
        return fahrer;
    }

    public void setFahrer(String fahrer) {
        this.fahrer = fahrer;
    }

    public Float getZnetto() {
        return znetto;
    }

    public void setZnetto(Float znetto) {
        this.znetto = znetto;
    }

    public Float getZmwst() {
        return zmwst;
    }

    public void setZmwst(Float zmwst) {
        this.zmwst = zmwst;
    }

    public Float getZincl() {
        return zincl;
    }

    public void setZincl(Float zincl) {
        this.zincl = zincl;
    }

    public int getUsok() {
        return usok;
    }

    public void setUsok(int usok) {
        this.usok = usok;
    }

    public String getSonstiges() {
        return sonstiges;
    }

    public void setSonstiges(String sonstiges) {
        this.sonstiges = sonstiges;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLfdnr() {
        return lfdnr;
    }

    public void setLfdnr(String lfdnr) {
        this.lfdnr = lfdnr;
    }

}

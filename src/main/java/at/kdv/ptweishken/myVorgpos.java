/*
 * Carries one row of the myVorgpos table between myDbAdapterVorgpos and its callers. insertGesamt
 * reads every getter except get_id, and getData fills all fields through the setters. Defaults are
 * empty strings, zero for numbers, and the text "_ID" for _id until getData sets the row id.
 */
package at.kdv.ptweishken;

public class myVorgpos {

    private String _id = "_ID" ;
    private String vorgang = "";
    private int lfdnr = 0;
    private String suchbegr2 = "";
    private String bezeich = "";
    private String einheit = "";
    private Float menge = 0f;
    private Float filmenge = 0f;
    private Float evk = 0f;
    private Float netto = 0f;
    private String bestellnr = "";

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getVorgang() {
        return vorgang;
    }

    public void setVorgang(String vorgang) {
        this.vorgang = vorgang;
    }

    public int getLfdnr() {
        return lfdnr;
    }

    public void setLfdnr(int lfdnr) {
        this.lfdnr = lfdnr;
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

    public String getEinheit() {
        return einheit;
    }

    public void setEinheit(String einheit) {
        this.einheit = einheit;
    }

    public Float getMenge() {
        return menge;
    }

    public void setMenge(Float menge) {
        this.menge = menge;
    }

    public Float getFilmenge() {
        return filmenge;
    }

    public void setFilmenge(Float filmenge) {
        this.filmenge = filmenge;
    }

    public Float getEvk() {
        return evk;
    }

    public void setEvk(Float evk) {
        this.evk = evk;
    }

    public Float getNetto() {
        return netto;
    }

    public void setNetto(Float netto) {
        this.netto = netto;
    }

    public String getBestellnr() {
        return bestellnr;
    }

    public void setBestellnr(String bestellnr) {
        // getData passes null for rows whose Bestellnr column is NULL. Storing an empty string
        // instead means getBestellnr never returns null.
        this.bestellnr = bestellnr == null ? "" : bestellnr;
    }



}

package at.kdv.ptweishken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the app's shared state in static fields reached through static getters and setters:
 * connection settings, display settings, the expression kept by Taschenrechner and the currently
 * selected records. Start fills the connection and display fields from preferences. Because every
 * field is static, all instances and callers see one copy, and serializing an instance writes none
 * of it.
 */
class myAktuelledaten implements Serializable
{

    // Verbindungsdaten zum SQL-Server
    private static String sqlserver;
    private static String instanceName;
    private static String databaseName;
    private static String user;
    private static String password;
    private static String mitarb;
    private static String tablet;

    // allgemeine Vars;
    private static String alleanzeigen;
    private static myArtikel aktuellerArtikel;
    private static myArtikelVAC aktuellerArtikelVAC;
    private static String aktuellerSuchbegr2;

    /**
     * Start loads this from preferences with a default of 50, the same value the constructor sets.
     */
    private static int zeilenheight;

    /**
     * Expression text kept between openings of Taschenrechner: its back button saves it and its
     * onCreate restores it.
     */
    private static String rechnung;

    /**
     * Selects Start's first screen: values 1, 2, 3 and 5 forward to a MainActivity screen, 4 keeps
     * the menu, and any other value falls back to MainActivity.
     */
    private static int startactivity;

    private static myKontrollen aktuelleKontrolle;
    private static String aktuellerKontrollor;
    private static ArrayList<myVorgpos> aktuelleVorgpos;
    private static myVorgkopf aktuellerVorgkopf;
    /**
     * Start sets this to an empty string on each creation.
     */
    private static String aktuellerFahrer;

    /**
     * Although this is an instance constructor, it writes the static fields through this. Building
     * any instance therefore resets the shared connection and display values to these placeholders
     * for every caller, while the current-record fields stay untouched. Before any setter or
     * constructor runs, the strings are null and the ints are 0.
     */
    public myAktuelledaten() {
        this.sqlserver = "SQL-Server";
        this.instanceName = "Instance";
        this.databaseName = "Database";
        this.user = "User";
        this.password = "Password";
        this.mitarb = "";
        this.tablet = "XX";
        this.alleanzeigen = "N";
        this.zeilenheight = 50;
        this.rechnung = "";
        this.startactivity = 1;
    }

    public static String getsqlserver() {
        return sqlserver;
    }

    public static void setsqlserver(String psqlserver) {
        sqlserver = psqlserver;
    }

    public static String getinstanceName() {
        return instanceName;
    }

    public static void setinstanceName(String pinstanceName) {
        instanceName = pinstanceName;
    }

    public static String getdatabaseName() {
        return databaseName;
    }

    public static void setdatabaseName(String pdatabaseName) {
        databaseName = pdatabaseName;
    }

    public static String getuser() {
        return user;
    }

    public static void setuser(String puser) {
        user = puser;
    }

    public static String getpassword() {
        return password;
    }

    public static void setpassword(String ppassword) {
        password = ppassword;
    }

    public static String getmitarb() {
        return mitarb;
    }

    public static void setmitarb(String mitarb) {
        myAktuelledaten.mitarb = mitarb;
    }

    public static String gettablet() {
        return tablet;
    }

    public static void settablet(String tablet) {
        myAktuelledaten.tablet = tablet;
    }

    public static String getalleanzeigen() {
        return alleanzeigen;
    }

    public static void setalleanzeigen(String palleanzeigen) {
        alleanzeigen = palleanzeigen;
    }

    public static myArtikel getaktuellerartikel() {
        return aktuellerArtikel;
    }

    /**
     * Stores the reference, so later changes to that object are seen by every reader.
     */
    public static void setAktuellerArtikel(myArtikel artikel) {
        aktuellerArtikel = artikel;
    }

    public static int getZeilenheight() {
        return zeilenheight;
    }

    public static void setZeilenheight(int zeilenheight) {
        myAktuelledaten.zeilenheight = zeilenheight;
    }

    public static String getRechnung() {
        return rechnung;
    }

    public static void setRechnung(String rechnung) {
        myAktuelledaten.rechnung = rechnung;
    }

    public static int getStartactivity() {
        return startactivity;
    }

    public static void setStartactivity(int startactivity) {
        myAktuelledaten.startactivity = startactivity;
    }

    public static myArtikelVAC getAktuellerArtikelVAC() {
        return aktuellerArtikelVAC;
    }

    public static void setAktuellerArtikelVAC(myArtikelVAC pAktuellerArtikelVAC) {
        aktuellerArtikelVAC = pAktuellerArtikelVAC;
    }

    public static myKontrollen getAktuelleKontrolle() { return aktuelleKontrolle; }

    public static void setAktuelleKontrolle(myKontrollen pAktuelleKontrolle) {
        aktuelleKontrolle = pAktuelleKontrolle;
    }

    public static String getAktuellerKontrollor() {
        return aktuellerKontrollor;
    }

    public static void setAktuellerKontrollor(String aktuellerKontrollor) {
        myAktuelledaten.aktuellerKontrollor = aktuellerKontrollor;
    }

    public static ArrayList<myVorgpos> getAktuelleVorgpos() {
        return aktuelleVorgpos;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getAktuelleVorgpos.
     */
    public static void setAktuelleVorgpos(ArrayList<myVorgpos> pAktuelleVorgpos) {
        aktuelleVorgpos = pAktuelleVorgpos;
    }

    public static myVorgkopf getAktuellerVorgkopf() {
        return aktuellerVorgkopf;
    }

    public static void setAktuellerVorgkopf(myVorgkopf pAktuellerVorgkopf) {
        aktuellerVorgkopf = pAktuellerVorgkopf;
    }

    public static String getAktuellerFahrer() {
        return aktuellerFahrer;
    }

    public static void setAktuellerFahrer(String aktuellerFahrer) {
        myAktuelledaten.aktuellerFahrer = aktuellerFahrer;
    }
}

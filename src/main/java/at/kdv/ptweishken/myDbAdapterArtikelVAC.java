/*
 * Stores myArtikelVAC objects in the SQLite table myArtikelVAC of database myEISHKENDB through the
 * nested myDbHelper. The constructor opens the database and runs CREATE TABLE IF NOT EXISTS, so
 * the table exists even in a file created earlier. Insert and update copy the object's fields into
 * ContentValues with the date as formatted text. getData picks a filter from a group number and
 * reads rows back into new objects, parsing the date again. The delete methods remove rows by
 * suchbegr2, by art or all of them, and Dbaktualisieren adds the three Andat columns to a table
 * built without them.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class myDbAdapterArtikelVAC {

    //alle Definitionen erfolgen in myDbHelper

    myDbHelper myhelper;
    public myDbAdapterArtikelVAC(Context context) {
        // Opening the writable database runs onCreate only when the file is new, so Tabellepruefen
        // is called too, creating the table in a file that exists without it.
        myhelper = new myDbHelper(context);
        SQLiteDatabase db;
        db = myhelper.getWritableDatabase();
        myhelper.Tabellepruefen(db);
    }

    //Insert
    public long insertGesamt (myArtikelVAC myArtikel,Activity activity)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Must match the pattern getData parses with, or dates read back fall to the time of
        // reading.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        contentValues.put(myDbHelper.SUCHBEGR2, myArtikel.getSuchbegr2());
        contentValues.put(myDbHelper.BEZEICH, myArtikel.getBezeich());
        // getBdatum must be set here, since format needs a date to write.
        contentValues.put(myDbHelper.BDATUM, dateformat.format(myArtikel.getBdatum()));
        contentValues.put(myDbHelper.MENGE, myArtikel.getMenge());
        contentValues.put(myDbHelper.STAND, myArtikel.getStand());
        contentValues.put(myDbHelper.ART, myArtikel.getArt());
        contentValues.put(myDbHelper.ANDAT1, myArtikel.getAndat1());
        contentValues.put(myDbHelper.ANDAT2, myArtikel.getAndat2());
        contentValues.put(myDbHelper.ANDAT3, myArtikel.getAndat3());

        // _id is left out so AUTOINCREMENT assigns it; the result is that new row id, or -1 if the
        // insert failed, and the object's own _id is not changed.
        long id = db.insert(myDbHelper.TABLE_NAME, null , contentValues);
        return id;

    }

    //Update
    public int updateGesamt(myArtikelVAC myArtikel, Activity activity) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // Andat1 to Andat3 are not put here, so an update leaves their stored values as they are.
        contentValues.put(myDbHelper.SUCHBEGR2, myArtikel.getSuchbegr2());
        contentValues.put(myDbHelper.BEZEICH, myArtikel.getBezeich());
        contentValues.put(myDbHelper.BDATUM, dateformat.format(myArtikel.getBdatum()));
        contentValues.put(myDbHelper.MENGE, myArtikel.getMenge());
        contentValues.put(myDbHelper.STAND, myArtikel.getStand());
        contentValues.put(myDbHelper.ART, myArtikel.getArt());
        String where;
        where = myDbHelper.UID + " = ?";
        // Rows are matched by the object's _id text; an object never loaded from the table still
        // holds "_ID", matches nothing, and the method returns 0.
        String[] whereArgs = {myArtikel.get_id()};
        int count = db.update(myDbHelper.TABLE_NAME, contentValues, where, whereArgs);
        return count;
    }

    //Update nur von art
    public int updateArt(myArtikelVAC myArtikel, Activity activity) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // Only the art column is written; every other column of the matched row keeps its value.
        ContentValues contentValues = new ContentValues();

        //nur ART
        contentValues.put(myDbHelper.ART, myArtikel.getArt());
        String where;

        //wo
        where = myDbHelper.UID + " = ?";
        String[] whereArgs = {myArtikel.get_id()};
        // Returns the number of rows changed, 0 when no row has that _id.
        int count =db.update(myDbHelper.TABLE_NAME, contentValues, where, whereArgs );
        return count;
    }


    //Abfrage
    //gruppe=10 art B
    //gruppe=1,2,3 art S mit VAC, EINLEGE bzw. BOARD in der Bezeichnung
    //sonst alle mit art S
    public ArrayList<myArtikelVAC> getData (int gruppe, Context context)
    {
            //alle Artikel in eine ArrayList
            ArrayList<myArtikelVAC> MdArrayList = new ArrayList<myArtikelVAC>();

            // A writable handle serves this read too; the helper hands back its already open
            // database.
            SQLiteDatabase db = myhelper.getWritableDatabase();

            // Columns are later looked up by name, so their order here does not matter.
            String[] columns = {myDbHelper.UID,myDbHelper.SUCHBEGR2,myDbHelper.BEZEICH,myDbHelper.MENGE,myDbHelper.STAND,myDbHelper.BDATUM,myDbHelper.ART,myDbHelper.ANDAT1,myDbHelper.ANDAT2,myDbHelper.ANDAT3};

            String where;

            Cursor cursor = null;

            //Abfrageart bestimmen
            switch (gruppe) {
                // Group 10 selects art 'B' rows; groups 1 to 3 select art 'S' rows whose Bezeich
                // contains VAC, EINLEGE or BOARD, and since SQLite's LIKE ignores ASCII case,
                // "Einlege 20" also matches group 2. Every query orders by Bezeich.
                case 10:
                    where = "art='B'";
                    cursor  = db.query(myDbHelper.TABLE_NAME, columns, where , null, null, null,myDbHelper.BEZEICH);
                    break;
                case 1:
                    where = "art='S' and "+myDbHelper.BEZEICH+" like '%VAC%'";
                    cursor  = db.query(myDbHelper.TABLE_NAME, columns, where , null, null, null,myDbHelper.BEZEICH);
                    break;
                case 2:
                    where = "art='S' and "+myDbHelper.BEZEICH+" like '%EINLEGE%'";
                    cursor  = db.query(myDbHelper.TABLE_NAME, columns, where , null, null, null,myDbHelper.BEZEICH);
                    break;
                case 3:
                    where = "art='S' and "+myDbHelper.BEZEICH+" like '%BOARD%'";
                    cursor  = db.query(myDbHelper.TABLE_NAME, columns, where , null, null, null,myDbHelper.BEZEICH);
                    break;

                // Any other group, for example 0 or 4, returns all art 'S' rows without a name
                // filter.
                default:
                    where = "art='S'";
                    cursor  = db.query(myDbHelper.TABLE_NAME, columns, where , null, null, null,myDbHelper.BEZEICH);
                    break;
            }

            //falls keine spalten vorhanden sind
            if (cursor.getColumnCount()==0){

                //leeren Artikel in Liste
                MdArrayList.add(new myArtikelVAC());
                //Cursor schließen
                cursor.close();
                // This branch returns a list with one default object, _id "_ID" and empty texts,
                // rather than an empty list.
                return MdArrayList;

            }
            else {
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");


                // The cursor starts before the first row; with no matching rows the loop never
                // runs and an empty list is returned.
                while(cursor.moveToNext()){
                    // Deklaration von Variable

                    String a_id,a_suchbegr2,a_bezeich;
                    // Starts as the current time and is replaced only when parsing succeeds, so an
                    // unparsable stored date shows up as the time of reading.
                    Date a_bdatum = new Date();

                    Float a_menge,a_stand;

                    String a_art;
                    String a_andat1,a_andat2,a_andat3;

                    // Read as text because myArtikelVAC keeps _id as a String, which updateGesamt
                    // and updateArt pass straight into their where clause.
                    a_id = cursor.getString(cursor.getColumnIndex(myDbHelper.UID));
                    a_suchbegr2 = cursor.getString(cursor.getColumnIndex(myDbHelper.SUCHBEGR2));
                    a_bezeich =cursor.getString(cursor.getColumnIndex(myDbHelper.BEZEICH));
                    a_menge = cursor.getFloat(cursor.getColumnIndex(myDbHelper.MENGE));
                    a_stand = cursor.getFloat(cursor.getColumnIndex(myDbHelper.STAND));
                    String a_bdstr =cursor.getString(cursor.getColumnIndex(myDbHelper.BDATUM));
                    a_art =cursor.getString(cursor.getColumnIndex(myDbHelper.ART));
                    // Rows stored before Dbaktualisieren added these columns hold NULL here; the
                    // Andat setters turn that into an empty string.
                    a_andat1 =cursor.getString(cursor.getColumnIndex(myDbHelper.ANDAT1));
                    a_andat2 =cursor.getString(cursor.getColumnIndex(myDbHelper.ANDAT2));
                    a_andat3 =cursor.getString(cursor.getColumnIndex(myDbHelper.ANDAT3));

                    try {
                        a_bdatum=dateformat.parse(a_bdstr);
                    } catch (ParseException e) {

                    }
                    //Liste mit Artikel befüllen
                    myArtikelVAC aktuellerartikel = new myArtikelVAC();

                    aktuellerartikel.set_id(a_id);
                    aktuellerartikel.setSuchbegr2(a_suchbegr2);
                    aktuellerartikel.setBezeich(a_bezeich);
                    aktuellerartikel.setMenge(a_menge);
                    aktuellerartikel.setStand(a_stand);
                    aktuellerartikel.setArt(a_art);
                    aktuellerartikel.setBdatum(a_bdatum);
                    aktuellerartikel.setAndat1(a_andat1);
                    aktuellerartikel.setAndat2(a_andat2);
                    aktuellerartikel.setAndat3(a_andat3);

                    MdArrayList.add(aktuellerartikel);
                }

                // Only the cursor is closed; the database stays open in the helper.
                cursor.close();
                return MdArrayList;
            }






    }


    /**
     * Deletes every row with exactly this suchbegr2, so duplicates go together; returns how many
     * rows were removed, 0 if none.
     */
    public int delete (String suchbegr2 )
    {

        SQLiteDatabase db = myhelper.getWritableDatabase();
        String where;
        where = myDbHelper.SUCHBEGR2+" = ?";
        String[] whereArgs = {suchbegr2};
        int count =db.delete(myDbHelper.TABLE_NAME, where , whereArgs );
        return count;


    }
    /**
     * deleteart("B") removes exactly the rows getData(10) would list.
     */
    public int deleteart (String art )
    {

        SQLiteDatabase db = myhelper.getWritableDatabase();
        String where;
        where = myDbHelper.ART+" = ?";
        String[] whereArgs = {art};
        int count =db.delete(myDbHelper.TABLE_NAME, where , whereArgs );
        return count;


    }
    public int deleteall ( )
    {

        SQLiteDatabase db = myhelper.getWritableDatabase();
        // A null where clause deletes every row; the table itself and its columns remain.
        int count =db.delete(myDbHelper.TABLE_NAME, null , null );
        return count;


    }

    //aktualisierung der DB: fehlende Spalten ergänzen
    public void Dbaktualisieren (Context context) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String strSql;
        //Andat1Field
        try {
            // Each column gets its own try, so one column already present, which makes ALTER TABLE
            // fail, does not stop the others; the failure is ignored and rows already stored get
            // NULL in a new column.
            strSql = "ALTER TABLE " + myDbHelper.TABLE_NAME + " ADD COLUMN " + myDbHelper.ANDAT1 + " VARCHAR(10);";
            db.execSQL(strSql);
        } catch (Exception e) {
        }
        try {
            //Andat2Field
            strSql = "ALTER TABLE " + myDbHelper.TABLE_NAME + " ADD COLUMN " + myDbHelper.ANDAT2 + " VARCHAR(10);";
            db.execSQL(strSql);
        } catch (Exception e) {
        }
        try {
            //Andat3Field
            strSql = "ALTER TABLE " + myDbHelper.TABLE_NAME + " ADD COLUMN " + myDbHelper.ANDAT3 + " VARCHAR(10);";
            db.execSQL(strSql);
        } catch (Exception e) {
        }
    }


/**
 * Owns the database name, table name, column names and both CREATE statements; being nested, its
 * private constants are reachable from the outer class.
 */
static class myDbHelper extends SQLiteOpenHelper {
        //hier alle deklarationen für die Datenbank

        // Aktuelle Datenbankversion
        private static final int DATABASE_Version = 1;
        // Definieren der Variablen für die Datenbank
        private static final String DATABASE_NAME = "myEISHKENDB";
        private static final String TABLE_NAME = "myArtikelVAC";
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
        /**
         * Column name only; both CREATE statements spell _id out directly, so this constant and
         * those statements must change together.
         */
        private static final String UID="_id";
        private static final String SUCHBEGR2 ="Suchbegr2";
        private static final String BEZEICH ="Bezeich";
        private static final String BDATUM ="bdatum";
        private static final String MENGE ="menge";
        private static final String STAND ="stand";
        private static final String ART ="art";
        private static final String ANDAT1 ="Andat1";
        private static final String ANDAT2 ="Andat2";
        private static final String ANDAT3 ="Andat3";
        /**
         * Used only to show Toasts with error text.
         */
        private Context context;
        //
        //CREATE_TABLE je nach Datenbankänderung anpassen  VIEL VORSICHT !!!
        private static final String CREATE_TABLE =
                "CREATE TABLE " + TABLE_NAME +
                        " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        SUCHBEGR2 + " VARCHAR(25) ," +
                        BEZEICH + " VARCHAR(80)," +
                        ANDAT1 + " VARCHAR(10)," +
                        ANDAT2 + " VARCHAR(10)," +
                        ANDAT3 + " VARCHAR(10)," +
                        ART + " VARCHAR(1)," +
                        BDATUM + " TEXT ," +
                        MENGE + " DECIMAL(13,2) ," +
                        STAND+ " DECIMAL(13,2));";
        /**
         * Same columns as CREATE_TABLE but with IF NOT EXISTS, so it runs on every start without
         * failing on an existing table; the two column lists must be kept identical.
         */
        private static final String CREATE_TABLE2 =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                        " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        SUCHBEGR2 + " VARCHAR(25) ," +
                        BEZEICH + " VARCHAR(80)," +
                        ANDAT1 + " VARCHAR(10)," +
                        ANDAT2 + " VARCHAR(10)," +
                        ANDAT3 + " VARCHAR(10)," +
                        ART + " VARCHAR(1)," +
                        BDATUM + " TEXT ," +
                        MENGE + " DECIMAL(13,2) ," +
                        STAND+ " DECIMAL(13,2));";


        public myDbHelper(Context context){
            // DATABASE_Version is 1; raising it makes onUpgrade run, which drops the table and
            // every stored row.
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context=context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            //neue tabelle erstellen
            try {

                // Errors are shown as a Toast and not rethrown, so a failed create leaves no table
                // without any exception reaching the caller.
                db.execSQL(CREATE_TABLE);

            } catch (Exception e)
            {
                Toast.makeText(context," "+ e,Toast.LENGTH_LONG).show();
            }
        }
    //Prüfen ob Tabelle existiert
    public void Tabellepruefen(SQLiteDatabase db) {
        //Tabelle anlegen, falls nicht vorhanden
        try {
            // Runs each time the outer adapter is constructed; with IF NOT EXISTS an existing
            // table and its rows are left untouched.
            db.execSQL(CREATE_TABLE2);
        } catch (Exception e)
        {
            Toast.makeText(context," "+ e,Toast.LENGTH_LONG).show();
        }
    }

        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) {
            //tabelle löschen und neu anlegen
            try {
                Toast.makeText(context,"OnUpgrade",Toast.LENGTH_LONG).show();
                // All stored articles are lost here; onCreate then rebuilds the table empty.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            }catch (Exception e) {
            Toast.makeText(context," "+ e,Toast.LENGTH_LONG).show();
            }
        }
    }
}

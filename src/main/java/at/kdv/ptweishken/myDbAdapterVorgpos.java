/*
 * Stores line items for a given Vorgang value in the SQLite table myVorgpos and reads them back as
 * myVorgpos objects. The outer class owns one myDbHelper, and its constructor opens the database
 * and makes sure the table exists, so the other methods can rely on it. insertGesamt writes one
 * object, getData returns all rows of one Vorgang ordered by Lfdnr, getlfdnr returns the highest
 * Lfdnr, and the delete methods remove one Vorgang or every row. Dbaktualisieren adds the
 * Bestellnr column to tables built without it; until it has run on such a table, inserting or
 * reading rows will not work, because both use that column.
 */
package at.kdv.ptweishken;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class myDbAdapterVorgpos {

    myDbHelper myhelper;
    /**
     * Opening the writable database makes SQLiteOpenHelper call onCreate when the database file is
     * new. Tabellepruefen then creates the table with IF NOT EXISTS, for a file that already
     * exists but lacks this table.
     */
    public myDbAdapterVorgpos(Context context)
    {
        myhelper = new myDbHelper(context);
        SQLiteDatabase db = myhelper.getWritableDatabase();
        myhelper.Tabellepruefen(db);
    }

    /**
     * Column values come from the getters. _id is left out so that AUTOINCREMENT assigns it.
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example on a
     * table without the Bestellnr column.
     */
    public long insertGesamt(myVorgpos player, Activity xActivity)
    {
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");

        contentValues.put("Vorgang",player.getVorgang());
        contentValues.put("Lfdnr",player.getLfdnr());
        contentValues.put("Suchbegr2",player.getSuchbegr2());
        contentValues.put("Bezeich",player.getBezeich());
        contentValues.put("Einheit",player.getEinheit());
        contentValues.put("Menge",player.getMenge());
        contentValues.put("Filmenge",player.getFilmenge());
        contentValues.put("Evk",player.getEvk());
        contentValues.put("Netto",player.getNetto());
        contentValues.put("Bestellnr", player.getBestellnr());

        return dbb.insert("myVorgpos", null , contentValues);
    }

    /**
     * Rows are filtered by Vorgang through a bound argument and sorted ascending by Lfdnr, so
     * stored positions 1, 3, 2 come back as 1, 2, 3. When no row matches, the list is empty. Each
     * row becomes a new myVorgpos, with _id read as text.
     */
    public ArrayList<myVorgpos> getData(String vorgangnummer, Context context)
    {
        ArrayList<myVorgpos> retval = new ArrayList<myVorgpos>();

        final SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {"_id","Vorgang","Lfdnr","Suchbegr2","Bezeich","Einheit","Menge","Filmenge","Evk","Netto","Bestellnr"};
        String[] selectionArgs = new String[1];
        selectionArgs[0] = vorgangnummer;
        String sortOrder= "Lfdnr" ;
        // SQLite compares column names without regard to case, so "vorgang" matches the Vorgang
        // column.
        Cursor cursor = db.query("myVorgpos",columns,"vorgang = ?",selectionArgs,null,null,sortOrder);

        myVorgpos player;

        if (cursor.getColumnCount() == 0)
        {
            // no data
            player = new myVorgpos();
            retval.add(player);

        } else {

            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");

            while (cursor.moveToNext()) {

                player = new myVorgpos();
                int cid = cursor.getColumnIndex(myDbHelper.UID);
                 cursor.getString(cid);
                 cursor.getInt(cid);

                String cuid = cursor.getString(cursor.getColumnIndex(myDbHelper.UID));
                String vorgangs = cursor.getString(cursor.getColumnIndex(myDbHelper.VORGANG));
                int lfdnr = cursor.getInt(cursor.getColumnIndex(myDbHelper.LFDNR));
                String suchbegr2 = cursor.getString(cursor.getColumnIndex(myDbHelper.SUCHBEGR2));
                String bezeich = cursor.getString(cursor.getColumnIndex(myDbHelper.BEZEICH));
                String einheit = cursor.getString(cursor.getColumnIndex(myDbHelper.EINHEIT));
                // The DECIMAL columns are read with getFloat, so an amount such as 12.35 comes
                // back with float precision rather than as an exact decimal.
                Float menge = cursor.getFloat(cursor.getColumnIndex(myDbHelper.MENGE));
                Float filmenge = cursor.getFloat(cursor.getColumnIndex(myDbHelper.FILMENGE));
                Float evk =  cursor.getFloat(cursor.getColumnIndex(myDbHelper.EVK));
                Float netto = cursor.getFloat(cursor.getColumnIndex(myDbHelper.NETTO));
                // Rows written before the Bestellnr column was added hold NULL here. setBestellnr
                // turns the resulting null into an empty string.
                String bestellnr = cursor.getString(cursor.getColumnIndex(myDbHelper.BESTELLNR));




                player.set_id(cuid);
                player.setVorgang(vorgangs);
                player.setLfdnr(lfdnr);
                player.setSuchbegr2(suchbegr2);
                player.setBezeich(bezeich);
                player.setEinheit(einheit);
                player.setMenge(menge);
                player.setFilmenge(filmenge);
                player.setEvk(evk);
                player.setNetto(netto);
                player.setBestellnr(bestellnr);

                retval.add(player);

            }

        }
        cursor.close();

        return retval;

    }

    /**
     * Returns the highest Lfdnr of the Vorgang and skips rows whose trimmed Einheit equals '%'.
     * Rows with a NULL Einheit are skipped too, because comparing NULL yields NULL. For example,
     * with Lfdnr 1 and 2 plus 5 on a '%' row, the result is 2. When nothing matches, the aggregate
     * still yields one row whose value is NULL. Because retval starts at 0, a failed read leaves 0
     * as the result.
     */
    public int getlfdnr(String vorgang,Context context)
    {
        int retval = 0;
        final SQLiteDatabase dbb = myhelper.getWritableDatabase();

        Cursor cursor = null;
        String cmd = "SELECT MAX(lfdnr) from myVorgpos where vorgang=? and TRIM(einheit) != '%'";
        try {
            cursor = dbb.rawQuery(cmd, new String[]{String.valueOf(vorgang)});
            cursor.moveToFirst();
            int ii = 0;
            try {
                retval = cursor.getInt(ii);
            } catch (Exception e) {
                String dummy = e.getMessage();
            }
        } finally {
            // The finally block closes the cursor even when moveToFirst throws. The cursor stays
            // null only if rawQuery itself failed.
            if (cursor != null) {
                cursor.close();
            }
        }

        return retval;
    }


    /**
     * Deletes every row whose Vorgang equals the argument and returns how many rows were removed,
     * or 0 when none match.
     */
    public int deletevorgang(String uid)
    {
        final SQLiteDatabase db = myhelper.getWritableDatabase();
        String where = myDbHelper.VORGANG + " = ?";
        String[] selectionArgs = new String[1];
        selectionArgs[0] = String.valueOf(uid);

        return db.delete("myVorgpos", where, selectionArgs);
    }

    /**
     * A null where clause removes all rows, and SQLiteDatabase.delete then returns the number
     * deleted.
     */
    public int deleteall()
    {
        final SQLiteDatabase db = myhelper.getWritableDatabase();

        int count = db.delete("myVorgpos", null , null);
        return count;

    }



    /**
     * Adds the Bestellnr column to a table created before that column existed. On a table that
     * already has it, ALTER TABLE throws and the exception is ignored, so repeated calls leave the
     * table unchanged.
     */
    public void Dbaktualisieren(Context context)
    {

        String cmd = "";
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        try {
            cmd = "ALTER TABLE myVorgpos ADD COLUMN Bestellnr VARCHAR(25);";
            dbb.execSQL(cmd);

        } catch (Exception e) {
            // do nothing
        }
    }


    /**
     * Opens the database file myEISHKENDB at version 1. It keeps the context only to show
     * exceptions as Toast messages.
     */
    static class myDbHelper extends SQLiteOpenHelper
    {
        private Context context;

        private static final String DATABASE_NAME = "myEISHKENDB";    // Database Name
        private static final String TABLE_NAME = "myVorgpos";   // Table Name
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on databases that already
         * exist, and onUpgrade drops the table with all its rows.
         */
        private static final int DATABASE_Version = 1;    // Database Version

        private static final String UID = "_id";     // Column I (Primary Key)
        private static final String VORGANG = "Vorgang";
        private static final String LFDNR = "Lfdnr";
        private static final String SUCHBEGR2 = "Suchbegr2";
        private static final String BEZEICH = "Bezeich";
        private static final String EINHEIT = "Einheit";
        private static final String MENGE = "Menge";
        private static final String FILMENGE = "Filmenge";
        private static final String EVK = "Evk";
        private static final String NETTO = "Netto";
        private static final String BESTELLNR = "Bestellnr";

        /**
         * CREATE_TABLE and CREATE_TABLE2 define the same columns. Only the second has IF NOT
         * EXISTS, so it can run on every start without failing.
         */
        @SuppressLint("SQLiteString")
        private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+VORGANG+" VARCHAR(12) ,"+LFDNR+" INTEGER ,"+SUCHBEGR2+" VARCHAR(25) ,"+BESTELLNR+" VARCHAR(25) ,"+BEZEICH+" VARCHAR(80),"+EINHEIT+" VARCHAR(6),"+MENGE+" DECIMAL(13,2),"+EVK+" DECIMAL(13,2),"+NETTO+" DECIMAL(13,2),"+FILMENGE+" DECIMAL(13,2));";
        @SuppressLint("SQLiteString")
        private static final String CREATE_TABLE2 = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+VORGANG+" VARCHAR(12) ,"+LFDNR+" INTEGER ,"+SUCHBEGR2+" VARCHAR(25) ,"+BESTELLNR+" VARCHAR(25) ,"+BEZEICH+" VARCHAR(80),"+EINHEIT+" VARCHAR(6),"+MENGE+" DECIMAL(13,2),"+EVK+" DECIMAL(13,2),"+NETTO+" DECIMAL(13,2),"+FILMENGE+" DECIMAL(13,2));";
        private static final String DROP_TABLE ="DROP TABLE IF EXISTS "+TABLE_NAME;


        @SuppressWarnings("ConstantConditions")
        public  myDbHelper(Context context){
            super(context, DATABASE_NAME, null, DATABASE_Version);
            this.context=context;
        }

        @SuppressLint("ObsoleteSdkInt")
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREATE_TABLE);
            } catch (Exception e) {
                // table exist
                Toast.makeText(context," "+e,Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Runs on each constructor call. The IF NOT EXISTS form leaves an existing table and its
         * data untouched. Errors are shown as a Toast and not rethrown.
         */
        public void Tabellepruefen(SQLiteDatabase db) {
        // create table if not exist
        try {
            db.execSQL(CREATE_TABLE2);
        } catch (Exception e) {
            // table exist
            Toast.makeText(context," "+e,Toast.LENGTH_LONG).show();
        }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) {
            try {
            Toast.makeText(context,"OnUpgrade",Toast.LENGTH_LONG).show();
            db.execSQL(DROP_TABLE);
            onCreate(db);
            }catch (Exception e) {
               Toast.makeText(context," "+e,Toast.LENGTH_LONG).show();
            }
        }
    }

}

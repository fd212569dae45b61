/*
 * Stores check records (myKontrollen) in one SQLite table and reads them back. The outer adapter
 * owns one nested SQLiteOpenHelper. Its constructor opens the database, which lets the helper run
 * onCreate or onUpgrade, and then makes sure the table exists. Insert and update copy a record's
 * getters into ContentValues keyed by the helper's column constants. getData and getanzahlk pick a
 * filtered query from a numeric selector, and the delete methods and Dbaktualisieren act on the
 * same table. Dates are written as formatted text and read back by parsing only their day part.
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

class myDbAdapterKontrollen
{
	/**
	 * Helper shared by every method; each method asks it for the writable database again rather
	 * than keeping one open in a field.
	 */
	myDbHelper myhelper;
	public myDbAdapterKontrollen(Context context)
	{
		myhelper = new myDbHelper(context);
		// Opening the database makes the helper create or upgrade the schema before anything else
		// runs; Tabellepruefen then also covers a database file that exists without this table.
		SQLiteDatabase db = myhelper.getWritableDatabase();
		myhelper.Tabellepruefen(db);	
	}
	
	/**
	 * Writes every column of the record, including Reihung and the four U columns, and returns the
	 * new row id from SQLiteDatabase.insert, which is -1 when the insert fails.
	 */
	public long insertGesamt(myKontrollen mykontr, Activity context)
	{
		SQLiteDatabase db = myhelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		// Datum is stored as text that starts with yyyy-MM-dd, which getData and getanzahlk match
		// by prefix with LIKE and parse back.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	    contentValues.put(myDbHelper.ART, mykontr.getArt());
		contentValues.put(myDbHelper.DATUM, format.format(mykontr.getDatum()));
	    contentValues.put(myDbHelper.TYPE, mykontr.getType());
	    contentValues.put(myDbHelper.PUNKT, mykontr.getPunkt());
	    contentValues.put(myDbHelper.TEXT1, mykontr.getText1());
	    contentValues.put(myDbHelper.TEXT2, mykontr.getText2());
	    contentValues.put(myDbHelper.JANEIN, mykontr.getJanein());
	    contentValues.put(myDbHelper.INFO, mykontr.getInfo());
	    contentValues.put(myDbHelper.REIHUNG, mykontr.getReihung());
	    contentValues.put(myDbHelper.MITARB, mykontr.getMitarb());
	    contentValues.put(myDbHelper.TWERT1, mykontr.getTwert1());
	    contentValues.put(myDbHelper.WERT1, mykontr.getWert1());
	    contentValues.put(myDbHelper.TWERT2, mykontr.getTwert2());
	    contentValues.put(myDbHelper.WERT2, mykontr.getWert2());
	    contentValues.put(myDbHelper.JAOK, mykontr.getJaok());
	    contentValues.put(myDbHelper.TEXT1U, mykontr.getText1u());
	    contentValues.put(myDbHelper.TEXT2U, mykontr.getText2u());
	    contentValues.put(myDbHelper.TWERT1U, mykontr.getTwert1u());
	    contentValues.put(myDbHelper.TWERT2U, mykontr.getTwert2u());
	    long id = db.insert(myDbHelper.TABLE_NAME, null, contentValues);
	    return id;
	}
	
	/**
	 * Overwrites the row whose _id equals the record's get_id() and returns the number of rows
	 * changed, 0 if no row has that id. Reihung, Text1u, Text2u, Twert1u and Twert2u are not put
	 * into the values, so the row keeps its stored contents for them.
	 */
	public int updateGesamt(myKontrollen mykontr, Activity context)
	{
		SQLiteDatabase db = myhelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	    contentValues.put(myDbHelper.ART, mykontr.getArt());
		contentValues.put(myDbHelper.DATUM, format.format(mykontr.getDatum()));
	    contentValues.put(myDbHelper.TYPE, mykontr.getType());
	    contentValues.put(myDbHelper.PUNKT, mykontr.getPunkt());
	    contentValues.put(myDbHelper.TEXT1, mykontr.getText1());
	    contentValues.put(myDbHelper.TEXT2, mykontr.getText2());
	    contentValues.put(myDbHelper.JANEIN, mykontr.getJanein());
	    contentValues.put(myDbHelper.INFO, mykontr.getInfo());
	    contentValues.put(myDbHelper.MITARB, mykontr.getMitarb());
	    contentValues.put(myDbHelper.TWERT1, mykontr.getTwert1());
	    contentValues.put(myDbHelper.WERT1, mykontr.getWert1());
	    contentValues.put(myDbHelper.TWERT2, mykontr.getTwert2());
	    contentValues.put(myDbHelper.WERT2, mykontr.getWert2());
	    contentValues.put(myDbHelper.JAOK, mykontr.getJaok());
	    String where = myDbHelper.UID + " = ?";
	    return db.update(myDbHelper.TABLE_NAME, contentValues, where, new String[]{mykontr.get_id()});
	}
	
	/**
	 * Returns records chosen by what. Value 10 and any unlisted value give all Art 'K' rows; 91
	 * gives all 'B' rows; 92 gives 'V' rows of Type 'B'; 93 gives 'B' rows whose Type starts with
	 * suche; 99 gives all 'V' rows. Value 20 gives today's 'K' rows with a Reihung prefix, falling
	 * back to 'V' rows. Results are sorted by Reihung, and case 93 then also by Type.
	 */
	public ArrayList<myKontrollen> getData(int what,String suche, Context context)
	{
		ArrayList<myKontrollen> d = new ArrayList<myKontrollen>();
		SQLiteDatabase db = myhelper.getWritableDatabase();
		String[] columns ={ myDbHelper.UID, myDbHelper.ART, myDbHelper.TYPE
				, myDbHelper.DATUM, myDbHelper.TEXT1,myDbHelper.TEXT1U
				, myDbHelper.TEXT2U, myDbHelper.TWERT1U, myDbHelper.TWERT2U
				,myDbHelper.TEXT2, myDbHelper.JANEIN
				, myDbHelper.PUNKT, myDbHelper.INFO, myDbHelper.MITARB
				, myDbHelper.REIHUNG, myDbHelper.TWERT1
				, myDbHelper.WERT1, myDbHelper.TWERT2, myDbHelper.WERT2
				, myDbHelper.JAOK };
		Cursor cursor = null;
		// Prefix pattern for the LIKE filters: suche "3" gives "3%", which matches "3", "31" or
		// "3b" but not "13". A null suche becomes the text null%.
		String wert = suche+"%";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date heute = new Date();
		switch(what)
		{
		case 10:
		default:
			cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.ART+"='K'", null, null, null, myDbHelper.REIHUNG );
			break;
		case 20:
			// Today's day text is placed straight into the SQL, so stored Datum values match when
			// they begin with today's yyyy-MM-dd. If no such row exists, the same Reihung prefix
			// is searched among Art 'V' rows instead.
			cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.ART+"='K' and "+myDbHelper.DATUM+" like '"+sdf.format(heute)+"%' and "+myDbHelper.REIHUNG+" like ?" , new String[] {wert}, null, null, myDbHelper.REIHUNG );
			if(cursor.getCount() == 0) {
				cursor.close();
				cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.ART+"='V' and "+myDbHelper.REIHUNG+" like ?" , new String[] {wert}, null, null, myDbHelper.REIHUNG );
			}
			break;
		case 91:
			cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.ART+"='B'", null, null, null, myDbHelper.REIHUNG );
			break;
		case 92:
			cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.ART+"='V' and "+myDbHelper.TYPE+"='B'", null, null, null, myDbHelper.REIHUNG );
			break;
		case 93:
			cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.ART+"='B' and "+myDbHelper.TYPE+" like ?" , new String[] {wert}, null, null, myDbHelper.REIHUNG+", "+myDbHelper.TYPE);
			break;
		case 99:
			cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.ART+"='V'", null, null, null, myDbHelper.REIHUNG );
			break;
		}
		
		// If the cursor reports no columns, the caller gets a list holding one default record
		// instead of an empty list.
		if(cursor.getColumnCount()==0)
		{
			myKontrollen kontrollen = new myKontrollen();
			d.add(kontrollen);
			cursor.close();
			return d;
		}
		while (cursor.moveToNext())
		{
			// _id is read as text, the form that set_id receives.
			String uid = cursor.getString(cursor.getColumnIndex(myDbHelper.UID));
			String type = cursor.getString(cursor.getColumnIndex(myDbHelper.TYPE));
			String datums = cursor.getString(cursor.getColumnIndex(myDbHelper.DATUM));
			String art = cursor.getString(cursor.getColumnIndex(myDbHelper.ART));
			int punkt =  cursor.getInt(cursor.getColumnIndex(myDbHelper.PUNKT));
			String text1 = cursor.getString(cursor.getColumnIndex(myDbHelper.TEXT1));
			String text2 = cursor.getString(cursor.getColumnIndex(myDbHelper.TEXT2));
			String info = cursor.getString(cursor.getColumnIndex(myDbHelper.INFO));
			String janein = cursor.getString(cursor.getColumnIndex(myDbHelper.JANEIN));
			String mitarb = cursor.getString(cursor.getColumnIndex(myDbHelper.MITARB));
			String reihung = cursor.getString(cursor.getColumnIndex(myDbHelper.REIHUNG));
			String twert1 = cursor.getString(cursor.getColumnIndex(myDbHelper.TWERT1));
			String wert1 = cursor.getString(cursor.getColumnIndex(myDbHelper.WERT1));
			String twert2 = cursor.getString(cursor.getColumnIndex(myDbHelper.TWERT2));
			String wert2 = cursor.getString(cursor.getColumnIndex(myDbHelper.WERT2));
			String jaok = cursor.getString(cursor.getColumnIndex(myDbHelper.JAOK));
			String text1u = cursor.getString(cursor.getColumnIndex(myDbHelper.TEXT1U));
			String text2u = cursor.getString(cursor.getColumnIndex(myDbHelper.TEXT2U));
			String twert1u = cursor.getString(cursor.getColumnIndex(myDbHelper.TWERT1U));
			String twert2u = cursor.getString(cursor.getColumnIndex(myDbHelper.TWERT2U));
			// Datum defaults to the current time. SimpleDateFormat.parse reads only the leading
			// yyyy-MM-dd, so a stored day becomes midnight of that day, and a parse failure keeps
			// the current time. 'V' rows returned by case 20 are not parsed and always carry the
			// current time.
			Date datum = new Date();
			if(what!=20 || !art.equals("V"))
				try {datum = sdf.parse(datums);}
				catch (ParseException e) {}
			myKontrollen kontrollen = new myKontrollen();
			kontrollen.set_id(uid);
			kontrollen.setType(type);
			kontrollen.setDatum(datum);
			kontrollen.setArt(art);
			kontrollen.setPunkt(punkt);
			kontrollen.setText1(text1);
			kontrollen.setText2(text2);
			kontrollen.setMitarb(mitarb);
			kontrollen.setTwert1(twert1);
			kontrollen.setWert1(wert1);
			kontrollen.setTwert2(twert2);
			kontrollen.setWert2(wert2);
			kontrollen.setJaok(jaok);
			kontrollen.setText1u(text1u);
			kontrollen.setText2u(text2u);
			kontrollen.setTwert1u(twert1u);
			kontrollen.setTwert2u(twert2u);
			// Null Reihung and Janein become empty strings, so readers of these two fields never
			// get null; the other text fields may still be null.
			if (reihung == null)
				reihung = "";
			kontrollen.setReihung(reihung);
			if(janein == null)
				janein = "";
			kontrollen.setJanein(janein);
			kontrollen.setInfo(info);
			d.add(kontrollen);
		}
		cursor.close();
		return d;
	}
	
	/**
	 * Counts rows for a selector. Value 21 counts today's 'K' rows with the Reihung prefix, the
	 * same query as getData's first step for case 20 but with no 'V' fallback. Value 10 and any
	 * other value count all 'K' rows. The result is 0 if the cursor has no columns.
	 */
	public int getanzahlk(int what,String suche, Context context)
	{
		ArrayList<myKontrollen> d = new ArrayList<myKontrollen>();
		SQLiteDatabase db = myhelper.getWritableDatabase();

		String[] columns ={ myDbHelper.UID, myDbHelper.ART, myDbHelper.TYPE
				, myDbHelper.DATUM, myDbHelper.TEXT1
				, myDbHelper.TEXT2, myDbHelper.JANEIN
				, myDbHelper.PUNKT, myDbHelper.INFO };
		Cursor cursor = null;
		String wert = suche+"%";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date heute = new Date();
		switch(what)
		{
		case 10:
		default:
			cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.ART+"='K'", null, null, null, myDbHelper.TYPE );
			break;
		case 21:			
			cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.ART+"='K' and "+myDbHelper.DATUM+" like '"+sdf.format(heute)+"%' and "+myDbHelper.REIHUNG+" like ?" , new String[] {wert}, null, null, myDbHelper.TYPE );
			break;
		}
		int anzahl = 0;
		if(cursor.getColumnCount()!=0)
			anzahl = cursor.getCount();
		cursor.close();
		return anzahl;
	}	
	
	/**
	 * Removes every row whose Art equals art, for example "V", and returns how many rows were
	 * deleted.
	 */
	public int deleteArt(String art)
	{
		String where = myDbHelper.ART + " = ?";
		SQLiteDatabase db = myhelper.getWritableDatabase();
		return db.delete(myDbHelper.TABLE_NAME, where, new String[]{art});
	}
	
	/**
	 * A null where clause deletes all rows of the table; the number of removed rows is returned.
	 */
	public int deleteall()
	{
		SQLiteDatabase db = myhelper.getWritableDatabase();
		return db.delete(myDbHelper.TABLE_NAME, null, null);
	}
	
	/**
	 * Adds the four U columns to a table that was created without them. All four ALTER statements
	 * share one try, so the first that throws, for instance because its column already exists,
	 * skips the remaining ones. The exception is dropped without notice.
	 */
	public void Dbaktualisieren(Context context)
	{
		SQLiteDatabase db = myhelper.getWritableDatabase();
		try {
			db.execSQL("ALTER TABLE "+myDbHelper.TABLE_NAME+" ADD COLUMN "+myDbHelper.TEXT1U+" VARCHAR(150);");
			db.execSQL("ALTER TABLE "+myDbHelper.TABLE_NAME+" ADD COLUMN "+myDbHelper.TEXT2U+" TEXT;");
			db.execSQL("ALTER TABLE "+myDbHelper.TABLE_NAME+" ADD COLUMN "+myDbHelper.TWERT1U+" VARCHAR(25);");
			db.execSQL("ALTER TABLE "+myDbHelper.TABLE_NAME+" ADD COLUMN "+myDbHelper.TWERT2U+" VARCHAR(25);");
		}
		catch (Exception e2) {}
	}
	
	/**
	 * SQLiteOpenHelper for the database myEISHKENDB, version 1, with a single table. The outer
	 * class reads its private column constants directly because it is nested. CREATE_TABLE is used
	 * by onCreate for a new database file, while CREATE_TABLE2 holds the same schema with IF NOT
	 * EXISTS for Tabellepruefen. Errors here are shown as a long Toast with the exception text and
	 * are not thrown to the caller.
	 */
	static class myDbHelper extends SQLiteOpenHelper
	{
	
		// Variablen
		private static final String DATABASE_NAME = "myEISHKENDB";
	    private static final String TABLE_NAME = "myKontrollen";
	    private static final int DATABASE_Version = 1;
	    /**
	     * Integer primary key with AUTOINCREMENT; getData reads it as text and updateGesamt
	     * matches rows on it.
	     */
	    private static final String UID="_id";
	    private static final String ART ="Art";
	    private static final String DATUM="Datum";
	    private static final String TYPE="Type";
	    private static final String PUNKT="Punkt";
	    private static final String TEXT1="Text1";
	    private static final String TEXT1U="Text1u";
	    private static final String INFO="Info";
	    private static final String JANEIN="Janein";
	    private static final String MITARB="Mitarb";
	    private static final String REIHUNG="Reihung";
	    private static final String TWERT1="Twert1";
	    private static final String TWERT1U="Twert1u";
	    private static final String WERT1="Wert1";
	    private static final String TWERT2="Twert2";
	    private static final String TWERT2U="Twert2u";
	    private static final String WERT2="Wert2";
	    private static final String JAOK="Jaok";
	    private static final String TEXT2="Text2";
	    private static final String TEXT2U="Text2u";
	    //Befehle
	    private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+UID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+ART+" VARCHAR(1) ,"
	                                            + DATUM+" TEXT ,"+TYPE+" VARCHAR(10),"+PUNKT+" INT,"+TEXT1+" VARCHAR(150),"+TEXT1U+" VARCHAR(150),"
	    										+ INFO +" VARCHAR(150),"
	                                            + JANEIN +" VARCHAR(1),"+MITARB+" VARCHAR(25),"+REIHUNG+" VARCHAR(25),"+TWERT1+" VARCHAR(25),"+TWERT1U+" VARCHAR(25),"+
	                                            WERT1+" VARCHAR(25),"+TWERT2+" VARCHAR(25),"+TWERT2U+" VARCHAR(25),"+WERT2+" VARCHAR(25),"+JAOK+" VARCHAR(1),"+TEXT2+" TEXT,"+TEXT2U+" TEXT);";
	    /**
	     * Same columns as CREATE_TABLE; IF NOT EXISTS lets it run on every adapter construction
	     * without failing when the table is already there.
	     */
	    private static final String CREATE_TABLE2 = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("+UID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+ART+" VARCHAR(1) ,"
        + DATUM+" TEXT ,"+TYPE+" VARCHAR(10),"+PUNKT+" INT,"+TEXT1+" VARCHAR(150),"+TEXT1U+" VARCHAR(150),"
		+ INFO +" VARCHAR(150),"
        + JANEIN +" VARCHAR(1),"+MITARB+" VARCHAR(25),"+REIHUNG+" VARCHAR(25),"+TWERT1+" VARCHAR(25),"+TWERT1U+" VARCHAR(25),"+
        WERT1+" VARCHAR(25),"+TWERT2+" VARCHAR(25),"+TWERT2U+" VARCHAR(25),"+WERT2+" VARCHAR(25),"+JAOK+" VARCHAR(1),"+TEXT2+" TEXT,"+TEXT2U+" TEXT);";
	    private static final String DROP_TABLE ="DROP TABLE IF EXISTS "+TABLE_NAME;
	    /**
	     * Kept only so that errors can be shown as Toasts.
	     */
	    private Context context;
	 
	    public myDbHelper(Context context)
	    {
	        super(context, DATABASE_NAME, null, DATABASE_Version);
	        this.context=context;    
	    }
	 
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			try
	        {
	            // Runs once, when SQLiteOpenHelper finds no database file yet.
	            db.execSQL(CREATE_TABLE);
	        }
			catch (Exception e)
	        {
	            Toast.makeText(context," "+e,Toast.LENGTH_LONG).show();
	        }
		}
		
		public void Tabellepruefen(SQLiteDatabase db) 
		{
			try
	        {
	            db.execSQL(CREATE_TABLE2);
	        }
			catch (Exception e)
	        {
	            Toast.makeText(context," "+e,Toast.LENGTH_LONG).show();
	        }
		}
	 
		/**
		 * Runs when DATABASE_Version is higher than the version stored in the file. Dropping and
		 * recreating the table deletes all stored rows, including any columns added by
		 * Dbaktualisieren, since CREATE_TABLE already holds them.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			try
		    {
				Toast.makeText(context,"OnUpgrade",Toast.LENGTH_LONG).show();
		        db.execSQL(DROP_TABLE);
		        onCreate(db);
		    }
		 	catch (Exception e)
		    {
		        Toast.makeText(context," "+e,Toast.LENGTH_LONG).show();
		    }
		}
	}
}

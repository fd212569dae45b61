/*
 * Keeps header rows keyed by a Vorgang number in the SQLite table myVorgkopf of the database
 * myEISHKENDB, through a nested SQLiteOpenHelper that owns the schema. The constructor opens the
 * database and makes sure the table exists. Every public method then reuses that helper to insert
 * rows, read them back as myVorgkopf objects, set the Usok flag or delete rows. Reads by Vorgang
 * and by print date are further narrowed to the driver held in myAktuelledaten when one is set.
 * Rows with Usok 0 form the unconfirmed list that getDataVorgang, getFahrer and deleteusok select
 * on.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;

public class myDbAdapterVorgkopf {
	
	/**
	 * Every method asks this helper for the writable database, and SQLiteOpenHelper caches that
	 * instance, so all calls in this adapter share one connection.
	 */
	myDbHelper myhelper;
	/**
	 * Opening the database runs onCreate only when the database file is new. myDbAdapterVorgpos
	 * uses the same database name and version, so whichever adapter opens first creates only its
	 * own table; Tabellepruefen then creates myVorgkopf here if it is still missing.
	 */
	public myDbAdapterVorgkopf(Context context)
	{
		myhelper = new myDbHelper(context);
		SQLiteDatabase db=myhelper.getWritableDatabase();
		myhelper.Tabellepruefen(db);

	}
	
	/**
	 * Copies every field of p, Email included, into one new row. _id is left out so SQLite assigns
	 * the next AUTOINCREMENT value. Returns that row id, or -1 when the insert fails, as
	 * SQLiteDatabase.insert does.
	 */
	public long insertGesamt(myVorgkopf p,Activity a)
	{
		/* Datenbank beschreiben */
      	SQLiteDatabase db = myhelper.getWritableDatabase();
      	
      	ContentValues values = new ContentValues();

	  
	  	values.put(myDbHelper.VORGANG, p.getVorgang());
      	values.put(myDbHelper.LNAME1, p.getLname1());
        values.put(myDbHelper.LNAME2, p.getLname2());
        values.put(myDbHelper.LSTRASSE, p.getLstrasse());
        values.put(myDbHelper.LPLZ, p.getLplz());
        values.put(myDbHelper.LORT, p.getLort());
        values.put(myDbHelper.DRUCKDAT, p.getDruckdat());
        values.put(myDbHelper.TOUR, p.getTour());
      	values.put(myDbHelper.ZUSATZ3, p.getZusatz3());
        values.put(myDbHelper.ZUSATZ4, p.getZusatz4());
        values.put(myDbHelper.LIEFHIN, p.getLiefhin());
		values.put(myDbHelper.LIEFZEIT, p.getLiefzeit());
		values.put(myDbHelper.LIEFTEL, p.getLieftel());
        values.put(myDbHelper.FAHRER, p.getFahrer());
		values.put(myDbHelper.ZNETTO, p.getZnetto());
		values.put(myDbHelper.ZMWST, p.getZmwst());
		values.put(myDbHelper.ZINCL, p.getZincl());
		values.put(myDbHelper.USOK, p.getUsok());
		values.put(myDbHelper.SONSTIGES, p.getSonstiges());
		values.put(myDbHelper.EMAIL, p.getEmail());

        long id = db.insert(myDbHelper.TABLE_NAME, null , values);
      	return id;

	}
	
	/**
	 * Returns rows ordered by Lname1. An empty VorgangNr gives all rows whose Usok is 0; any other
	 * value gives the rows with that Vorgang. VorgangNr must not be null, because isEmpty is
	 * called on it.
	 */
	public ArrayList<myVorgkopf> getDataVorgang(String VorgangNr,Context activity)
	{
		ArrayList<myVorgkopf> ml = new ArrayList<myVorgkopf>();
		SQLiteDatabase db = myhelper.getWritableDatabase();
		Cursor c;
		String[] args = {VorgangNr};
		// Without a number: all entries not yet confirmed
      	if (VorgangNr.isEmpty()){
      		// Rows whose Usok is NULL do not satisfy "= 0", so they never appear in this list.
      		c = db.query(myDbHelper.TABLE_NAME, null, myDbHelper.USOK+" = 0", null, null, null, myDbHelper.LNAME1);
      	}else{
      		// The number is bound through args rather than concatenated into the SQL.
      		c = db.query(myDbHelper.TABLE_NAME, null, myDbHelper.VORGANG+" = ?", args, null, null, myDbHelper.LNAME1);
      	}
		
      	// Only a cursor without columns yields the single default myVorgkopf. Both queries select
      	// all columns, so no matching rows gives an empty list, not a placeholder.
      	if (c.getColumnCount()==0){
      		ml.add(new myVorgkopf());
      	}else
      	{
	      	while (c.moveToNext())
	      	{
	      		int colIndex = c.getColumnIndex("_id");
	      		c.getString(colIndex);
	      		c.getInt(colIndex);
	      		String id = c.getString(c.getColumnIndex(myDbHelper.UID));
	      		String vorgang = c.getString(c.getColumnIndex(myDbHelper.VORGANG));
	      		String lname1 = c.getString(c.getColumnIndex(myDbHelper.LNAME1));
	      		String lname2 = c.getString(c.getColumnIndex(myDbHelper.LNAME2));
	      		String lstrasse = c.getString(c.getColumnIndex(myDbHelper.LSTRASSE));
	      		String lplz = c.getString(c.getColumnIndex(myDbHelper.LPLZ));
	      		String lort = c.getString(c.getColumnIndex(myDbHelper.LORT));
	      		String druckdat = c.getString(c.getColumnIndex(myDbHelper.DRUCKDAT));
	      		String tour = c.getString(c.getColumnIndex(myDbHelper.TOUR));
	      		String zusatz3 = c.getString(c.getColumnIndex(myDbHelper.ZUSATZ3));
	      		String zusatz4 = c.getString(c.getColumnIndex(myDbHelper.ZUSATZ4));
	      		String liefhin = c.getString(c.getColumnIndex(myDbHelper.LIEFHIN));
	      		String liefzeit = c.getString(c.getColumnIndex(myDbHelper.LIEFZEIT));
	      		String lieftel = c.getString(c.getColumnIndex(myDbHelper.LIEFTEL));
	      		String fahrer = c.getString(c.getColumnIndex(myDbHelper.FAHRER));
	      		// The DECIMAL(13,2) amounts are read back as float.
	      		Float znetto =c.getFloat(c.getColumnIndex(myDbHelper.ZNETTO));
	      		Float zmwst =c.getFloat(c.getColumnIndex(myDbHelper.ZMWST));
	      		Float zincl =c.getFloat(c.getColumnIndex(myDbHelper.ZINCL));
	      		int usok =c.getInt(c.getColumnIndex(myDbHelper.USOK));
	      		String sonstiges = c.getString(c.getColumnIndex(myDbHelper.SONSTIGES));
	      		String email = c.getString(c.getColumnIndex(myDbHelper.EMAIL));
	      		
	      		myVorgkopf p = new myVorgkopf();
	      		p.set_id(id);
	      		p.setVorgang(vorgang);
	      		p.setLname1(lname1);
	      		p.setLname2(lname2);
	      		p.setLstrasse(lstrasse);
	      		p.setLplz(lplz);
	      		p.setLort(lort);
	      		p.setDruckdat(druckdat);
	      		p.setTour(tour);
	      		p.setZusatz3(zusatz3);
	      		p.setZusatz4(zusatz4);
	      		p.setLiefhin(liefhin);
	      		p.setLiefzeit(liefzeit);
	      		p.setLieftel(lieftel);
	      		p.setFahrer(fahrer);
	      		p.setZnetto(znetto);
	      		p.setZmwst(zmwst);
	      		p.setZincl(zincl);
	      		p.setUsok(usok);
	      		p.setSonstiges(sonstiges);
	      		p.setEmail(email);
	      		
	      		// Only entries of the current driver, if one is selected
	      		if (myAktuelledaten.getAktuellerFahrer().isEmpty()){
	      			ml.add(p);
	      		}
	      		else
	      		{
	      			// String.equals is case-sensitive. With driver "A" selected, rows whose Fahrer
	      			// is "a" or NULL are dropped.
	      			if (myAktuelledaten.getAktuellerFahrer().equals(p.getFahrer())){
	      				ml.add(p);
	      			}
	      		}
	      	}
      	}
      	c.close();
		return ml;
	}
	
	/**
	 * Returns the rows whose Druckdat differs from Druckdatum, ordered by Lname1. These are
	 * exactly the rows that deletedatum removes for the same argument.
	 */
	public ArrayList<myVorgkopf> getDataDatum(String Druckdatum,Context activity)
	{
		ArrayList<myVorgkopf> ml = new ArrayList<myVorgkopf>();
		SQLiteDatabase db = myhelper.getWritableDatabase();
		Cursor c;
      	// In SQL, NULL != ? is never true, so rows without a Druckdat are neither returned here
      	// nor deleted by deletedatum. String.valueOf turns a null Druckdatum into the text "null".
      	c = db.query(myDbHelper.TABLE_NAME, null, myDbHelper.DRUCKDAT+"!=?", new String[] {String.valueOf(Druckdatum)}, null, null, myDbHelper.LNAME1);

      	if (c.getColumnCount()==0){
      		ml.add(new myVorgkopf());
      	}else
      	{
	      	while (c.moveToNext())
	      	{
	      		int colIndex = c.getColumnIndex("_id");
	      		c.getString(colIndex);
	      		c.getInt(colIndex);
	      		String id = c.getString(c.getColumnIndex(myDbHelper.UID));
	      		String vorgang = c.getString(c.getColumnIndex(myDbHelper.VORGANG));
	      		
	      		// Only _id, Vorgang and Fahrer (for the driver filter below) are copied into each
	      		// object; all other fields keep the myVorgkopf defaults.
	      		myVorgkopf p = new myVorgkopf();
	      		p.set_id(id);
	      		p.setVorgang(vorgang);
	      		p.setFahrer(c.getString(c.getColumnIndex(myDbHelper.FAHRER)));
	      		
	      		if (myAktuelledaten.getAktuellerFahrer().isEmpty()){
	      			ml.add(p);
	      		}else
	      		{
	      			if (myAktuelledaten.getAktuellerFahrer().equals(p.getFahrer())){
	      				ml.add(p);
	      			}
	      		}
	      	}
      	}
		c.close();
		return ml;
	}

	/**
	 * Lists each driver once among rows with Usok 0. Grouping by Fahrer collapses duplicates and
	 * the order clause sorts them, so open rows with Fahrer B, A, B give [A, B].
	 */
	public ArrayList<String> getFahrer(Context activity)
	{
		ArrayList<String> ml = new ArrayList<String>();
		SQLiteDatabase db = myhelper.getWritableDatabase();
		// Rows whose Fahrer is NULL form one group of their own, which adds a null entry, sorted
		// first.
		Cursor c = db.query(myDbHelper.TABLE_NAME,null, myDbHelper.USOK+" = 0", null, myDbHelper.FAHRER, null, myDbHelper.FAHRER);
		if (c.getColumnCount()==0) {
			myVorgkopf p = new myVorgkopf();
			// The placeholder text appears only for a cursor without columns. When there are no
			// open rows, the result is an empty list.
			ml.add("keine Fahrer/LFS");
		}else
		{
			while (c.moveToNext())
			{
				String fahrer = c.getString(c.getColumnIndex(myDbHelper.FAHRER));
				ml.add(fahrer);
			}
		}
		c.close();
		return ml;
	}
	
	/**
	 * Writes only p's Usok into the row whose _id equals p.get_id(); the other columns keep their
	 * values. Returns the number of rows changed, which is 0 when no row has that id.
	 */
	public int updateUsok(myVorgkopf p,Activity a)
	{
		/* Datenbank beschreiben */		
		SQLiteDatabase db = myhelper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
	  	values.put(myDbHelper.USOK, p.getUsok());
	  	
	  	return db.update(myDbHelper.TABLE_NAME, values, myDbHelper.UID + " = ?", new String[] {p.get_id()});


	}

	/**
	 * Answers "J" when at least one row carries this Vorgang and "N" otherwise. Duplicate rows
	 * still give "J".
	 */
	public String istvorgangda(String vorgang,Context context)
	{
		SQLiteDatabase db = myhelper.getWritableDatabase();
		String[] columns = {myDbHelper.UID,myDbHelper.VORGANG};
		String[] args = {vorgang};
		Cursor cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.VORGANG+" = ?", args, null, null, myDbHelper.VORGANG);
		if (cursor.getCount()>0){
			cursor.close();
			return "J";
		}else{
			cursor.close();
			return "N";
		}
	}
	
	/**
	 * Deletes all rows with Usok 0 or all rows with Usok 1 and returns how many were removed. Any
	 * other argument deletes nothing and returns 0, and rows whose Usok is NULL are never matched.
	 */
	public int deleteusok(int usok)
	{
		SQLiteDatabase db = myhelper.getWritableDatabase();
		int count=0;
		if (usok==0){
			count = db.delete(myDbHelper.TABLE_NAME, myDbHelper.USOK+"=0" , null);
		}
		if (usok==1){
			count = db.delete(myDbHelper.TABLE_NAME, myDbHelper.USOK+"=1" , null);
		}
		return count;
	}
	
	/**
	 * Deletes every row whose Druckdat differs from druckdatum and returns the count. Rows of that
	 * date and rows with a NULL Druckdat are kept.
	 */
	public int deletedatum(String druckdatum)
	{
		SQLiteDatabase db = myhelper.getWritableDatabase();
		int count=0;
		count = db.delete(myDbHelper.TABLE_NAME, myDbHelper.DRUCKDAT+"!=?" , new String[] {String.valueOf(druckdatum)});
		return count;
	}

	/**
	 * Deletes the header of one Vorgang and returns the count, so that the next fetch gets it again.
	 */
	public int deletevorgang(String vorgang)
	{
		SQLiteDatabase db = myhelper.getWritableDatabase();
		return db.delete(myDbHelper.TABLE_NAME, myDbHelper.VORGANG+"=?" , new String[] {vorgang});
	}

	/**
	 * Removes every row of myVorgkopf only; the myVorgpos rows in the same database stay.
	 */
	public int deleteall()
	{
		SQLiteDatabase db = myhelper.getWritableDatabase();
		int count=0;
		count = db.delete(myDbHelper.TABLE_NAME, null , null);
		return count;
	}
	
    /**
     * Adds the Email column to a myVorgkopf table that lacks it. insertGesamt and getDataVorgang
     * read and write Email, so this must have run before those calls on such a table.
     */
    public void Dbaktualisieren(Context context)
    {
		SQLiteDatabase db = myhelper.getWritableDatabase();

		// Fails silently if the column already exists
		try{
			db.execSQL("ALTER TABLE "+myDbHelper.TABLE_NAME+" ADD COLUMN "+myDbHelper.EMAIL+" VARCHAR(75);");
		}catch(Exception e){}
     }

	/**
	 * Holds the table and column names and the create statements. The private constants are still
	 * reachable from the enclosing adapter because this class is nested.
	 */
	static class myDbHelper extends SQLiteOpenHelper
	{
		/**
		 * Same file name as the helper in myDbAdapterVorgpos, so both tables live in one database
		 * and share one stored version.
		 */
		private static final String DATABASE_NAME = "myEISHKENDB";    // Database Name
		private static final String TABLE_NAME = "myVorgkopf";   // Table Name
		/**
		 * onUpgrade runs for whichever helper first opens a database with a lower stored version,
		 * and it drops and recreates only that helper's table.
		 */
		private static final int DATABASE_Version = 1;    // Database Version
		private static final String UID="_id";     // Column I (Primary Key)
		private static final String VORGANG = "Vorgang";    //Column II
		private static final String LNAME1= "Lname1";    // Column III
		private static final String LNAME2 = "Lname2";    // Column IV
		private static final String LSTRASSE= "Lstrasse";    // Column V
		private static final String LPLZ = "Lplz";
		private static final String LORT= "Lort";
		private static final String DRUCKDAT= "Druckdat";
		private static final String TOUR= "Tour";
		private static final String ZUSATZ3= "Zusatz3";
		private static final String ZUSATZ4= "Zusatz4";
		private static final String LIEFHIN= "Liefhin";
		private static final String LIEFZEIT= "Liefzeit";
		private static final String LIEFTEL= "Lieftel";
		private static final String FAHRER= "Fahrer";
		private static final String ZNETTO="Znetto";
		private static final String ZMWST="Zmwst";
		private static final String ZINCL="Zincl";
		private static final String USOK="Usok";
		private static final String SONSTIGES="Sonstiges";
		private static final String EMAIL="Email";

		/**
		 * Used only by onCreate, when the database file is first created.
		 */
		private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+ VORGANG		+" VARCHAR(12) ,"
				+LNAME1		+" VARCHAR(50) ,"
				+LNAME2		+" VARCHAR(50) ,"
				+LSTRASSE		+" VARCHAR(35) ,"
				+LPLZ			+" VARCHAR(8) ,"
				+LORT			+" VARCHAR(75) ,"
				+DRUCKDAT		+" VARCHAR(10) ,"
				+TOUR			+" VARCHAR(25) ,"
				+ZUSATZ3		+" VARCHAR(50) ,"
				+ZUSATZ4		+" VARCHAR(50) ,"
				+LIEFHIN		+" TEXT ,"
				+LIEFZEIT		+" VARCHAR(25) ,"
				+LIEFTEL		+" VARCHAR(55) ,"
				+FAHRER		+" VARCHAR(50) ,"
				+ZNETTO		+" DECIMAL(13,2) ,"
				+ZMWST		+" DECIMAL(13,2) ,"
				+ZINCL		+" DECIMAL(13,2) ,"
				+SONSTIGES+" VARCHAR(50) ,"
				+EMAIL+" VARCHAR(75) ,"
				+USOK+" INTEGER);";

		/**
		 * Same schema with IF NOT EXISTS, so Tabellepruefen can run on every adapter construction
		 * without failing on an existing table. The column lists of both statements must stay
		 * identical.
		 */
		private static final String CREATE_TABLE2 = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+ VORGANG		+" VARCHAR(12) ,"
				+LNAME1		+" VARCHAR(50) ,"
				+LNAME2		+" VARCHAR(50) ,"
				+LSTRASSE		+" VARCHAR(35) ,"
				+LPLZ			+" VARCHAR(8) ,"
				+LORT			+" VARCHAR(75) ,"
				+DRUCKDAT		+" VARCHAR(10) ,"
				+TOUR			+" VARCHAR(25) ,"
				+ZUSATZ3		+" VARCHAR(50) ,"
				+ZUSATZ4		+" VARCHAR(50) ,"
				+LIEFHIN		+" TEXT ,"
				+LIEFZEIT		+" VARCHAR(25) ,"
				+LIEFTEL		+" VARCHAR(55) ,"
				+FAHRER		+" VARCHAR(50) ,"
				+ZNETTO		+" DECIMAL(13,2) ,"
				+ZMWST		+" DECIMAL(13,2) ,"
				+ZINCL		+" DECIMAL(13,2) ,"
				+SONSTIGES+" VARCHAR(50) ,"
				+EMAIL+" VARCHAR(75) ,"
				+USOK+" INTEGER);";

	    private static final String DROP_TABLE ="DROP TABLE IF EXISTS "+TABLE_NAME;
	    /**
	     * Gives the Toast messages in the error handlers a Context to use.
	     */
	    private Context context;
	    
		public myDbHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_Version);
	        this.context=context;
		}

		/**
		 * An error is shown as a long Toast instead of being thrown. The helper still finishes
		 * opening, so the database is opened without this table until Tabellepruefen creates it.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

	        try {
				db.execSQL(CREATE_TABLE);
	        } catch (Exception e) {
				Toast.makeText(context," " + e,Toast.LENGTH_LONG).show();
	        }

		}

		public void Tabellepruefen(SQLiteDatabase db) {

			try {
				db.execSQL(CREATE_TABLE2);
			} catch (Exception e) {
				Toast.makeText(context," " + e,Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * Drops this table with all its rows and rebuilds it from CREATE_TABLE. Errors are shown
		 * as a Toast rather than thrown.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        try {
	            Toast.makeText(context, "OnUpgrade", Toast.LENGTH_LONG).show();
				db.execSQL(DROP_TABLE);
				onCreate(db);
	        } catch (Exception e) {
	            Toast.makeText(context," " + e,Toast.LENGTH_LONG).show();
	        }
		}	
	}
}

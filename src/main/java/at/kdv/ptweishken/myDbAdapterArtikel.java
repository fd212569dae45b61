/*
 * Stores article records in one local SQLite table and converts them to and from myArtikel
 * objects. The adapter's constructor opens the database through the nested helper, and every later
 * method asks that same helper for the writable database again. Writes turn the three date fields
 * into text with one pattern, and reads parse them back with the same pattern, using the current
 * time when parsing fails. Updates and deletes find rows by the Suchbegr2 column, while getData
 * chooses rows by the Aktiv column, a name prefix and a mode number. Dbaktualisieren adds the
 * Aktiv column to tables that do not have it yet.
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

/**
 * Adapter that keeps a single helper and runs every insert, update, query and delete on the
 * myArtikel table through it.
 */
class myDbAdapterArtikel {
	/**
	 * Shared by all methods; each call to getWritableDatabase on it returns the connection that
	 * SQLiteOpenHelper caches.
	 */
	myDbHelper myhelper;

	/**
	 * Opening the database here makes any first-time creation or version change happen when the
	 * adapter is built, not later during a read or write.
	 */
	public myDbAdapterArtikel(Context context) {
		myhelper = new myDbHelper(context);
		// SQLiteOpenHelper runs onCreate for a new database file, or onUpgrade when the stored
		// version differs, before it returns the handle.
		SQLiteDatabase mydatabase = myhelper.getWritableDatabase();
		// Runs CREATE TABLE IF NOT EXISTS, so the table also exists when the database file was
		// already there but the table was not.
		myhelper.Tabellepruefen(mydatabase);
	}

	/**
	 * Builds one ContentValues with every column except _id and inserts it, so SQLite assigns the
	 * autoincrement key. Returns the new row id, which Android's insert reports as -1 when the
	 * insert fails.
	 */
	public long insertGesamt(myArtikel myart, Activity ada) {

		// write into the database
		SQLiteDatabase db = myhelper.getWritableDatabase();

		// create Content Object
		ContentValues contentValues = new ContentValues();
		// The same pattern is used in getData and getDataSuchbegr2 to parse these strings back, so
		// changing it here alone would make stored dates unreadable there.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.sss");

		// enter data
		contentValues.put(myDbHelper.SUCHBEGR2, myart.getSuchbegr2());
		contentValues.put(myDbHelper.WGSUCHBEGR, myart.getWgsuchbegr());
		contentValues.put(myDbHelper.BEZEICH, myart.getBezeich());
		contentValues.put(myDbHelper.EINHEIT, myart.getEinheit());

		// Only the three Ldatum fields are formatted from Date; the Lmhd fields are stored as the
		// value the article object returns.
		contentValues.put(myDbHelper.LDATUM1,
				dateFormat.format(myart.getLdatum1()));
		contentValues.put(myDbHelper.LMHD1, myart.getLmhd1());
		contentValues.put(myDbHelper.LMENGE1, myart.getLmenge1());

		contentValues.put(myDbHelper.LDATUM2,
				dateFormat.format(myart.getLdatum2()));
		contentValues.put(myDbHelper.LMHD2, myart.getLmhd2());
		contentValues.put(myDbHelper.LMENGE2, myart.getLmenge2());

		contentValues.put(myDbHelper.LDATUM3,
				dateFormat.format(myart.getLdatum3()));
		contentValues.put(myDbHelper.LMHD3, myart.getLmhd3());
		contentValues.put(myDbHelper.LMENGE3, myart.getLmenge3());

		contentValues.put(myDbHelper.FERTIG, myart.getFertig());
		contentValues.put(myDbHelper.LIEFERANT1, myart.getLieferant1());
		contentValues.put(myDbHelper.LIEFERANT2, myart.getLieferant2());
		contentValues.put(myDbHelper.LIEFERANT3, myart.getLieferant3());

		contentValues.put(myDbHelper.STKKH1, myart.getStkkh1());
		contentValues.put(myDbHelper.STKKH2, myart.getStkkh2());
		contentValues.put(myDbHelper.STKKH3, myart.getStkkh3());
		contentValues.put(myDbHelper.STKAB1, myart.getStkab1());
		contentValues.put(myDbHelper.STKAB2, myart.getStkab2());
		contentValues.put(myDbHelper.STKAB3, myart.getStkab3());

		contentValues.put(myDbHelper.KGKH1, myart.getKgkh1());
		contentValues.put(myDbHelper.KGKH2, myart.getKgkh2());
		contentValues.put(myDbHelper.KGKH3, myart.getKgkh3());
		contentValues.put(myDbHelper.KGAB1, myart.getKgab1());
		contentValues.put(myDbHelper.KGAB2, myart.getKgab2());
		contentValues.put(myDbHelper.KGAB3, myart.getKgab3());

		contentValues.put(myDbHelper.INABH, myart.getInabh());
		contentValues.put(myDbHelper.INABH2, myart.getInabh2());
		contentValues.put(myDbHelper.INABH3, myart.getInabh3());
		// A new row always starts with empty info texts, whatever the article object holds; only
		// updateGesamt writes its info values.
		contentValues.put(myDbHelper.INFO1, "");
		contentValues.put(myDbHelper.INFO2, "");
		contentValues.put(myDbHelper.INFO3, "");
		// Aktiv is written only on insert; updateGesamt leaves the stored value as it is, and
		// updateAktiv is the one method that changes it afterwards.
		contentValues.put(myDbHelper.AKTIV, myart.getAktiv());

		long id = db.insert(myDbHelper.TABLE_NAME, null, contentValues);

		return id;
	}

	/**
	 * Overwrites every row whose Suchbegr2 equals the article's Suchbegr2 with the article's
	 * values and returns how many rows changed. Because no UNIQUE constraint is declared on that
	 * column, more than one row can match, and a result of 0 means no row had that key.
	 */
	public int updateGesamt(myArtikel myart, Activity ada) {

		// write into the database
		SQLiteDatabase db = myhelper.getWritableDatabase();

		// create Content Object
		ContentValues contentValues = new ContentValues();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.sss");

		// enter data
		contentValues.put(myDbHelper.SUCHBEGR2, myart.getSuchbegr2());
		contentValues.put(myDbHelper.WGSUCHBEGR, myart.getWgsuchbegr());
		contentValues.put(myDbHelper.BEZEICH, myart.getBezeich());
		contentValues.put(myDbHelper.EINHEIT, myart.getEinheit());

		contentValues.put(myDbHelper.LDATUM1,
				dateFormat.format(myart.getLdatum1()));
		contentValues.put(myDbHelper.LMHD1, myart.getLmhd1());
		contentValues.put(myDbHelper.LMENGE1, myart.getLmenge1());

		contentValues.put(myDbHelper.LDATUM2,
				dateFormat.format(myart.getLdatum2()));
		contentValues.put(myDbHelper.LMHD2, myart.getLmhd2());
		contentValues.put(myDbHelper.LMENGE2, myart.getLmenge2());

		contentValues.put(myDbHelper.LDATUM3,
				dateFormat.format(myart.getLdatum3()));
		contentValues.put(myDbHelper.LMHD3, myart.getLmhd3());
		contentValues.put(myDbHelper.LMENGE3, myart.getLmenge3());

		contentValues.put(myDbHelper.FERTIG, myart.getFertig());
		contentValues.put(myDbHelper.LIEFERANT1, myart.getLieferant1());
		contentValues.put(myDbHelper.LIEFERANT2, myart.getLieferant2());
		contentValues.put(myDbHelper.LIEFERANT3, myart.getLieferant3());

		contentValues.put(myDbHelper.STKKH1, myart.getStkkh1());
		contentValues.put(myDbHelper.STKKH2, myart.getStkkh2());
		contentValues.put(myDbHelper.STKKH3, myart.getStkkh3());
		contentValues.put(myDbHelper.STKAB1, myart.getStkab1());
		contentValues.put(myDbHelper.STKAB2, myart.getStkab2());
		contentValues.put(myDbHelper.STKAB3, myart.getStkab3());

		contentValues.put(myDbHelper.KGKH1, myart.getKgkh1());
		contentValues.put(myDbHelper.KGKH2, myart.getKgkh2());
		contentValues.put(myDbHelper.KGKH3, myart.getKgkh3());
		contentValues.put(myDbHelper.KGAB1, myart.getKgab1());
		contentValues.put(myDbHelper.KGAB2, myart.getKgab2());
		contentValues.put(myDbHelper.KGAB3, myart.getKgab3());

		contentValues.put(myDbHelper.INABH, myart.getInabh());
		contentValues.put(myDbHelper.INABH2, myart.getInabh2());
		contentValues.put(myDbHelper.INABH3, myart.getInabh3());
		// Unlike insertGesamt, the info texts come from the article here, so they can only be set
		// on a row that already exists.
		contentValues.put(myDbHelper.INFO1, myart.getInfo1());
		contentValues.put(myDbHelper.INFO2, myart.getInfo2());
		contentValues.put(myDbHelper.INFO3, myart.getInfo3());

		// The key is passed as a bound argument for the ? placeholder, so quotes in the key cannot
		// break the SQL.
		String[] whereArgs = { myart.getSuchbegr2() };
		int count = db.update(myDbHelper.TABLE_NAME, contentValues,
				myDbHelper.SUCHBEGR2 + " = ?", whereArgs);
		return count;
	}

	/**
	 * Sets Aktiv to "1" on every row with the given Suchbegr2 and returns the number of rows
	 * changed. Because getData's default branch selects Aktiv '1' or '2', a row marked 'I' that
	 * goes through this method shows up in that list.
	 */
	public int updateAktiv(String suchbegr2, Activity ada) {

		// write into the database
		SQLiteDatabase db = myhelper.getWritableDatabase();

		// create Content Object
		ContentValues contentValues = new ContentValues();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.sss");

		// enter data
		contentValues.put(myDbHelper.SUCHBEGR2, suchbegr2);
		contentValues.put(myDbHelper.AKTIV, "1");
		String[] whereArgs = { suchbegr2 };
		int count = db.update(myDbHelper.TABLE_NAME, contentValues,
				myDbHelper.SUCHBEGR2 + " = ?", whereArgs);
		return count;
	}

	/**
	 * Returns articles chosen in two stages: the SQL branch picked by is filters on Aktiv and, in
	 * some branches, on a name prefix; then the loop drops rows for modes 1 to 4 and 90. Example:
	 * is = 2 and bezei = "Ap" select rows with Aktiv '1' or '2' whose Bezeich starts with "Ap",
	 * and then keep only those whose Wgsuchbegr is exactly "01-1".
	 */
	public ArrayList<myArtikel> getData(int is, String bezei, Context mycontext )
	{
		ArrayList<myArtikel> myArtikelliste = new ArrayList<myArtikel>();
		SQLiteDatabase db = myhelper.getWritableDatabase();

		// A trailing % turns the text into a prefix pattern; "Ap" becomes "Ap%". SQLite's LIKE
		// ignores case for ASCII letters, so "apfel" matches too.
		String[] whereArgs = { bezei + "%" };
		// Appended only in case 99, where it adds the name filter to the Aktiv condition.
		String where = " and " + myDbHelper.BEZEICH + " like ?";

		// Aktiv is included here, unlike getDataSuchbegr2, because the loop below copies it onto
		// every article.
		String[] columns = { myDbHelper.UID, myDbHelper.SUCHBEGR2,
				myDbHelper.WGSUCHBEGR, myDbHelper.BEZEICH, myDbHelper.EINHEIT,
				myDbHelper.LIEFERANT1, myDbHelper.LIEFERANT2,
				myDbHelper.LIEFERANT3, myDbHelper.LDATUM1, myDbHelper.LMHD1,
				myDbHelper.LMENGE1, myDbHelper.LDATUM2, myDbHelper.LMHD2,
				myDbHelper.LMENGE2, myDbHelper.LDATUM3, myDbHelper.LMHD3,
				myDbHelper.LMENGE3, myDbHelper.STKKH1, myDbHelper.STKKH2,
				myDbHelper.STKKH3, myDbHelper.STKAB1, myDbHelper.STKAB2,
				myDbHelper.STKAB3, myDbHelper.KGKH1, myDbHelper.KGKH2,
				myDbHelper.KGKH3, myDbHelper.KGAB1, myDbHelper.KGAB2,
				myDbHelper.KGAB3, myDbHelper.INFO1, myDbHelper.INFO2,
				myDbHelper.INFO3, myDbHelper.FERTIG, myDbHelper.INABH,
				myDbHelper.INABH2, myDbHelper.INABH3, myDbHelper.AKTIV, };
		Cursor cursor;

		// Codes 99, 98 and 90 change the SQL itself; every other value, including 1 to 4, uses the
		// default query and may be narrowed later in the loop.
		switch (is)
		{
		// Rows with Aktiv 'I' and a matching name, ordered first by group key and then by name.
		case 99:
			cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.AKTIV
					+ "='I'" + where, whereArgs, null, null,
					"wgsuchbegr, bezeich");
			break;
		// Rows with Aktiv 'I', '1' or '2' with no name filter, so bezei is ignored and no
		// arguments are bound.
		case 98:
			cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.AKTIV
					+ "='I' or " + myDbHelper.AKTIV + "='1' or "
					+ myDbHelper.AKTIV + "='2'", null, null, null,
					myDbHelper.BEZEICH);
			break;
		// Rows with Aktiv '2' only, without a name filter; rows with Fertig 1 are removed in the
		// loop.
		case 90:
			cursor = db.query(myDbHelper.TABLE_NAME, columns, myDbHelper.AKTIV
					+ "='2'", null, null, null, myDbHelper.BEZEICH);
			break;
		// Rows with Aktiv '1' or '2' whose name starts with bezei; the parentheses keep the OR
		// from taking in the LIKE condition.
		default:
			cursor = db.query(myDbHelper.TABLE_NAME, columns,
					"(" + myDbHelper.AKTIV + "='1' or " + myDbHelper.AKTIV
							+ "='2') and " + myDbHelper.BEZEICH + " like ?",
					whereArgs, null, null, myDbHelper.BEZEICH);
			break;
		}

		// When this branch is taken, the result is a list that holds one empty article instead of
		// an empty list.
		if (cursor.getColumnCount() == 0) {
			myArtikel datay = new myArtikel();
			myArtikelliste.add(datay);
			cursor.close();
			return myArtikelliste;

		} else {
			// Created once per call, outside the row loop, so the same formatter serves every row.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss.sss");
			while (cursor.moveToNext()) {
				// Starts as true for each row; the is switch and the Fertig check below can set it
				// to false, and only rows still true are added.
				boolean meldungokin = true;

				String idd = cursor.getString(cursor
						.getColumnIndex(myDbHelper.UID));
				String suchbegr2 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.SUCHBEGR2));
				String wgsuchbegr = cursor.getString(cursor
						.getColumnIndex(myDbHelper.WGSUCHBEGR));
				String bezeich = cursor.getString(cursor
						.getColumnIndex(myDbHelper.BEZEICH));
				String einheit = cursor.getString(cursor
						.getColumnIndex(myDbHelper.EINHEIT));

				String ldatum1 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LDATUM1));
				String lmhd1 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LMHD1));
				Float lmenge1 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.LMENGE1));

				String ldatum2 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LDATUM2));
				String lmhd2 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LMHD2));
				Float lmenge2 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.LMENGE2));
				String ldatum3 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LDATUM3));
				String lmhd3 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LMHD3));
				Float lmenge3 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.LMENGE3));

				int fertig = cursor.getInt(cursor
						.getColumnIndex(myDbHelper.FERTIG));
				String lief1 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LIEFERANT1));
				String lief2 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LIEFERANT2));
				String lief3 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LIEFERANT3));

				Float stkkh1 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKKH1));
				Float stkkh2 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKKH2));
				Float stkkh3 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKKH3));

				Float stkab1 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKAB1));
				Float stkab2 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKAB2));
				Float stkab3 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKAB3));

				Float kgkh1 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGKH1));
				Float kgkh2 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGKH2));
				Float kgkh3 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGKH3));

				Float kgab1 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGAB1));
				Float kgab2 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGAB2));
				Float kgab3 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGAB3));

				int inabh = cursor.getInt(cursor
						.getColumnIndex(myDbHelper.INABH));
				int inabh2 = cursor.getInt(cursor
						.getColumnIndex(myDbHelper.INABH2));
				int inabh3 = cursor.getInt(cursor
						.getColumnIndex(myDbHelper.INABH3));
				String info1 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.INFO1));
				String info2 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.INFO2));
				String info3 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.INFO3));
				String x2 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.AKTIV));

				// Each date starts as the current time and keeps it when the stored text does not
				// fit the pattern, so a bad value becomes "now" rather than an error.
				Date ldat1 = new Date();
				try {
					ldat1 = dateFormat.parse(ldatum1);
				} catch (ParseException e) {
				}
				Date lmdh1 = new Date();
				try {
					lmdh1 = dateFormat.parse(lmhd1);
				} catch (ParseException e) {
				}
				Date ldat2 = new Date();
				try {
					ldat2 = dateFormat.parse(ldatum2);
				} catch (ParseException e) {
				}
				Date lmdh2 = new Date();
				try {
					lmdh2 = dateFormat.parse(lmhd2);
				} catch (ParseException e) {
				}
				Date ldat3 = new Date();
				try {
					ldat3 = dateFormat.parse(ldatum3);
				} catch (ParseException e) {
				}
				Date lmhd3_1 = new Date();
				try {
					lmhd3_1 = dateFormat.parse(lmhd3);
				} catch (ParseException e) {
				}

				// Modes 1 to 4 keep only rows whose Wgsuchbegr equals one exact code, for example
				// mode 4 keeps "04" and drops "04-1". Any other mode keeps the row here.
				switch (is) {
				case (1):
					if (wgsuchbegr.equals("01") == false) {
						meldungokin = false;
					}
					break;
				case (2):
					if (wgsuchbegr.equals("01-1") == false) {
						meldungokin = false;
					}
					break;
				case (3):
					if (wgsuchbegr.equals("01-2") == false) {
						meldungokin = false;
					}
					break;
				case (4):
					if (wgsuchbegr.equals("04") == false) {
						meldungokin = false;
					}
					break;

				default:
					meldungokin = true;
				}

				// Ldatum fields receive the parsed Date objects, while the Lmhd fields receive the
				// raw strings read from the cursor.
				myArtikel data = new myArtikel();
				data.set_id(idd);
				data.setSuchbegr2(suchbegr2);
				data.setWgsuchbegr(wgsuchbegr);
				data.setBezeich(bezeich);
				data.setEinheit(einheit);

				data.setLdatum1(ldat1);
				data.setLmhd1(lmhd1);
				data.setLmenge1(lmenge1);
				data.setLdatum2(ldat2);
				data.setLmhd2(lmhd2);
				data.setLmenge2(lmenge2);
				data.setLdatum3(ldat3);
				data.setLmhd3(lmhd3);
				data.setLmenge3(lmenge3);

				data.setFertig(fertig);
				data.setLieferant1(lief1);
				data.setLieferant2(lief2);
				data.setLieferant3(lief3);

				data.setStkkh1(stkkh1);
				data.setStkkh2(stkkh2);
				data.setStkkh3(stkkh3);

				data.setStkab1(stkab1);
				data.setStkab2(stkab2);
				data.setStkab3(stkab3);

				data.setKgkh1(kgkh1);
				data.setKgkh2(kgkh2);
				data.setKgkh3(kgkh3);

				data.setKgab1(kgab1);
				data.setKgab2(kgab2);
				data.setKgab3(kgab3);

				data.setInabh(inabh);
				data.setInabh2(inabh2);
				data.setInabh3(inabh3);
				data.setInfo1(info1);
				data.setInfo2(info2);
				data.setInfo3(info3);
				// Every article gets the raw Aktiv value as its Aktivinfo, whatever the mode.
				data.setAktivinfo(x2);
				// Only mode 98 also copies Aktiv into the article's Aktiv field; in other modes
				// that field keeps whatever the new myArtikel starts with.
				if (is == 98)
					data.setAktiv(x2);

				// In mode 90 finished rows (Fertig 1) are dropped, so that mode lists rows with
				// Aktiv '2' that are not finished.
				if ((is == 90) & (data.getFertig() == 1))
					meldungokin = false;

				// A row dropped by a filter is not read again; the loop simply moves on to the
				// next cursor row.
				if (meldungokin == true)
					myArtikelliste.add(data);
			}
		}

		cursor.close();
		return myArtikelliste;
	}

	/**
	 * Returns every row whose Suchbegr2 equals the given key exactly, with no Aktiv filter, so
	 * rows of any Aktiv state are found.
	 */
	public ArrayList<myArtikel> getDataSuchbegr2(String suchbegr2,
			Context mycontext) {
		ArrayList<myArtikel> myArtikelliste = new ArrayList<myArtikel>();
		SQLiteDatabase db = myhelper.getWritableDatabase();
		// Aktiv is not selected here, so the returned articles never get setAktiv or setAktivinfo
		// called.
		String[] columns = { myDbHelper.UID, myDbHelper.SUCHBEGR2,
				myDbHelper.WGSUCHBEGR, myDbHelper.BEZEICH, myDbHelper.EINHEIT,
				myDbHelper.LIEFERANT1, myDbHelper.LIEFERANT2,
				myDbHelper.LIEFERANT3, myDbHelper.LDATUM1, myDbHelper.LMHD1,
				myDbHelper.LMENGE1, myDbHelper.LDATUM2, myDbHelper.LMHD2,
				myDbHelper.LMENGE2, myDbHelper.LDATUM3, myDbHelper.LMHD3,
				myDbHelper.LMENGE3, myDbHelper.STKKH1, myDbHelper.STKKH2,
				myDbHelper.STKKH3, myDbHelper.STKAB1, myDbHelper.STKAB2,
				myDbHelper.STKAB3, myDbHelper.KGKH1, myDbHelper.KGKH2,
				myDbHelper.KGKH3, myDbHelper.KGAB1, myDbHelper.KGAB2,
				myDbHelper.KGAB3, myDbHelper.INFO1, myDbHelper.INFO2,
				myDbHelper.INFO3, myDbHelper.FERTIG, myDbHelper.INABH,
				myDbHelper.INABH2, myDbHelper.INABH3, };

		// Exact match through a bound argument; unlike getData, no % is added.
		String[] whereArgs = { suchbegr2 };
		Cursor cursor = db.query(myDbHelper.TABLE_NAME, columns,
				myDbHelper.SUCHBEGR2 + " = ?", whereArgs, null, null,
				myDbHelper.SUCHBEGR2);
		// As in getData, this branch gives back a list with one empty article.
		if (cursor.getColumnCount() == 0)
		{
			myArtikel mydatax = new myArtikel();
			myArtikelliste.add(mydatax);
			cursor.close();
			return myArtikelliste;
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss.sss");
			while (cursor.moveToNext()) {
				String idd = cursor.getString(cursor
						.getColumnIndex(myDbHelper.UID));
				String suchbegr2x = cursor.getString(cursor
						.getColumnIndex(myDbHelper.SUCHBEGR2));
				String wgsuchbegr = cursor.getString(cursor
						.getColumnIndex(myDbHelper.WGSUCHBEGR));
				String bezeich = cursor.getString(cursor
						.getColumnIndex(myDbHelper.BEZEICH));
				String einheit = cursor.getString(cursor
						.getColumnIndex(myDbHelper.EINHEIT));

				String ldatum1 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LDATUM1));
				String lmhd1 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LMHD1));
				Float lmenge1 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.LMENGE1));
				String ldatum2 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LDATUM2));
				String lmhd2 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LMHD2));
				Float lmenge2 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.LMENGE2));
				String ldatum3 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LDATUM3));
				String lmhd3 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LMHD3));
				Float lmenge3 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.LMENGE3));
				int fertig = cursor.getInt(cursor
						.getColumnIndex(myDbHelper.FERTIG));

				String lief1 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LIEFERANT1));
				String lief2 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LIEFERANT2));
				String lief3 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.LIEFERANT3));

				Float stkkh1 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKKH1));
				Float stkkh2 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKKH2));
				Float stkkh3 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKKH3));

				Float stkab1 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKAB1));
				Float stkab2 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKAB2));
				Float stkab3 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.STKAB3));

				Float kgkh1 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGKH1));
				Float kgkh2 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGKH2));
				Float kgkh3 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGKH3));

				Float kgab1 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGAB1));
				Float kgab2 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGAB2));
				Float kgab3 = cursor.getFloat(cursor
						.getColumnIndex(myDbHelper.KGAB3));

				int inabh = cursor.getInt(cursor
						.getColumnIndex(myDbHelper.INABH));
				int inabh2 = cursor.getInt(cursor
						.getColumnIndex(myDbHelper.INABH2));
				int inabh3 = cursor.getInt(cursor
						.getColumnIndex(myDbHelper.INABH3));
				String info1 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.INFO1));
				String info2 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.INFO2));
				String info3 = cursor.getString(cursor
						.getColumnIndex(myDbHelper.INFO3));

				Date ldat1 = new Date();
				try {
					ldat1 = dateFormat.parse(ldatum1);
				} catch (ParseException e) {
				}
				Date lmdh1 = new Date();
				try {
					lmdh1 = dateFormat.parse(lmhd1);
				} catch (ParseException e) {
				}
				Date ldat2 = new Date();
				try {
					ldat2 = dateFormat.parse(ldatum2);
				} catch (ParseException e) {
				}
				Date lmdh2 = new Date();
				try {
					lmdh2 = dateFormat.parse(lmhd2);
				} catch (ParseException e) {
				}
				Date ldat3 = new Date();
				try {
					ldat3 = dateFormat.parse(ldatum3);
				} catch (ParseException e) {
				}
				Date lmhd3_1 = new Date();
				try {
					lmhd3_1 = dateFormat.parse(lmhd3);
				} catch (ParseException e) {
				}

				// Fills the article the same way getData does, with parsed dates for Ldatum and
				// raw text for Lmhd.
				myArtikel data = new myArtikel();
				data.set_id(idd);
				data.setSuchbegr2(suchbegr2x);
				data.setWgsuchbegr(wgsuchbegr);
				data.setBezeich(bezeich);
				data.setEinheit(einheit);
				data.setLdatum1(ldat1);
				data.setLmhd1(lmhd1);
				data.setLmenge1(lmenge1);
				data.setLdatum2(ldat2);
				data.setLmhd2(lmhd2);
				data.setLmenge2(lmenge2);
				data.setLdatum3(ldat3);
				data.setLmhd3(lmhd3);
				data.setLmenge3(lmenge3);
				data.setFertig(fertig);
				data.setLieferant1(lief1);
				data.setLieferant2(lief2);
				data.setLieferant3(lief3);

				data.setStkkh1(stkkh1);
				data.setStkkh2(stkkh2);
				data.setStkkh3(stkkh3);

				data.setStkab1(stkab1);
				data.setStkab2(stkab2);
				data.setStkab3(stkab3);

				data.setKgkh1(kgkh1);
				data.setKgkh2(kgkh2);
				data.setKgkh3(kgkh3);

				data.setKgab1(kgab1);
				data.setKgab2(kgab2);
				data.setKgab3(kgab3);

				data.setInabh(inabh);
				data.setInabh2(inabh2);
				data.setInabh3(inabh3);
				data.setInfo1(info1);
				data.setInfo2(info2);
				data.setInfo3(info3);
				// Every matching row is added; there is no mode filter in this method.
				myArtikelliste.add(data);
			}
			cursor.close();
			return myArtikelliste;
		}
	}

	/**
	 * Removes every row with the given Suchbegr2 and returns how many rows were deleted, which is
	 * 0 when none matched.
	 */
	public int delete(String suchbegr2) {
		SQLiteDatabase db = myhelper.getWritableDatabase();
		String[] whereArgs = { suchbegr2 };
		int count = db.delete(myDbHelper.TABLE_NAME, myDbHelper.SUCHBEGR2
				+ " = ?", whereArgs);
		return count;
	}

	/**
	 * A null where clause removes every row; the table and its columns stay in place.
	 */
	public int deleteall() {
		SQLiteDatabase db = myhelper.getWritableDatabase();
		int count = db.delete(myDbHelper.TABLE_NAME, null, null);
		return count;
	}

	/**
	 * Adds the Aktiv column for tables created before it existed. When the column is already there
	 * SQLite rejects the ALTER, and the empty catch makes the call a no-op, so it can run on every
	 * start.
	 */
	public void Dbaktualisieren(Context mycontext) {
		SQLiteDatabase db = myhelper.getWritableDatabase();
		try {
			// The table name is written out here rather than taken from TABLE_NAME, so renaming
			// the table needs both places changed.
			db.execSQL("ALTER TABLE myArtikel" + " ADD COLUMN "
					+ myDbHelper.AKTIV + " VARCHAR(1);");
		} catch (Exception e) {
		}
	}

	/**
	 * Owns the schema: the column name constants used by the adapter, the create and drop
	 * statements, and the create and upgrade hooks that SQLiteOpenHelper calls while
	 * getWritableDatabase opens the file.
	 */
	static class myDbHelper extends SQLiteOpenHelper {

		// fields
		private static final String UID = "_id"; // interner index
		/**
		 * Key column for updateGesamt, updateAktiv, delete and getDataSuchbegr2; the schema gives
		 * it no UNIQUE constraint, so duplicates are possible.
		 */
		private static final String SUCHBEGR2 = "Suchbegr2";
		private static final String WGSUCHBEGR = "Wgsuchbegr";
		private static final String BEZEICH = "Bezeich";
		private static final String EINHEIT = "Einheit";

		private static final String LIEFERANT1 = "Lieferant1";
		private static final String LIEFERANT2 = "Lieferant2";
		private static final String LIEFERANT3 = "Lieferant3";

		private static final String LDATUM1 = "Ldatum1";
		private static final String LMHD1 = "Lmhd1";
		private static final String LMENGE1 = "Lmenge1";

		private static final String LDATUM2 = "Ldatum2";
		private static final String LMHD2 = "Lmhd2";
		private static final String LMENGE2 = "Lmenge2";

		private static final String LDATUM3 = "Ldatum3";
		private static final String LMHD3 = "Lmhd3";
		private static final String LMENGE3 = "Lmenge3";

		private static final String STKKH1 = "Stkkh1";
		private static final String STKKH2 = "Stkkh2";
		private static final String STKKH3 = "Stkkh3";

		private static final String STKAB1 = "Stkab1";
		private static final String STKAB2 = "Stkab2";
		private static final String STKAB3 = "Stkab3";

		private static final String KGKH1 = "Kgkh1";
		private static final String KGKH2 = "Kgkh2";
		private static final String KGKH3 = "Kgkh3";

		private static final String KGAB1 = "Kgab1";
		private static final String KGAB2 = "Kgab2";
		private static final String KGAB3 = "Kgab3";

		private static final String INABH = "Inabh";
		private static final String INABH2 = "Inabh2";
		private static final String INABH3 = "Inabh3";
		private static final String FERTIG = "Fertig";
		private static final String INFO1 = "Info1";
		private static final String INFO2 = "Info2";
		private static final String INFO3 = "Info3";
		/**
		 * Text flag of one character; getData compares it with 'I', '1' and '2'.
		 */
		private static final String AKTIV = "Aktiv";

		// database declaration
		private static final String DATABASE_NAME = "myEISHKENDB";
		/**
		 * Used by every query here; Dbaktualisieren spells the same name as a literal.
		 */
		private static final String TABLE_NAME = "myArtikel";

		/**
		 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops
		 * the table and every row in it.
		 */
		private static final int DATABASE_Version = 1;
		/**
		 * SQLite does not enforce the VARCHAR lengths or DECIMAL precision given here; they only
		 * set each column's type affinity.
		 */
		private static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_NAME
				+ " ("
				+ UID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SUCHBEGR2
				+ " VARCHAR(25) ,"
				+ WGSUCHBEGR
				+ " VARCHAR(12) ,"
				+ BEZEICH
				+ " VARCHAR(80),"
				+ EINHEIT
				+ " VARCHAR(6),"
				+ FERTIG
				+ " INTEGER(1),"
				+ INABH
				+ " INTEGER(1),"
				+ INABH2
				+ " INTEGER(1) ,"
				+ INABH3
				+ " INTEGER(1),"
				+ LIEFERANT1
				+ " VARCHAR(50) ,"
				+ LIEFERANT2
				+ " VARCHAR(50) ,"
				+ LIEFERANT3
				+ " VARCHAR(50),"
				+ LDATUM1
				+ " TEXT ,"
				+ LMHD1
				+ " TEXT ,"
				+ LMENGE1
				+ " DECIMAL(13,3),"
				+ LDATUM2
				+ " TEXT ,"
				+ LMHD2
				+ " TEXT ,"
				+ LMENGE2
				+ " DECIMAL(13,3),"
				+ LDATUM3
				+ " TEXT ,"
				+ LMHD3
				+ " TEXT ,"
				+ LMENGE3
				+ " DECIMAL(13,3),"
				+ STKKH1
				+ " DECIMAL(13,2) ,"
				+ STKKH2
				+ " DECIMAL(13,2) ,"
				+ STKKH3
				+ " DECIMAL(13,2),"
				+ STKAB1
				+ " DECIMAL(13,2) ,"
				+ STKAB2
				+ " DECIMAL(13,2) ,"
				+ STKAB3
				+ " DECIMAL(13,2),"
				+ KGKH1
				+ " DECIMAL(13,3) ,"
				+ KGKH2
				+ " DECIMAL(13,3) ,"
				+ KGKH3
				+ " DECIMAL(13,3),"
				+ AKTIV
				+ " VARCHAR(1) ,"
				+ INFO1
				+ " VARCHAR(25) ,"
				+ INFO2
				+ " VARCHAR(25) ,"
				+ INFO3
				+ " VARCHAR(25),"
				+ KGAB1
				+ " DECIMAL(13,3) ,"
				+ KGAB2 + " DECIMAL(13,3) ," + KGAB3 + " DECIMAL(13,3));";
		/**
		 * Identical to CREATE_TABLE apart from IF NOT EXISTS, which lets Tabellepruefen run on a
		 * database that already holds the table without raising an error.
		 */
		private static final String CREATE_TABLE2 = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME
				+ " ("
				+ UID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SUCHBEGR2
				+ " VARCHAR(25) ,"
				+ WGSUCHBEGR
				+ " VARCHAR(12) ,"
				+ BEZEICH
				+ " VARCHAR(80),"
				+ EINHEIT
				+ " VARCHAR(6),"
				+ FERTIG
				+ " INTEGER(1),"
				+ INABH
				+ " INTEGER(1),"
				+ INABH2
				+ " INTEGER(1) ,"
				+ INABH3
				+ " INTEGER(1),"
				+ LIEFERANT1
				+ " VARCHAR(50) ,"
				+ LIEFERANT2
				+ " VARCHAR(50) ,"
				+ LIEFERANT3
				+ " VARCHAR(50),"
				+ LDATUM1
				+ " TEXT ,"
				+ LMHD1
				+ " TEXT ,"
				+ LMENGE1
				+ " DECIMAL(13,3),"
				+ LDATUM2
				+ " TEXT ,"
				+ LMHD2
				+ " TEXT ,"
				+ LMENGE2
				+ " DECIMAL(13,3),"
				+ LDATUM3
				+ " TEXT ,"
				+ LMHD3
				+ " TEXT ,"
				+ LMENGE3
				+ " DECIMAL(13,3),"
				+ STKKH1
				+ " DECIMAL(13,2) ,"
				+ STKKH2
				+ " DECIMAL(13,2) ,"
				+ STKKH3
				+ " DECIMAL(13,2),"
				+ STKAB1
				+ " DECIMAL(13,2) ,"
				+ STKAB2
				+ " DECIMAL(13,2) ,"
				+ STKAB3
				+ " DECIMAL(13,2),"
				+ KGKH1
				+ " DECIMAL(13,3) ,"
				+ KGKH2
				+ " DECIMAL(13,3) ,"
				+ KGKH3
				+ " DECIMAL(13,3),"
				+ AKTIV
				+ " VARCHAR(1) ,"
				+ INFO1
				+ " VARCHAR(25) ,"
				+ INFO2
				+ " VARCHAR(25) ,"
				+ INFO3
				+ " VARCHAR(25),"
				+ KGAB1
				+ " DECIMAL(13,3) ,"
				+ KGAB2 + " DECIMAL(13,3) ," + KGAB3 + " DECIMAL(13,3));";

		/**
		 * IF EXISTS keeps the drop from failing when the table is already gone.
		 */
		private static final String DROP_TABLE = "DROP TABLE IF EXISTS "
				+ TABLE_NAME;

		/**
		 * Kept only so the error handlers can show a Toast.
		 */
		private Context context;

		/**
		 * The null argument selects the default cursor factory; the name and version decide which
		 * file is opened and when onUpgrade runs.
		 */
		public myDbHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_Version);
			this.context = context;
		}

		/**
		 * Called by SQLiteOpenHelper only when the database file is new; an error is shown as a
		 * Toast and swallowed, so the adapter goes on without the table until Tabellepruefen
		 * creates it.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

			try {

				db.execSQL(CREATE_TABLE);

			} catch (Exception e) {

				Toast.makeText(context, " " + e, Toast.LENGTH_LONG).show();

			}

		}

		/**
		 * Called by the adapter's constructor after opening; it repeats table creation in the IF
		 * NOT EXISTS form and shows any failure as a Toast instead of throwing.
		 */
		public void Tabellepruefen(SQLiteDatabase db) {

			try {

				db.execSQL(CREATE_TABLE2);

			} catch (Exception e) {

				Toast.makeText(context, " " + e, Toast.LENGTH_LONG).show();

			}
		}

		/**
		 * Runs when the stored version differs from DATABASE_Version; it drops and recreates the
		 * table, so every stored article is lost.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			try {

				Toast.makeText(context, "OnUpgrade", Toast.LENGTH_LONG).show();
				// The drop must come before onCreate, because the plain CREATE TABLE there fails
				// when the table still exists.
				db.execSQL(DROP_TABLE);
				onCreate(db);

			} catch (Exception e) {

				Toast.makeText(context, " " + e, Toast.LENGTH_LONG).show();

			}

		}

	}

}

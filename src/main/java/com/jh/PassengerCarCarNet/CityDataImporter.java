/*
 * Fills the `city` table behind `CityDbHelper` from the `city.plist` asset, and does nothing when
 * `hasCityData` reports that rows already exist. `run` parses the asset with SAX into
 * `PlistParser`. The result is a list of maps from a province name to a list of city names. One
 * row per city is inserted inside a single transaction. Parse and I/O errors are printed and end
 * the import, and the `finally` block closes the writable database.
 */
package com.jh.PassengerCarCarNet;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.db.CityDbHelper;
import app.util.PlistParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

// Fills the city table from the bundled plist when it has no data yet.
class CityDataImporter implements Runnable {
    /**
     * Used as the `Context` for `CityDbHelper` and as the source of the asset manager.
     */
    final PassengerCarApplication application;

    CityDataImporter(PassengerCarApplication paramPassengerCarApplication) {
        application = paramPassengerCarApplication;
    }

    @Override
    public void run() {
        SAXParserFactory localSAXParserFactory = SAXParserFactory.newInstance();
        // PlistParser matches element local names, which a parser fills only when namespace aware.
        localSAXParserFactory.setNamespaceAware(true);
        CityDbHelper localCityDbHelper = new CityDbHelper(application);
        SQLiteDatabase localSQLiteDatabase;
        // Skipping when rows exist means a later run adds no second copy of the cities.
        if (!localCityDbHelper.hasCityData()) {
        	localSQLiteDatabase = localCityDbHelper.getWritableDatabase();
        	try {
        		// All inserts share one transaction, so they are committed together only once
        		// `setTransactionSuccessful` is reached.
        		localSQLiteDatabase.beginTransaction();
        		SAXParser localSAXParser = localSAXParserFactory
						.newSAXParser();
        		PlistParser localPlistParser = new PlistParser();
        		InputStream localInputStream = application
						.getAssets().open("city.plist");
        		localSAXParser.parse(localInputStream, localPlistParser);
        		List localList = localPlistParser.getResult();
        		ContentValues localContentValues = new ContentValues();
        		// Example: a map entry from province P to [a, b] yields two rows, (P, a) and (P,
        		// b).
        		for (int n = 0; n < localList.size(); n++) {
        			Iterator localIterator = ((HashMap) localList.get(n))
							.entrySet().iterator();
					while (localIterator.hasNext()) {
						Map.Entry localEntry = (Map.Entry) localIterator.next();
						String str = (String) localEntry.getKey();
						List localList1 = (List) localEntry.getValue();
						for (int i1 = 0; i1 < localList1.size(); i1++) {
							// One `ContentValues` is reused for every row, so it is cleared first.
							localContentValues.clear();
							localContentValues.put("provinceName", str);
							localContentValues.put("cityName",
									(String) localList1.get(i1));
							localSQLiteDatabase.insert("city", null,
									localContentValues);
						}
					}
				}
        		localSQLiteDatabase.setTransactionSuccessful();
        		localSQLiteDatabase.endTransaction();
        	}
			catch (ParserConfigurationException localParserConfigurationException) {
				localParserConfigurationException.printStackTrace();
				return;
			}
			catch (SAXException localSAXException) {
				localSAXException.printStackTrace();
				return;
			}
			catch (IOException localIOException) {
				localIOException.printStackTrace();
				return;
			} finally {
				localSQLiteDatabase.close();
			}
        }
    }

}

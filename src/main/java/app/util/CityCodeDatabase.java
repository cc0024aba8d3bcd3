/*
 * Maps a place name to a code from the gb2260 table of an SQLite file. The first time openDatabase
 * runs it copies databases/city.sqlite out of the assets into the files directory; after that it
 * opens the copy directly. queryCityCode returns "" until the shared handle is open, and also when
 * no name matches.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityCodeDatabase {
    static SQLiteDatabase database;   
    static String databasePath = PassengerCarApplication.getInstance().getFilesDir().getPath()+File.separator+"CityCodeDatabase.sqlite";
    
    /**
     * 
     * @param cityName
     * @return 市代码或者县代码
     */
    public static String queryCityCode(String cityName)
    {
    	String cityCode="";
    	if(database!=null)
    	{
	        // Matches any name containing cityName and returns the id column of the first row. An
	        // empty cityName gives the pattern "%%", which matches every row.
	        Cursor cursor = database.rawQuery("SELECT * FROM gb2260 WHERE name LIKE ?", new String[]{"%"+cityName+"%"});
	        if(cursor!=null&&cursor.getCount()>0)
	        {
	        	cursor.moveToFirst();
	        	cityCode=cursor.getString(cursor.getColumnIndex("id"));
	        }
	        cursor.close();
	    }
        return cityCode;
    }
    
    public static void openDatabase(Context context)
    {
    	File file = new File(databasePath);
		if(file.exists())
		{	
			database = SQLiteDatabase.openOrCreateDatabase(file, null);
		}else
		{
			
			InputStream is;
			try {
				is = context.getAssets().open("databases/city.sqlite");
				FileOutputStream fos = new  FileOutputStream( databasePath); 
				int i = -1; 
				byte[] buffer = new byte[1024]; 
				while((i=is.read(buffer))>0 ) 
				{ 
				 fos.write(buffer,0,i); 
				} 
				fos.flush(); 
				fos.close(); 
				is.close(); 
				// Reopens through the exists branch now that the copy is on disk.
				openDatabase(context);
			} catch (IOException e) {
				e.printStackTrace();
				// If copying fails the database stays null and queries return empty results; the
				// partial copy is removed, so the next call copies the asset again.
				file.delete();
				Toast.makeText(context, "存取城市列表发生错误", Toast.LENGTH_SHORT).show();
			} 
			
			
		}
	}
}

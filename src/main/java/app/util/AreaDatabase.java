/*
 * Looks up area records in an SQLite file kept in the app's files directory, copying it there from
 * the bundled asset mArea.db the first time openDatabase runs. openDatabase must run before the
 * queries. Until it succeeds the shared static handle is null, so queryAreaId returns "" and
 * getAllAreas returns an empty list.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

import com.jh.PassengerCarCarNet.entity.AreaItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AreaDatabase {
    static SQLiteDatabase database;   
    /**
     * Computed once when the class loads, from PassengerCarApplication.getInstance(), and used
     * both as the copy target and as the file that is opened.
     */
    static String databasePath = PassengerCarApplication.getInstance().getFilesDir().getPath()+File.separator+"mArea.db";
    
    /**
     * 
     * @param areaName
     * @return 地区id
     */
    public static String queryAreaId(String areaName)
    {
    	String cityCode="";
    	if(database!=null)
    	{
	        // This is a substring match, so a partial name matches; when several rows match, only
	        // the first row the cursor returns is used.
	        Cursor cursor = database.rawQuery("SELECT * FROM area WHERE areaname LIKE ?", new String[]{"%"+areaName+"%"});
	        if(cursor!=null&&cursor.getCount()>0)
	        {
	        	cursor.moveToFirst();
	        	cityCode=cursor.getString(cursor.getColumnIndex("areaid"));
	        }
	        cursor.close();
	    }
        return cityCode;
    }
    
    public static List<AreaItem> getAllAreas()
    {
    	List<AreaItem> areas;
    	if(database!=null)
    	{
	        Cursor cursor = database.rawQuery("SELECT * FROM area", null);
	        areas= new ArrayList<AreaItem>();
	        while (cursor.moveToNext()) {
	        	// Column 1 is passed first and column 0 second, so this depends on the table's
	        	// column order matching the AreaItem constructor's argument order.
	        	areas.add(new AreaItem(cursor.getString(1),cursor.getString(0)));
	        }
	        cursor.close();
	    }else
	    {
	    	areas= new ArrayList<AreaItem>();
	    }
        return areas;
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
				is = context.getAssets().open("mArea.db");
				FileOutputStream fos = new  FileOutputStream( databasePath); 
				int i = -1; 
				byte[] buffer = new byte[1024]; 
				// A partial copy left by a failure here is removed, so the next call copies the
				// asset again.
				while((i=is.read(buffer))>0 ) 
				{ 
				 fos.write(buffer,0,i); 
				} 
				fos.flush(); 
				fos.close(); 
				is.close(); 
				// Calls itself once more; the file now exists, so the second call takes the open
				// branch.
				openDatabase(context);
			} catch (IOException e) {
				e.printStackTrace();
				file.delete();
				Toast.makeText(context, "存取城市列表发生错误", Toast.LENGTH_SHORT).show();
			} 
			
			
		}
	}
}

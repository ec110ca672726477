package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Database manager.
 */
public class TableManager {

	/**
	 * Every table method calls dbHelper directly, so initDbHelper must have run first.
	 */
	private static DatabaseHelper dbHelper = null;
	
	static Context context;
	
	private static int defaultFreeVipNum = 3;
	private static String defaultFreeVipDate = "2014-08-01";
	    
	// Initialization
	public static void initDbHelper() {
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper();
		}
	}

	// Save the free vip number
	public static void saveFreeVipNum(int dayNum) {
		if (UserInfo2.getUserId() == null || UserInfo2.getUserId().isEmpty()) {
			return;
		}
		AppUtils.savePreference("FREE_VIP_NUM" + UserInfo2.getUserId(), String.valueOf(dayNum));
	}

	// Save the free vip date
	public static void saveFreeVipData(String date) {
		if (UserInfo2.getUserId() == null || UserInfo2.getUserId().isEmpty()) {
			return;
		}
		AppUtils.savePreference("FREE_VIP_DATA" + UserInfo2.getUserId(), date);
	}
	
	// Save the payment status
	public static void savePayMark(boolean paid) {
		if (paid) {
			// isPaid treats only "1" as paid, so once "2" is stored isPaid returns false.
			AppUtils.savePreference("PAY_MARK" + UserInfo2.getUserId(), "2");
		} else {
			if (isPaid()) {
				AppUtils.savePreference("PAY_MARK" + UserInfo2.getUserId(), "2");
			}
		}
	}
	
	/**
	 * @param tableName
	 *            table name
	 * @param tableColomns
	 *            table columns(tableColomns[0] always primary key)
	 * @return true if the parameters are valid
	 */
	public static boolean createTable(String tableName, String[] tableColomns) {
		boolean ret = false;
		// Prepare the parameters
		if (tableName == null || tableName.equals("") || tableColomns == null
				|| tableColomns.length == 0) {
			return ret;
		}
		// Assemble the SQL statement
		String createSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(";
		// Covers every column except the last, which is appended afterwards so the statement
		// closes with ");" instead of ", ".
		for (int i=0;i<tableColomns.length-1;i++) {
			createSql += tableColomns[i];
			if (i == 0) {
				createSql += " text primary key, ";
			} else {
				createSql += " text, ";
			}
		}
		createSql += tableColomns[tableColomns.length - 1];
		// With one column, that column is both first and last, so it takes the primary key here.
		if (0==(tableColomns.length-1)) {
			createSql += " text primary key);";
		}else {
			createSql += " text);";
		}

		// Create table
		SQLiteDatabase writableDb = null;
		try {
			// Each call opens the database and closes it in finally.
			writableDb = dbHelper.getWritableDatabase();
			Logger.log("/--> CREATE_TABLE");
			writableDb.execSQL(createSql);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log("[createTable]" + e.toString());
		} finally {
			if (writableDb != null) {
				writableDb.close();
			}
		}
		ret = true;

		return ret;
	}

	/**
	 * @param pTableName
	 *            table name
	 * @param pColomns
	 *            columns to load
	 * @param pWhereColomns
	 *            load rows whose "pWhereColomns" is equals to "pWhereValues"
	 * @param pWhereValues
	 *            values of the where columns
	 * @return rows as String[], or null on invalid parameters or error
	 */
	public static List queryTableData(String pTableName, String[] pColomns, String[] pWhereColomns,
			String[] pWhereValues) {
		// Each row is a String[] in pColomns order. The result is an empty list when nothing
		// matches, and null on bad parameters or any exception, including a missing table.
		Logger.log("/--> loadTableData ");
		List loadTableDataArray = new ArrayList();

		// Prepare the parameters
		if (pTableName == null || pTableName.equals("") || pColomns == null
				|| pColomns.length == 0) {
			loadTableDataArray = null;
			return loadTableDataArray;
		}

		// Assemble the select statement
		String sqlString = null;
		String[] sqlArgs = null;
		// The filter applies only when both arrays are non-empty; otherwise all rows are read.
		// {"a","b"} gives "a=? and b=?". Values pair with columns by index, extra values are
		// ignored, and a null value is bound as the text "null".
		if (pWhereColomns != null && pWhereColomns.length != 0 && pWhereValues != null
				&& pWhereValues.length != 0) {

			sqlString = "";
			sqlArgs = new String[pWhereColomns.length];
			for (int iIndex = 0; iIndex < pWhereColomns.length - 1; iIndex++) {
				sqlString += pWhereColomns[iIndex] + "=?" + " and ";
				sqlArgs[iIndex] = String.valueOf(pWhereValues[iIndex]);
			}
			sqlString += pWhereColomns[pWhereColomns.length - 1];
			sqlString += "=?";
			sqlArgs[pWhereColomns.length - 1] = String.valueOf(pWhereValues[pWhereColomns.length - 1]);
		}

		// Query the data
		SQLiteDatabase writableDb = null;
		try {
			writableDb = dbHelper.getWritableDatabase();
			Cursor ret =writableDb.query(pTableName, pColomns, sqlString, sqlArgs, null,
					null, null);
			// Transform the data
			ret.moveToFirst();
			int rowIndex = 0;
			// The count check covers an empty cursor, where moveToFirst has no row; the loop ends
			// when moveToNext fails.
			while (ret.getCount() > 0) {
				String[] rowData = new String[pColomns.length];
				for (int iIndex = 0; iIndex < rowData.length; iIndex++) {
					// Columns are looked up by name, so each row follows the order of pColomns,
					// not the table's order.
					rowData[iIndex] = ret.getString(ret.getColumnIndex(pColomns[iIndex]));
				}
				loadTableDataArray.add(rowData);
				rowIndex++;
				if (!ret.moveToNext()) {
					break;
				}
			}
			ret.close();

		} catch (Exception e) {
			Logger.log("[loadTableData]." + e.toString());
			loadTableDataArray = null;
		} finally {
			if (writableDb != null) {
				writableDb.close();
			}
		}
		return loadTableDataArray;
	}

	/**
	 * @param pTableName
	 *            table name
	 * @param pWhereColomns
	 *            delete whose "pWhereColomns" is equals to "pWhereValues"
	 * @param pWhereValues
	 *            values of the where columns
	 * @return true if the parameters are valid
	 */
	public static boolean deleteTableData(String pTableName, String[] pWhereColomns,
			String[] pWhereValues) {
		boolean ret = false;
		Logger.log("/--> delTableData ");

		if (pTableName == null || pTableName.equals("") || pWhereColomns == null
				|| pWhereColomns.length == 0 || pWhereValues == null
				|| pWhereValues.length == 0) {
			return ret;
		}

		// Delete a row
		String sqlString = "";
		String[] sqlArgs = new String[pWhereColomns.length];
		for (int iIndex = 0; iIndex < pWhereColomns.length - 1; iIndex++) {
			sqlString += pWhereColomns[iIndex] + "=?" + " and ";
			sqlArgs[iIndex] = String.valueOf(pWhereValues[iIndex]);
		}
		sqlString += pWhereColomns[pWhereColomns.length - 1];
		sqlString += "=?";
		sqlArgs[pWhereColomns.length - 1] = String.valueOf(pWhereValues[pWhereColomns.length - 1]);

		Logger.log("sqlString is : " + sqlString);

		SQLiteDatabase writableDb = null;
		try {
			writableDb = dbHelper.getWritableDatabase();
			writableDb.delete(pTableName, sqlString, sqlArgs);
		} catch (Exception e) {
		} finally {
			if (writableDb != null) {
				writableDb.close();
			}
		}
		ret = true;

		return ret;
	}

	/**
	 * @param pTableName
	 *            table name
	 * @param pInsertColomns
	 *            table columns(colomns[0] always primary key)
	 * @return false if the parameters are invalid or the insert failed without update
	 */
	public static boolean insertTableData(String pTableName, String[] pInsertColomns,
			String[] pInsertValues, boolean pUpdateIfExist) {

		boolean ret = false;
		Logger.log("/--> insertTableData ");

		// Prepare the parameters
		if (pTableName == null || pTableName.equals("") || pInsertColomns == null
				|| pInsertColomns.length == 0 || pInsertValues == null
				|| pInsertValues.length == 0) {
			return ret;
		}

		SQLiteDatabase writableDb = null;
		try {
			writableDb = dbHelper.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			for (int iIndex = 0; iIndex < pInsertColomns.length; iIndex++) {
				initialValues.put(pInsertColomns[iIndex], pInsertValues[iIndex]);
			}
			long returnIndex = writableDb.insert(pTableName, null, initialValues);
			Logger.log("insert return value is : " + returnIndex);
			if (returnIndex == -1) { // Insert fail
				// The update targets the row whose first column, the primary key, equals the first
				// value. It reuses all columns, including the key.
				if (pUpdateIfExist == true) { // If exist,update
					String sqlWhereColumn[] = new String[1];
					sqlWhereColumn[0] = pInsertColomns[0];
					String sqlWhereValue[] = new String[1];
					sqlWhereValue[0] = pInsertValues[0];
					return updateTableData(pTableName, pInsertColomns, pInsertValues,
							sqlWhereColumn, sqlWhereValue);
				} else {
					return ret;
				}
			}

		} catch (Exception e) {
			Logger.log("/--> insertTableData:" + e.getMessage());
		} finally {
			if (writableDb != null) {
				writableDb.close();
			}
		}
		// Logged exceptions still end here with true.
		ret = true;
		return ret;
	}

	/**
	 * @param pTableName
	 *            table name
	 * @param pUpdateColomns
	 *            table columns
	 * @param pUpdateValues
	 *            update values
	 * @param pWhereColomns
	 *            update whose "pWhereColomns" is equals to "pWhereValues"
	 * @param pWhereValues
	 *            values of the where columns
	 * @return true if the parameters are valid
	 */
	public static boolean updateTableData(String pTableName, String[] pUpdateColomns,
			String[] pUpdateValues, String[] pWhereColomns, String[] pWhereValues) {

		boolean ret = false;
		Logger.log("/--> updateTableData ");

		// Prepare the parameters
		if (pTableName == null || pTableName.equals("") || pUpdateColomns == null
				|| pUpdateColomns.length == 0 || pUpdateValues == null
				|| pUpdateValues.length == 0 || pWhereColomns == null
				|| pWhereColomns.length == 0 || pWhereValues == null
				|| pWhereValues.length == 0) {
			return ret;
		}

		// Assemble the conditional string
		String sqlString = "";
		String[] sqlArgs = new String[pWhereColomns.length];
		for (int iIndex = 0; iIndex < pWhereColomns.length - 1; iIndex++) {
			sqlString += pWhereColomns[iIndex] + "=?" + " and ";
			sqlArgs[iIndex] = String.valueOf(pWhereValues[iIndex]);
		}
		sqlString += pWhereColomns[pWhereColomns.length - 1];
		sqlString += "=?";
		sqlArgs[pWhereColomns.length - 1] = String.valueOf(pWhereValues[pWhereColomns.length - 1]);
		Logger.log("sqlString is : " + sqlString);

		// Update the data
		SQLiteDatabase writableDb = null;
		try {
			writableDb = dbHelper.getWritableDatabase();
			ContentValues updateValues = new ContentValues();
			for (int iIndex = 0; iIndex < pUpdateColomns.length; iIndex++) {
				updateValues.put(pUpdateColomns[iIndex], pUpdateValues[iIndex]);
			}
			writableDb.update(pTableName, updateValues, sqlString, sqlArgs);
		} catch (Exception e) {
			Logger.log("[updateTableData]" + e.toString());
		} finally {
			if (writableDb != null) {
				writableDb.close();
			}
		}
		ret = true;

		return ret;
	}

	/**
	 * Create the setting table.
	 */
	public static void initSettingTable() {
		String settingTableColomns[] = {"id", "sound_enabled", 
				"autologin_enabled", "animate_enabled", 
				"shake_enabled", "sound_volume", 
				"music_volume"};
		 
		if (queryTableData("setting_table", settingTableColomns
				, null, null) == null) {
			
			if (createTable("setting_table", settingTableColomns)) {
				// These values line up with settingTableColomns by position.
				String settingValues[] = {"1", "true", "true", "true", "false", "50", "50"};
				insertTableData("setting_table", settingTableColomns, settingValues, false);
			}
		}
	}
	
	public static void setContext(Context newContext) {
		context = newContext;
	}

	/**
	 * A reset happens only when the current year is later, or the year is the same and the month
	 * is later. For example, a stored "2014-08-01" and a current date in September 2014 give month
	 * 8 > 7. Date.getYear counts from 1900 and getMonth from 0, so comparing both fields stays
	 * valid. The resulting values are always copied into the user config.
	 */
	public static void refreshFreeVip() {
		Date oldDate = AppUtils.parseDate(getFreeVipData());
		int oldYear = oldDate.getYear();
		int oldMonth = oldDate.getMonth();

		Date nowDate = new Date();
		int nowYear = nowDate.getYear();
		int nowMonth = nowDate.getMonth();

		if (nowYear > oldYear) { // Reset to default value if it's in a new
									// year
			saveFreeVipNum(TableManager.defaultFreeVipNum);
			saveFreeVipData(AppUtils.formatDate(nowDate));
		} else if (nowYear == oldYear) {
			if (nowMonth > oldMonth) { // Reset to default value if it's in a
										// new
										// month
				saveFreeVipNum(TableManager.defaultFreeVipNum);
				saveFreeVipData(AppUtils.formatDate(nowDate));
			}
		}
		MainState.getInstance().getResult().setFreeVipNum(getFreeVipNum());
		MainState.getInstance().getResult().setMessage(getFreeVipData());
	}

	/**
	 * Get the free vip number of this user.
	 * @return Free vip number of this user
	 */
	public static int getFreeVipNum() {
		int freeVipNum = 0;
		if (UserInfo2.getUserId() == null || UserInfo2.getUserId().isEmpty()) {
			return 0;
		}
		String preferenceValue = AppUtils.getPreference("FREE_VIP_NUM" + UserInfo2.getUserId());
		if (preferenceValue.equals("")) {
			saveFreeVipNum(TableManager.defaultFreeVipNum);
			freeVipNum = TableManager.defaultFreeVipNum;
		} else {
			freeVipNum = Integer.parseInt(preferenceValue);
		}
		
		return freeVipNum;
	}

	/**
	 * Get the free vip date of this user.
	 * @return Free vip date of this user
	 */
	public static String getFreeVipData() {
		String preferenceValue;
		if (UserInfo2.getUserId() == null || UserInfo2.getUserId().isEmpty()) {
			return "";
		}
		preferenceValue = AppUtils.getPreference("FREE_VIP_DATA" + UserInfo2.getUserId());
		if (preferenceValue.equals("")) {
			saveFreeVipData(TableManager.defaultFreeVipDate);
			preferenceValue = TableManager.defaultFreeVipDate;
		}
		
		return preferenceValue;
	}

	/**
	 * Initialize the payment status.
	 */
	public static void initPayMark() {
		// Unlike the free vip methods, this trims the id, so a whitespace-only id counts as no
		// user.
		if (UserInfo2.getUserId() == null || UserInfo2.getUserId().trim().length() <= 0) {
			return;
		}
		// Only save when no value is stored yet
		if (AppUtils.getPreference("PAY_MARK" + UserInfo2.getUserId()) == null
				|| AppUtils.getPreference("PAY_MARK" + UserInfo2.getUserId()).length() == 0) {
			// "1" is written only when nothing is stored yet, so an existing "2" is kept.
			AppUtils.savePreference("PAY_MARK" + UserInfo2.getUserId(), "1");
		}
	}

	/**
	 * Checks whether the pay mark of this user is "1".
	 * @return true if the pay mark is "1".
	 */
	public static boolean isPaid() {
		// Whitespace-only ids count as no user here too.
		if (UserInfo2.getUserId() == null || UserInfo2.getUserId().trim().length() <= 0) {
			return false;
		}
		if (AppUtils.getPreference("PAY_MARK" + UserInfo2.getUserId()) == null
				|| !AppUtils.getPreference("PAY_MARK" + UserInfo2.getUserId()).equals("1")) {
			return false;
		} else {
			return true;
		}
	}
}

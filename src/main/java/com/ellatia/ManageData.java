/*
 * Wraps one SQLite database for a pregnancy-tracking app. An inner SQLiteOpenHelper creates six
 * tables on first use and seeds the baby-name table, and on any version change it drops and
 * rebuilds them all. Callers construct the class with a Context, call open() to load the writable
 * database into the shared db field, use the insert, update and query methods, and finally call
 * close(). Profile and due date are each kept to one row by a fixed id with replace-on-conflict.
 * Weekly info keeps the first row per week, while diary entries and contractions add a new row per
 * insert. Every query method returns a cursor already moved to its first row.
 */
package com.ellatia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

// This class has getter and setter methods that connect database
public class ManageData
{
	
	    /**
	     * Tag passed to every Log.d call in this class.
	     */
	    private static final String TAG = "ManageData";
		
		/**
		 * Context handed to the helper in the constructor, which uses it to locate and open the
		 * database file.
		 */
		public Context ourContext;
	    /**
	     * Stays null until open() runs, and every data method dereferences it, so open() must be
	     * called before any insert, update or query.
	     */
	    private SQLiteDatabase db;
	
		// Database
		public static final String DB_INFO_NAME = "pregmancy.db";
		/**
		 * When this number rises above the version stored in an existing database file, the helper
		 * calls onUpgrade, which drops every table, including user-entered data.
		 */
		public static final int DB_INFO_VERSION = 2;
		
		// Table
		public static final String TABLE_INFO = "pregmancyinfo";
		
		// Columns
		public static final String C_INFO_ID = BaseColumns._ID;
		/**
		 * One row per pregnancy week, with the week number itself used as _id by insertWeekInfo
		 * and getWeek.
		 */
		public static final String C_INFO_BABY = "Baby";
		public static final String C_INFO_YOU = "You";
		public static final String C_INFO_EXTRA = "Extra";
		
		// Table
		public static final String TABLE_DUE_DATE = "duedate";
		
		// Columns
		public static final String C_DUE_DATE_ID = BaseColumns._ID;
		/**
		 * The due date is stored as text exactly as passed; no date format is checked here.
		 */
		public static final String C_DUE_DATE_DUE_DATE = "DueDate";
		
		// Table
		public static final String TABLE_BABY_NAMES = "babynames";
				
		// Columns
		public static final String C_BABY_NAMES_ID = BaseColumns._ID;
		/**
		 * Name text that babyNames matches by prefix and updateBabyStatus matches exactly.
		 */
		public static final String C_BABY_NAMES_NAMES = "Names";
		/**
		 * Holds the text "Boys" or "Girls" as written by initBabyNames and insertBabyStatus;
		 * updateBabyStatus filters on this text.
		 */
		public static final String C_BABY_NAMES_SEX = "Sex";
		/**
		 * Holds the text "true" or "false", compared as strings in babyNames and updateBabyStatus.
		 */
		public static final String C_BABY_NAMES_STATUS = "Status";
	    
		// Table
		public static final String TABLE_DIARY = "diary";
						
		// Columns
		public static final String C_DIARY_ID = BaseColumns._ID;
		/**
		 * Diary dates are kept as text, so any ordering by this column would be lexical.
		 */
		public static final String C_DIARY_DATE = "Date";
		/**
		 * Weight through Nausea are REAL columns filled from float arguments.
		 */
		public static final String C_DIARY_WEIGHT = "Weight";
		public static final String C_DIARY_WAIST = "Waist";
		public static final String C_DIARY_MOOD = "Mood";
		public static final String C_DIARY_FATIGUE = "Fatigue";
		public static final String C_DIARY_NAUSEA = "Nausea";
		public static final String C_DIARY_CRAVING = "Carving";
		/**
		 * Integer week number, which updateDiaryWeek can change on its own.
		 */
		public static final String C_DIARY_WEEK = "Week";
	    
		// Table
		public static final String TABLE_PROFILE = "profile";
								
		// Columns
		public static final String C_PROFILE_ID = BaseColumns._ID;
		/**
		 * Units are stored as free text beside the numbers; no conversion happens here.
		 */
		public static final String C_PROFILE_HEIGHT_UNIT = "HeightUnit";
		public static final String C_PROFILE_HEIGHT = "Height";
		public static final String C_PROFILE_WEIGHT_UNIT = "WeightUnit";
		public static final String C_PROFILE_WEIGHT = "Weight";
		/**
		 * BMI is stored as the caller passes it; it is not computed from height and weight here.
		 */
		public static final String C_PROFILE_BMI = "Bmi";
		
		// Table
		public static final String TABLE_CONTRACTIONS = "contractions";

		// Columns
		public static final String C_CONTRACTIONS_ID = BaseColumns._ID;
		/**
		 * Contraction time, frequency and duration are all TEXT columns holding the caller's
		 * strings unchanged.
		 */
		public static final String C_CONTRACTIONS_TIME = "Time";
		public static final String C_CONTRACTIONS_FREQUENCY = "Frequency";
		public static final String C_CONTRACTIONS_DURATION = "Duration";
		
		ManageData managedata;
		
		// DB helper 
		class DbHelper extends SQLiteOpenHelper
		{
			/**
			 * A null CursorFactory gives default cursors; the name and version passed up decide
			 * whether the helper runs onCreate or onUpgrade.
			 */
			public DbHelper(Context context) 
			{
				   super(context, DB_INFO_NAME, null, DB_INFO_VERSION);					
			}

			/**
			 * Runs once, when the database file has no tables yet, inside the helper's open
			 * transaction. It uses its db parameter rather than the outer db field, because that
			 * field is assigned only after getWritableDatabase returns.
			 */
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				// Declared INT rather than INTEGER, so in SQLite this key is not an alias for the
				// rowid and gets no automatic value; insertWeekInfo always supplies the week as
				// the id.
				String sql = String.format(
						
					    "create table %s(%s INT primary key," +
						"%s TEXT ," +
					    "%s TEXT," +
					    "%s TEXT)",
						
						TABLE_INFO, C_INFO_ID, 
						C_INFO_YOU, 
						C_INFO_BABY, 
						C_INFO_EXTRA);
				
				// Meant to hold the single row with id 1 written by insertDueDate.
				String sqldueDate = String.format(
						
					    "create table %s(%s INT primary key," +
						"%s TEXT)",
						
						TABLE_DUE_DATE, C_DUE_DATE_ID, 
						C_DUE_DATE_DUE_DATE);
				
				// Ids here are supplied explicitly, by initBabyNames (0–1999) and
				// insertBabyStatus.
				String sqlbabyNames = String.format(
						
					    "create table %s(%s INT primary key," +
						"%s TEXT ," +
					    "%s TEXT," +
					    "%s TEXT)",
						
						TABLE_BABY_NAMES, C_BABY_NAMES_ID, 
						C_BABY_NAMES_SEX, 
						C_BABY_NAMES_NAMES, 
						C_BABY_NAMES_STATUS);
				
				// INTEGER PRIMARY KEY aliases the rowid, so insertDiaryInfo can omit the id and
				// SQLite assigns the next one; updateDiaryInfo and updateDiaryWeek then address
				// rows by that id.
				String sqlDiary = String.format(
						
					    "create table %s(%s INTEGER PRIMARY KEY," +
						"%s TEXT ," +
					    "%s REAL," +
						"%s REAL," +
					    "%s REAL," +
						"%s REAL," +
						"%s REAL," +
					    "%s TEXT," +
						"%s INT)",
						
						TABLE_DIARY, C_DIARY_ID, 
						C_DIARY_DATE, 
						C_DIARY_WEIGHT, 
						C_DIARY_WAIST,
						C_DIARY_MOOD, 
						C_DIARY_FATIGUE, 
						C_DIARY_NAUSEA,					
						C_DIARY_CRAVING,
						C_DIARY_WEEK);
				
				// Although the key could auto-number, insertProfile always writes id 0, so
				// replace-on-conflict keeps a single profile row.
				String sqlProfile = String.format(
					    "create table %s(%s INTEGER PRIMARY KEY," +
						"%s TEXT ," +
					    "%s REAL," +
						"%s TEXT," +
					    "%s REAL," +
						"%s REAL)",
						
						TABLE_PROFILE, C_PROFILE_ID, 
						C_PROFILE_HEIGHT_UNIT, 
						C_PROFILE_HEIGHT, 
						C_PROFILE_WEIGHT_UNIT,
						C_PROFILE_WEIGHT, 
						C_PROFILE_BMI);
				
				// insertContractions never supplies an id; rows are only told apart by their text
				// columns.
				String sqlcontractions = String.format(
					    "create table %s(%s INT primary key," +
						"%s TEXT ," +
					    "%s TEXT," +
					    "%s TEXT)",
						
						TABLE_CONTRACTIONS, C_CONTRACTIONS_ID, 
						C_CONTRACTIONS_TIME, 
						C_CONTRACTIONS_FREQUENCY,
						C_CONTRACTIONS_DURATION);
				
				// Tables are created before seeding because initBabyNames inserts into babynames;
				// if any statement throws, the helper's transaction is not marked successful and
				// the creation is rolled back.
				db.execSQL(sql);
				db.execSQL(sqldueDate);
				db.execSQL(sqlbabyNames);
				db.execSQL(sqlDiary);
				db.execSQL(sqlProfile);
				db.execSQL(sqlcontractions);
				// Callable directly because DbHelper is an inner (non-static) class that can reach
				// the enclosing instance's methods.
				initBabyNames(db);
			}
			
			/**
			 * Ignores oldVersion and newVersion: every upgrade drops all six tables, losing diary,
			 * profile, due date and favorites, then rebuilds and reseeds them through onCreate.
			 */
			@Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
            {
                    
                	 // IF EXISTS lets the drops succeed even when a table is absent.
                	 db.execSQL("DROP TABLE IF EXISTS " + TABLE_INFO);
                	 db.execSQL("DROP TABLE IF EXISTS " + TABLE_DUE_DATE);
                	 db.execSQL("DROP TABLE IF EXISTS " + TABLE_BABY_NAMES);
                	 db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIARY);
                	 db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROFILE);
                	 db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTRACTIONS);
                    // The tables are gone by now, so onCreate's CREATE TABLE statements do not
                    // collide with existing ones.
                    onCreate(db);
            }
		}
		
		/**
		 * Created once per ManageData and owns the underlying connection; open() and close() both
		 * go through it.
		 */
		private DbHelper dbHelper;
		
        /**
         * Only builds the helper; no database file is opened or created until open() is called.
         */
        public ManageData(Context c)
		{
			ourContext = c;
			dbHelper = new DbHelper(ourContext);
		}
		/**
		 * The first getWritableDatabase call triggers onCreate or onUpgrade as needed. Returning
		 * this allows chaining such as new ManageData(ctx).open().
		 */
		public ManageData open()
		{
			db = dbHelper.getWritableDatabase();
			return this;
		}
		
		/**
		 * Closes the helper's database, but the db field still refers to it, so open() must be
		 * called again before any further data method.
		 */
		public void close()
		{
			dbHelper.close();
		}
		
	   // Insert contractions
	   public void insertContractions(String time, String frequency, String duration)
	   {
		   // Insertion of contractions info to the contractions table
			ContentValues cv = new ContentValues();
			// No _id is put, so the row gets whatever the table's INT key allows without a value.
			cv.put(C_CONTRACTIONS_TIME, time);
			cv.put(C_CONTRACTIONS_FREQUENCY, frequency);
			cv.put(C_CONTRACTIONS_DURATION, duration);
			// SQLiteDatabase.insert reports failure by returning -1 and logging, not by throwing;
			// that result is discarded here.
			db.insert(TABLE_CONTRACTIONS, null, cv);
	   }
	   
	   // delete contractions
	   public void deleteContractions()
	   {
		   // Deleting the contractions
		   db.delete(TABLE_CONTRACTIONS, null, null);
	   }
	   
	   // get contractions
	   public Cursor getContractions() throws SQLException
	   {
		   // No selection or orderBy is given, so every contraction row is returned in whatever
		   // order SQLite produces.
		   Cursor c = db.query(true, TABLE_CONTRACTIONS, new String[]{C_CONTRACTIONS_ID,
		  		  	C_CONTRACTIONS_TIME, C_CONTRACTIONS_FREQUENCY, C_CONTRACTIONS_DURATION}, 
		  		  	null, 
		  		  	null,
		  		  	null, 
		  		  	null, 
		  		  	null, 
		  		  	null);
		   		// On an empty table moveToFirst returns false, which is ignored, so callers should
		   		// check getCount before reading columns.
		   		if(c!=null)
		   		{
		   			c.moveToFirst();
		   		} 
		   
		    	return c;
	   }
	   
	   // insert profile
	   public long insertProfile(String heightUnit, float height, String weightUnit, float weight, float Bmi)
	   {
		   ContentValues values = new ContentValues();
			// Fixed id 0 with CONFLICT_REPLACE means a second call replaces the first. For
			// example, saving weight 60 and then 62 leaves one row holding 62.
			values.put(C_PROFILE_ID, 0);
		    values.put(C_PROFILE_HEIGHT_UNIT, heightUnit);
		    values.put(C_PROFILE_HEIGHT, height);
		    values.put(C_PROFILE_WEIGHT_UNIT, weightUnit);
		    values.put(C_PROFILE_WEIGHT, weight);
		    values.put(C_PROFILE_BMI, Bmi);
			// Returns the row id written, or -1 if the insert failed.
			return db.insertWithOnConflict(TABLE_PROFILE, null, values,SQLiteDatabase.CONFLICT_REPLACE);
		}
	  
		/**
		 * Reads the whole profile table; when the profile has been written through insertProfile,
		 * the first row is the profile, and the cursor is empty before the first save.
		 */
		public Cursor getProfile() throws SQLException
		{
			Cursor cursor = db.query(true, TABLE_PROFILE, new String[]{C_PROFILE_ID, C_PROFILE_HEIGHT_UNIT,  
					C_PROFILE_HEIGHT, C_PROFILE_WEIGHT_UNIT,  
					    C_PROFILE_WEIGHT, C_PROFILE_BMI}, null, 
		  		  	null, 
		  		  	null, 
		  		  	null, 
		  		  	null, 
		  		  	null, 
		  		  	null);
		  		if(cursor!=null)
		  		{
		  			cursor.moveToFirst();
		  		} 
		  		return cursor;
		}

	   // get info of a week 
	   public Cursor getWeek(int week) throws SQLException
	   {
		  // Selection of week's info from the database
		  Cursor cursor = db.query(true, TABLE_INFO, new String[]{C_INFO_ID, C_INFO_YOU,  
				C_INFO_BABY, C_INFO_EXTRA}, 
		  		  	C_INFO_ID + " = " +week, 
		  		  	null, 
		  		  	null, 
		  		  	null, 
		  		  	null, 
		  		  	null);
		  // The selection concatenates an int, so it is always a plain number comparison.
		  Log.d(TAG, "getWeek");
		  		// At most one row matches because _id is the primary key. For example, getWeek(12)
		  		// selects "_id = 12" and yields the row stored by insertWeekInfo(12, ...), or an
		  		// empty cursor if week 12 was never inserted.
		  		if(cursor!=null)
		  		{
		  			cursor.moveToFirst();
		  		} 
		  		return cursor;
	   }
	   
	   /**
	    * The week number becomes the row's primary key, which getWeek later selects on.
	    */
	   public long insertWeekInfo(int week, String you, String baby, String extra)
		{
		    ContentValues values = new ContentValues();
			values.put(C_INFO_ID, week);
		    values.put(C_INFO_YOU, you);
		    values.put(C_INFO_BABY, baby);
		    values.put(C_INFO_EXTRA, extra);
			// CONFLICT_IGNORE keeps the first text stored for a week. For example, inserting week
			// 12 with "a" and then with "b" leaves "a".
			return db.insertWithOnConflict(TABLE_INFO, null, values,SQLiteDatabase.CONFLICT_IGNORE);
		}
	   
		// Insert or replace a boy's name and its status
		public long insertBabyStatus(int id, String boysName, Boolean status, String girlsName, Boolean status2)
		{
		    ContentValues values = new ContentValues();
		    // The caller's id selects the row, so ids below 1000 target seeded boys' names and ids
		    // from 1000 on target girls' names.
		    values.put(C_BABY_NAMES_ID, id);
			// The sex text is always "Boys" here, whatever id is passed.
			values.put(C_BABY_NAMES_SEX, "Boys");
		    values.put(C_BABY_NAMES_NAMES, boysName);
		    // Stored as the text "true" or "false" that babyNames and updateBabyStatus compare.
		    values.put(C_BABY_NAMES_STATUS, String.valueOf(status));
		    
			// CONFLICT_REPLACE rewrites the whole row with this id. For example, (5, "Abel", true,
			// ...) leaves row 5 as Boys/Abel/"true", and a null status stores the text "null",
			// which no "true" comparison matches.
			return db.insertWithOnConflict(TABLE_BABY_NAMES, null, values,SQLiteDatabase.CONFLICT_REPLACE);
		}
		
		// Insertion of due date through insertion method of sqlite database
		public long insertDueDate(String dueDate)
		{
		  ContentValues values = new ContentValues();
		  // Fixed id 1 with CONFLICT_REPLACE keeps one due-date row, so a new date overwrites the
		  // old one.
		  values.put(C_DUE_DATE_ID, 1);
		  values.put(C_DUE_DATE_DUE_DATE, dueDate);
		  Log.d(TAG, "insertDueDate");
		  return db.insertWithOnConflict(TABLE_DUE_DATE, null, values,SQLiteDatabase.CONFLICT_REPLACE);
		}
		
		// Selecting due date from the table
		public Cursor getDueDate() throws SQLException
		{
	      // Reads every due-date row; after insertDueDate there is exactly one, and before it the
	      // cursor is empty.
	      Cursor dueCursor = db.query(true, TABLE_DUE_DATE, new String[]
	      {C_DUE_DATE_ID, C_DUE_DATE_DUE_DATE}, 
	  		  	null, 
	  		  	null, 
	  		  	null, 
	  		  	null, 
	  		  	null, 
	  		  	null);
	  		Log.d(TAG, "getDueDate");
	  		if(dueCursor!=null)
	  		{
	  			dueCursor.moveToFirst();
	  		} 
	   	return dueCursor;
		}

	   /**
	    * Read by position in initBabyNames: entry i becomes the boys' row with id i.
	    */
	   private static final String[] boys = new String[]
    		  {
			      "Aaden","Aarav","Aaron","Aarush","Abdul","Abdullah","Abel","Abhinav","Abraham","Abram",
			      "Ace","Adam","Adan","Addison","Aden","Aditya","Adrian","Adriel","Adrien","Aedan","Ahmad",
			      "Ahmed","Aidan","Aiden","Aidyn","Aj","Alan","Albert","Alberto","Alden","Alec","Alejandro",
			      "Alek","Alessandro","Alex","Alexander","Alexandre","Alexis","Alexzander","Alfie","Ali",
			      "Alijah","Allan","Allen","Alonzo","Alvin","Amari","Amir","Ammar","Anders","Anderson","Andre",
			      "Andreas","Andrei","Andres","Andrew","Andy","Angel","Angelo","Angus","Anish","Anthony","Antoine",
			      "Anton","Antonio","Archer","Archie","Ari","Ariel","Arjun","Armaan","Armando","Armani","Arnav",
			      "Aron","Arthur","Arturo","Aryan","Asa","Asher","Ashton","Atticus","Aubrey","August","Austen",
			      "Austin","Austyn","Ava","Avery","Avi","Axel","Ayaan","Aydan","Ayden","Aydin","Ayush","Bailey",
			      "Barrett","Beau","Beck","Beckett","Beckham","Ben","Benjamin","Bennett","Benny","Bentley","Billy",
			      "Blaine","Blaise","Blake","Blaze","Bo","Bob","Bobby","Boston","Bowen","Brad","Braden","Bradley",
			      "Brady","Bradyn","Braeden","Braedon","Braiden","Branden","Brandon","Branson","Brantley","Braxton",
			      "Brayden","Braydon","Braylen","Braylon","Brendan","Brenden","Brendon","Brennan","Brennen","Brent",
			      "Brenton","Brett","Brian","Brice","Bridger","Brock","Brodie","Brody","Brogan","Bronson","Brooks",
			      "Bruce","Bruno","Bryan","Bryant","Bryce","Brycen","Bryson","Byron","Cade","Caden","Caeden","Cael",
			      "Caiden","Cain","Cal","Cale","Caleb","Callen","Callum","Calvin","Cam","Camden","Cameron","Campbell",
			      "Camren","Camron","Camryn","Cannon","Carl","Carlo","Carlos","Carson","Carter","Case","Casey","Cash",
			      "Cason","Cayden","Cedric","Cesar","Chace","Chad","Chance","Chandler","Charles","Charlie","Chase","Chaz",
			      "Chris","Christian","Christopher","Cian","Clark","Clay","Clayton","Coby","Cody","Coen","Cohen","Colby",
			      "Cole","Coleman","Colin","Collin","Colt","Colten","Colton","Conner","Connor","Conor","Conrad","Cooper",
			      "Corban","Corbin","Corey","Cory","Craig","Cristian","Cruz","Cullen","Curtis","Cyrus","Dakota","Dale",
			      "Dallas","Dallin","Dalton","Damian","Damien","Damion","Damon","Dan","Dane","Daniel","Danny","Dante",
			      "Darian","Darien","Darius","Darrell","Darren","David","Davin","Davion","Davis","Dawson","Dax","Daxton",
			      "Dayton","Deacon","Dean","Deandre","Declan","Demetrius","Dennis","Derek","Derrick","Desmond","Devan",
			      "Deven","Devin","Devon","Devyn","Dexter","Dhruv","Diego","Dillan","Dillon","Dimitri","Domenic","Dominic",
			      "Dominick","Dominik","Dominique","Donald","Donovan","Dorian","Douglas","Drake","Draven","Drew","Duncan",
			      "Dustin","Dylan","Ean","Easton","Eddie","Edgar","Eduardo","Edward","Edwin","Ej","Eli","Elias","Elijah",
			      "Eliot","Elisha","Elliot","Elliott","Ellis","Emanuel","Emerson","Emery","Emiliano","Emilio","Emma",
			      "Emmanuel","Emmett","Enrique","Enzo","Eric","Erick","Erik","Esteban","Ethan","Ethen","Eugene","Evan",
			      "Everett","Ewan","Ezekiel","Ezra","Fabian","Faris","Felipe","Felix","Fernando","Finley","Finn","Finnegan",
			      "Fisher","Fletcher","Flynn","Francis","Francisco","Franco","Frank","Frankie","Franklin","Freddie",
			      "Freddy","Frederick","Gabe","Gabriel","Gael","Gage","Gaige","Gannon","Garret","Garrett","Garrison","Gary",
			      "Gauge","Gaven","Gavin","Gavyn","Geoffrey","George","Gerald","Gerardo","Gian","Giancarlo","Gianni","Gibson",
			      "Gideon","Giovanni","Glenn","Gordon","Grady","Graham","Grant","Gray","Grayson","Greg","Gregory","Grey",
			      "Greyson","Griffin","Guillermo","Gunnar","Gunner","Gus","Gustavo","Guy","Haden","Haiden","Hamza","Hank",
			      "Hans","Harley","Harper","Harris","Harrison","Harry","Harvey","Hassan","Hayden","Hayes","Heath","Hector",
			      "Henry","Holden","Houston","Hudson","Hugh","Hugo","Hunter","Ian","Ibrahim","Ignacio","Isaac","Isaak",
			      "Isabella","Isaiah","Ishaan","Ishan","Isiah","Ismael","Israel","Issac","Ivan","Izaiah","Jabari","Jace",
			      "Jack","Jackson","Jacob","Jacoby","Jad","Jaden","Jadon","Jadyn","Jaeden","Jagger","Jai","Jaiden",
			      "Jaidyn","Jaime","Jake","Jakob","Jalen","Jamal","Jamari","James","Jameson","Jamie","Jamison","Jan",
			      "Jared","Jaren","Jarod","Jaron","Jarred","Jarrett","Jarrod","Jase","Jason","Jasper","Javier","Javon",
			      "Jax","Jaxen","Jaxon","Jaxson","Jay","Jayce","Jayden","Jaydon","Jaylen","Jaylin","Jaylon","Jayson","Jean",
			      "Jeff","Jeffery","Jeffrey","Jensen","Jeremiah","Jeremy","Jermaine","Jerome","Jerry","Jesse","Jessie",
			      "Jesus","Jett","Jimmy","Joaquin","Joe","Joel","Joey","Johan","John","Johnathan","Johnathon","Johnny",
			      "Jon","Jonah","Jonas","Jonathan","Jonathon","Jordan","Jorden","Jordon","Jordyn","Jorge","Jose","Josef",
			      "Joseph","Josh","Joshua","Josiah","Josue","Jovan","Juan","Judah","Jude","Julian","Julien","Julio","Julius",
			      "Junior","Justice","Justin","Justus","Kade","Kaden","Kadin","Kaeden","Kael","Kai","Kaiden","Kale","Kaleb",
			      "Kamden","Kameron","Kamron","Kane","Kareem","Karim","Karl","Karson","Karter","Kasen","Kasey","Kash","Kason",
			      "Kayden","Keagan","Keaton","Keegan","Keenan","Keith","Kellan","Kellen","Keller","Kelton","Kelvin","Kendall",
			      "Kendrick","Kenneth","Kenny","Kevin","Khalid","Khalil","Kian","Kieran","Killian","King","Kingston","Knox",
			      "Kobe","Koby","Kody","Koen","Kolby","Kole","Kolten","Kolton","Konner","Konnor","Korbin","Krish","Kristian",
			      "Kristopher","Kurt","Kyan","Kylan","Kyle","Kyler","Lachlan","Lance","Landen","Landon","Landry","Landyn",
			      "Lane","Larry","Lawrence","Lawson","Layne","Layton","Lee","Leif","Leighton","Leland","Lennon","Leo",
			      "Leon","Leonard","Leonardo","Levi","Lewis","Lex","Liam","Lil","Lincoln","Little","Logan","London",
			      "Lorenzo","Louie","Louis","Luc","Luca","Lucas","Lucca","Lucian","Luciano","Luis","Luka","Lukas","Luke",
			      "Mac","Mack","Mackenzie","Madden","Maddox","Madison","Magnus","Makai","Malachi","Malakai","Malcolm",
			      "Malik","Manny","Manuel","Marc","Marcel","Marcelo","Marco","Marcos","Marcus","Mario","Mark","Markus",
			      "Marley","Marquis","Marshall","Martin","Marvin","Mason","Mateo","Mathew","Mathias","Matias","Matt",
			      "Matteo","Matthew","Matthias","Maurice","Mauricio","Maverick","Max","Maxim","Maximilian","Maximus",
			      "Maxwell","Maxx","Mekhi","Memphis","Merrick","Micah","Michael","Micheal","Miguel","Mikael","Mike",
			      "Mikey","Milan","Miles","Miller","Milo","Mitchell","Mohamad","Mohamed","Mohammad","Mohammed","Mohd",
			      "Morgan","Moses","Muhammad","Mustafa","My","Myles","Nash","Nasir","Nate","Nathan","Nathanael","Nathanial",
			      "Nathaniel","Nathen","Nehemiah","Neil","Nelson","Nicholas","Nick","Nickolas","Nicky","Nico","Nicolas",
			      "Nigel","Nikhil","Niko","Nikolai","Nikolas","Noah","Noel","Nolan","Not","Odin","Oliver","Olivia","Ollie",
			      "Omar","Omari","Orion","Orlando","Oscar","Otto","Owen","Pablo","Parker","Patrick","Paul","Paxton","Payton",
			      "Pedro","Peter","Peyton","Philip","Phillip","Phoenix","Pierce","Porter","Pranav","Preston","Prince",
			      "Quentin","Quincy","Quinn","Quinten","Quintin","Quinton","Rafael","Rahul","Raiden","Ralph","Ramon",
			      "Randall","Randy","Raphael","Raul","Ray","Rayan","Raymond","Rayyan","Reagan","Reece","Reed","Reese",
			      "Reid","Reilly","Remington","Remy","Reuben","Rex","Rhett","Rhys","Rian","Ricardo","Richard","Richie",
			      "Ricky","Riley","Rishi","River","Robbie","Robby","Robert","Roberto","Rocco","Rodney","Rodrigo","Roger",
			      "Rohan","Roland","Roman","Romeo","Ronald","Ronan","Ronin","Ronnie","Rory","Ross","Rowan","Roy","Royce",
			      "Ruben","Rudy","Russell","Ryan","Ryder","Ryker","Rylan","Ryland","Rylee","Ryley","Sage","Sai","Saif",
			      "Salvador","Salvatore","Sam","Sami","Samir","Sammy","Samson","Samuel","Santiago","Santino","Saul","Sawyer",
			      "Scott","Scotty","Seamus","Sean","Sebastian","Sebastien","Sergio","Seth","Shane","Shaun","Shaurya","Shawn",
			      "Shayne","Shea","Sheldon","Siddharth","Sidney","Silas","Simon","Skylar","Skyler","Slade","Solomon","Sonny",
			      "Sophia","Soren","Spencer","Stanley","Stefan","Stephen","Sterling","Steve","Steven","Stevie","Stone","Sullivan",
			      "Syed","Taj","Talan","Talon","Tanner","Tariq","Tate","Taylor","Teagan","Teddy","Terrance","Terrell",
			      "Terrence","Terry","Theo","Theodore","Thomas","Tiago","Tim","Timmy","Timothy","Titus","Tobias","Toby","Todd",
			      "Tom","Tomas","Tommy","Tony","Torin","Trace","Travis","Tre","Trent","Trenton","Trevon","Trevor","Trey",
			      "Tripp","Tristan","Tristen","Tristian","Tristin","Triston","Troy","Truman","Trystan","Tucker","Turner","Ty","Tyler",
			      "Tyrell","Tyrone","Tyson","Uriah","Van","Vance","Varun","Vaughn","Vicente","Victor","Vihaan","Vince",
			      "Vincent","Vincenzo","Wade","Walker","Walter","Warren","Waylon","Wayne","Wes","Wesley","Weston","Will","William",
			      "Willie","Wilson","Winston","Wyatt","Xander","Xavier","Xzavier","Yash","Yassin","Yousef","Youssef","Yusuf",
			      "Zac","Zach","Zachariah","Zachary","Zachery","Zack","Zackary","Zackery","Zaid","Zaiden","Zain","Zak","Zakary",
			      "Zander","Zane","Zavier","Zayden","Zayne","Zechariah","Zeke","Zion"
 
			  };
	  /**
	   * Read by position in initBabyNames: entry j becomes the girls' row with id 1000 + j.
	   */
	  private static final String[] girls = new String[]
      {
		 "Aaliyah","Aanya","Abbey","Abbie","Abbigail","Abby","Abigail","Abigale","Abigayle","Ada","Adalyn","Adalynn",
         "Addie","Addison","Addisyn","Addy","Addyson","Adelaide","Adele","Adeline","Adelyn","Adelynn","Aditi",
         "Adriana","Adrianna","Adrienne","Adyson","Aidan","Aimee","Ainsley","Aisha","Aiyana","Alaina",
         "Alana","Alani","Alanna","Alannah","Alayna","Aleah","Aleena","Alejandra","Alena",
         "Alessandra","Alex","Alexa","Alexandra","Alexandria","Alexia","Alexis","Alexus","Ali","Alia",
         "Alice","Alicia","Alina","Alisa","Alisha","Alison","Alissa","Alivia","Aliya","Aliyah","Aliza",
         "Alli","Allie","Allison","Ally","Allyson","Alysa","Alyson","Alyssa","Alyvia","Amalia",
         "Amanda","Amani","Amara","Amari","Amaya","Amber","Amelia","Amelie","Amina","Amira","Amirah",
         "Amiyah","Amy","Amya","Ana","Anabella","Anabelle","Ananya","Anastasia","Anaya","Andrea","Angel",
         "Angela","Angelica","Angelina","Angelique","Angie","Anika","Aniya","Aniyah","Anjali","Ann",
         "Anna","Annabel","Annabella","Annabelle","Annaliese","Annalise","Anne","Annie","Annika",
         "Ansley","Antonia","Anya","April","Arabella","Arden","Aria","Ariana","Arianna","Ariel","Ariella",
         "Arielle","Arya","Aryana","Aryanna","Asha","Ashlee","Ashleigh","Ashley","Ashlyn","Ashlynn",
         "Ashton","Ashtyn","Asia","Aspen","Athena","Aubree","Aubrey","Aubrie","Audra","Audrey",
         "Audrina","Aurora","Autumn","Ava","Averi","Averie","Avery","Aya","Ayana","Ayanna","Ayla",
         "Bailee","Bailey","Baylee","Beatrice","Becca","Bella","Belle","Beth","Bethany","Bianca","Blake",
         "Braelyn","Brandi","Breana","Breanna","Bree","Brenna","Bria","Briana","Brianna","Brianne","Bridget",
         "Brielle","Briley","Brinley","Britney","Brittany","Brittney","Brooke","Brooklyn","Brooklynn","Bryanna",
         "Brylee","Bryn","Brynlee","Brynn","Cadence","Cailyn","Caitlin","Caitlyn","Caitlynn","Caleigh","Cali",
         "Calista","Callie","Cambria","Cameron","Camila","Camilla","Camille","Campbell","Camryn","Cara","Carina",
         "Carissa","Carla","Carlee","Carleigh","Carley","Carli","Carlie","Carly","Carmen","Carolina","Caroline",
         "Carolyn","Carrie","Carson","Casey","Cassandra","Cassidy","Cassie","Catalina","Cate","Catherine","Cayla",
         "Caylee","Cecelia","Cecilia","Celeste","Celia","Celine","Chanel","Charity","Charlee","Charley","Charli",
         "Charlie","Charlize","Charlotte","Chelsea","Chelsey","Cheyanne","Cheyenne","Chiara","Chloe","Christina",
         "Christine","Ciara","Cierra","Claire","Clara","Clare","Clarissa","Claudia","Colleen","Cora","Corinne",
         "Courtney","Cristina","Crystal","Cynthia","Dahlia","Daisy","Dakota","Dana","Dani","Danica","Daniela",
         "Daniella","Danielle","Danika","Daphne","Deanna","Deborah","Deja","Delaney","Delia","Delilah","Denise",
         "Desiree","Destinee","Destiny","Devin","Devon","Devyn","Diamond","Diana","Diya","Dominique","Drew",
         "Dylan","Eden","Elaina","Elaine","Eleanor","Elena","Eliana","Elisa","Elisabeth","Elise","Elissa",
         "Eliza","Elizabeth","Ella","Elle","Ellen","Elliana","Ellie","Eloise","Elsa","Elsie","Elyse",
         "Elyssa","Ema","Ember","Emelia","Emerson","Emersyn","Emery","Emilee","Emilia","Emilie","Emily","Emma",
         "Emmalee","Emmalyn","Emme","Emmy","Erica","Erika","Erin","Eryn","Esther","Eva","Evangeline","Eve","Evelyn",
         "Evie","Faith","Farah","Farrah","Felicia","Felicity","Finley","Fiona","Frances","Francesca","Freya",
         "Gabby","Gabriela","Gabriella","Gabrielle","Gemma","Genesis","Genevieve","Georgia","Gia","Giada","Giana",
         "Gianna","Gillian","Gina","Giovanna","Giselle","Giuliana","Gloria","Grace","Gracelyn","Gracie","Greta",
         "Gretchen","Gwen","Gwendolyn","Gwyneth","Hadley","Hailee","Hailey","Hailie","Haleigh","Haley","Halie",
         "Halle","Hallie","Hana","Hanna","Hannah","Harley","Harlow","Harmony","Harper","Haven","Hayden","Haylee",
         "Hayleigh","Hayley","Haylie","Hazel","Heather","Heaven","Heidi","Helen","Helena","Holly","Hope","Hunter",
         "Iliana","Imani","Imogen","India","Ireland","Irene","Iris","Isabel","Isabela","Isabell","Isabella",
         "Isabelle","Isis","Isla","Ivy","Izabella","Izabelle","Izzy","Jacey","Jackie","Jaclyn","Jacqueline",
         "Jacquelyn","Jada","Jade","Jaden","Jadyn","Jaelyn","Jaelynn","Jaida","Jaiden","Jaidyn","Jaime","Jamie",
         "Jana","Janae","Jane","Janelle","Janessa","Janiya","Janiyah","Jasmin","Jasmine","Jasmyn","Jaycee","Jayda",
         "Jayde","Jayden","Jayla","Jaylee","Jaylin","Jaylynn","Jazlyn","Jazmin","Jazmine","Jazmyn","Jenna","Jennifer",
         "Jenny","Jessica","Jessie","Jewel","Jillian","Joanna","Jocelyn","Joelle","Johanna","Jolie","Jordan",
         "Jordyn","Jorja","Josephine","Josie","Joslyn","Journey","Joy","Julia","Juliana","Julianna","Julianne",
         "Julie","Juliet","Juliette","Julissa","June","Justice","Justine","Kacie","Kadence","Kaela","Kaelyn","Kai",
         "Kaia","Kaila","Kailee","Kailey","Kailyn","Kairi","Kaitlin","Kaitlyn","Kaitlynn","Kaiya","Kaleigh",
         "Kaley","Kali","Kallie","Kamryn","Kara","Karen","Karina","Karis","Karissa","Karla","Karlee","Karli",
         "Karlie","Karly","Karma","Karsyn","Kasey","Kassandra","Kassidy","Katarina","Kate","Katelyn","Katelynn",
         "Katerina","Katherine","Kathleen","Kathryn","Katie","Katlyn","Katrina","Katy","Kaya","Kayden","Kaydence",
         "Kayla","Kaylah","Kaylee","Kayleigh","Kaylen","Kayley","Kayli","Kaylie","Kaylin","Kaylyn","Kaylynn","Keeley",
         "Keely","Keira","Kelly","Kelsey","Kelsi","Kelsie","Kendal","Kendall","Kendra","Kenley","Kenna","Kennedi",
         "Kennedy","Kenzie","Khloe","Kiana","Kianna","Kiara","Kiera","Kierra","Kiersten","Kiley","Kimberly","Kimora",
         "Kinley","Kinsey","Kinsley","Kira","Kirsten","Kourtney","Krista","Kristen","Kristin","Kristina","Krystal",
         "Kya","Kyla","Kylah","Kylee","Kyleigh","Kylie","Kyndall","Kyra","Lacey","Laci","Laila","Lainey","Lana","Laney",
         "Lara","Larissa","Laura","Laurel","Lauren","Lauryn","Layla","Lea","Leah","Leanna","Leia","Leigha","Leighton",
         "Leila","Leilani","Lena","Leslie","Lexi","Lexie","Leyla","Lia","Liana","Libby","Liberty","Lila","Lilah",
         "Lili","Lilia","Lilian","Liliana","Lilianna","Lilli","Lillian","Lilliana","Lillie","Lilly","Lily","Lilyana",
         "Lina","Linda","Lindsay","Lindsey","Lisa","Little","Liv","Livia","Lizzie","Logan","Lola","London","Londyn",
         "Lorelai","Lorelei","Lucia","Luciana","Lucy","Lulu","Luna","Lydia","Lyla","Lyric","Macey","Maci","Macie",
         "Mackenna","Mackenzie","Macy","Madalyn","Madalynn","Maddie","Maddison","Maddy","Madeleine","Madeline",
         "Madelyn","Madelynn","Madi","Madilyn","Madilynn","Madisen","Madison","Madisyn","Madyson","Mae","Maegan",
         "Maeve","Maggie","Maia","Maisie","Makaila","Makayla","Makena","Makenna","Makenzie","Malak","Maleah","Malia",
         "Maliyah","Mallory","Mara","Maren","Margaret","Maria","Mariah","Mariam","Mariana","Marianna","Marie","Marilyn",
         "Marin","Marina","Marisa","Marissa","Marlee","Marley","Martina","Mary","Maryam","Matilda","Mattie","Maura",
         "Maxine","Maya","Mckayla","Mckenna","Mckenzie","Mckinley","Meadow","Meagan","Meg","Megan","Meghan","Melanie",
         "Melina","Melissa","Melody","Mercedes","Meredith","Mia","Miah","Micaela","Micah","Michaela","Michelle","Mika",
         "Mikaela","Mikayla","Mila","Milan","Miley","Millie","Mina","Mira","Miranda","Miriam","Miya","Mollie","Molly",
         "Monica","Monique","Montana","Morgan","Moriah","My","Mya","Myah","Myla","Myra","Nadia","Nadine","Naomi",
         "Natalee","Natalia","Natalie","Natalya","Natasha","Nathalie","Nayeli","Neha","Nevaeh","Nia","Nichole",
         "Nicole","Nicolette","Nikita","Nikki","Nina","Noa","Noelle","Nola","Noor","Nora","Norah","Not","Nour","Nur",
         "Nya","Nyah","Nyla","Nylah","Olive","Olivia","Paige","Paisley","Paityn","Paola","Paris","Parker","Patience",
         "Patricia","Paula","Paulina","Payton","Penelope","Penny","Peyton","Phoebe","Phoenix","Piper","Poppy","Presley",
         "Princess","Priscilla","Quinn","Rachael","Rachel","Raegan","Raelyn","Raelynn","Raina","Raquel","Raven","Rayna",
         "Rayne","Reagan","Rebecca","Rebekah","Reece","Reese","Regan","Regina","Reilly","Renee","Rhea","Rhianna","Rhiannon",
         "Ria","Rileigh","Riley","Riya","Robyn","Rory","Rosalie","Rose","Rosemary","Rosie","Rowan","Ruby","Ruth","Ryan",
         "Ryann","Rylan","Rylee","Ryleigh","Rylie","Saanvi","Sabrina","Sadie","Sage","Saige","Sally","Salma","Sam","Samantha",
         "Samara","Sanaa","Sandra","Saniya","Sara","Sarah","Sarai","Sariah","Sarina","Sasha","Savanah","Savanna","Savannah",
         "Sawyer","Scarlet","Scarlett","Selah","Selena","Serena","Serenity","Shania","Shannon","Shayla","Shaylee","Shayna",
         "Shea","Shelby","Shiloh","Shreya","Shyanne","Shyla","Sidney","Siena","Sienna","Sierra","Simone","Sky","Skye",
         "Skyla","Skylar","Skyler","Sloane","Sofia","Sofie","Sonia","Sophia","Sophie","Stella","Stephanie","Summer",
         "Susan","Sydnee","Sydney","Sydni","Sydnie","Sylvia","Tabitha","Talia","Tamara","Tamia","Tanya","Tara","Taryn",
         "Tatiana","Tatum","Tatyana","Taya","Tayla","Tayler","Taylor","Teagan","Tegan","Tenley","Teresa","Tess","Tessa",
         "Thalia","Thea","Theresa","Tia","Tiana","Tianna","Tiara","Tiffany","Toni","Tori","Trinity","Trisha","Trista",
         "Tyler","Tyra","Valentina","Valeria","Valerie","Vanessa","Vera","Veronica","Victoria","Violet","Virginia","Vivian",
         "Viviana","Vivienne","Whitney","Willow","Yara","Yasmin","Yasmine","Zahra","Zainab","Zara","Zaria","Zariah",
         "Zion","Zoe","Zoey"
        			
		}; 
	  
	  // Ids below 1000 are boys' names, ids from 1000 on are girls' names
	  public void initBabyNames( SQLiteDatabase db)
	  {
		  // One ContentValues is reused for every row; this works because each pass overwrites all
		  // four keys, so no value carries over from the previous row.
		  ContentValues values = new ContentValues();

		    // Ids 0–999 come from boys and 1000–1999 from girls, so each array must hold at least
		    // 1000 names, since indexes up to 999 are read from both.
		    for(int i=0; i<2000; i++)
		    {
		    	if(i<1000) {
		    		values.put(C_BABY_NAMES_ID, i);
			    	values.put(C_BABY_NAMES_SEX, "Boys");
		    		// For example, i = 0 gives id 0, sex Boys, name boys[0].
		    		values.put(C_BABY_NAMES_NAMES, boys[i]);
			    	// Every seeded name starts with status "false", so the favorites list is empty
			    	// after creation.
			    	values.put(C_BABY_NAMES_STATUS, "false");
		    	}
		    	else {
		    		values.put(C_BABY_NAMES_ID, i);
			    	values.put(C_BABY_NAMES_SEX, "Girls");
			    	// For example, i = 1000 gives id 1000, sex Girls, name girls[0].
			    	values.put(C_BABY_NAMES_NAMES, girls[i-1000]);
			    	values.put(C_BABY_NAMES_STATUS, "false");
		    	}
		    	// Writes through the db parameter, so during onCreate these rows commit with the
		    	// tables; a failed insert returns -1 and the loop continues.
		    	db.insert(TABLE_BABY_NAMES, null, values);
		    }
	  }
	  
	// Baby names starting with the given text, filtered by favorite status or sex
			public Cursor babyNames(String name, String sex)
			{
				// Assigned in exactly one branch below, chosen by the sex string.
				Cursor c;
				// sex must be non-null because equals is called on it. The Favorite branch returns
				// names of either sex whose status is 'true'. LIKE with name + "%" is a prefix
				// match that SQLite compares case-insensitively for ASCII letters, so "em" matches
				// "Emma". An empty name gives "%" and matches every name.
				if(sex.equals("Favorite")){
	        		c = db.query(true, TABLE_BABY_NAMES, new String[]{C_BABY_NAMES_ID,
				  		  	C_BABY_NAMES_SEX, C_BABY_NAMES_NAMES, C_BABY_NAMES_STATUS}, 
				  		  	C_BABY_NAMES_STATUS+"='true' AND " + C_BABY_NAMES_NAMES+" like ?", 
				  		  	new String[]{name+"%"}, 
				  		  	null, 
				  		  	null, 
				  		  	null, 
				  		  	null);	    		}
	        	else if(sex.equals("Boys")) {
	        		// Boys are selected by id range rather than by the Sex column, relying on the
	        		// 0–999 seeding layout.
	        		c = db.query(true, TABLE_BABY_NAMES, new String[]{C_BABY_NAMES_ID,
					  		  	C_BABY_NAMES_SEX, C_BABY_NAMES_NAMES, C_BABY_NAMES_STATUS}, 
					  		  	C_BABY_NAMES_ID+"<1000  AND " + C_BABY_NAMES_NAMES+" like ?", 
					  		  	new String[]{name+"%"}, 
					  		  	null, 
					  		  	null, 
					  		  	null, 
					  		  	null);	    		}
	        	else {
	        		// Any value other than "Favorite" or "Boys", including "Girls", selects the
	        		// girls' id range from 1000 upward.
	        		c = db.query(true, TABLE_BABY_NAMES, new String[]{C_BABY_NAMES_ID,
					  		  	C_BABY_NAMES_SEX, C_BABY_NAMES_NAMES, C_BABY_NAMES_STATUS}, 
					  		  	C_BABY_NAMES_ID+">999  AND " + C_BABY_NAMES_NAMES+" like ?", 
					  		  	new String[]{name+"%"}, 
					  		  	null, 
					  		  	null, 
					  		  	null, 
					  		  	null);	    		}
	        		
					if(c!=null)
					{
						c.moveToFirst();
					}
				    return c;
			}
			
		   // Toggle a baby name's favorite status; from the favorite list it is always cleared
			public void updateBabyStatus(String name, String sex, String status)
			{
				// Only the status column is written, so names, sex and ids stay as seeded.
				ContentValues v = new ContentValues();
				// In this branch the status argument is not read. Every row with this name whose
				// status is 'true' is cleared, so a name appearing in both lists, such as
				// "Addison", is cleared in both rows.
				if(sex.equals("Favorite")){
					v.put(C_BABY_NAMES_STATUS, "false");
		        	db.update(TABLE_BABY_NAMES, v, C_BABY_NAMES_NAMES+ "=? AND "+ C_BABY_NAMES_STATUS+"='true'", new String[]{String.valueOf(name)});
		    	}
				else {
					// status is the name's current value, which gets inverted: "true" becomes
					// "false", and any other non-null text, including "false", becomes "true".
					if(status.equals("true"))
						v.put(C_BABY_NAMES_STATUS, "false");
					else 
						v.put(C_BABY_NAMES_STATUS, "true");
					// Matches on the Sex column text, so sex must be "Boys" or "Girls". For
					// example, ("Emma", "Girls", "false") sets the girls' Emma row to "true" and
					// leaves any boys' row with that name untouched.
					db.update(TABLE_BABY_NAMES, v, C_BABY_NAMES_NAMES+ "=? AND "+ C_BABY_NAMES_SEX+"=?", new String[]{String.valueOf(name), sex});
		    	}

			}
			
		   // Update boy baby name status
			public void updateBoyBabyStatus(String status, int id)
			{
				// The status text is stored verbatim; babyNames only lists a name as a favorite
				// when this is exactly "true". The id is concatenated into the where clause, and
				// an id with no row updates nothing.
				ContentValues v = new ContentValues();
				v.put(C_BABY_NAMES_STATUS, status);
		    	// Nothing here limits id to the boys' range; any row with this id is updated.
		    	db.update(TABLE_BABY_NAMES, v, C_BABY_NAMES_ID+"="+id, null);
				Log.d(TAG, "updateBoyBabyStatus");
			}
			
		   // Update girl baby name status
			public void updateGirlBabyStatus(String status, int id)
			{
				// Same body as updateBoyBabyStatus: the row is chosen only by id, with no check of
				// the girls' range.
				ContentValues v = new ContentValues();
				v.put(C_BABY_NAMES_STATUS, status);
		    	db.update(TABLE_BABY_NAMES, v, C_BABY_NAMES_ID+"="+id, null);
				Log.d(TAG, "updateGirlBabyStatus");
			}
			
	// Get Information from diary database
	public Cursor getDiaryInfo()
   	{
		  // Selecting all entries from the diary table
		  Cursor c = db.query(true, TABLE_DIARY, new String[]{C_DIARY_ID,
			C_DIARY_DATE, C_DIARY_WEIGHT, C_DIARY_WAIST, C_DIARY_MOOD, C_DIARY_FATIGUE,
			C_DIARY_NAUSEA, C_DIARY_CRAVING, C_DIARY_WEEK, C_DIARY_WEEK}, 
			null, 
		  	null, 
		  	null, 
		  	null, 
		  	null, 
		  	null);
	  		// Each row has a unique _id, so distinct=true never merges diary rows; with no
	  		// orderBy, rows come back in the order SQLite produces.
	  		Log.d(TAG, "getDiaryInfo");
		  	if(c!=null)
		  	{
		  		c.moveToFirst();
		  	}	 
		  	
		    return c;
  	}
	
	// Inserting diary value in the database
	public void insertDiaryInfo(String date, float w, float ws, float m, float f, float n,
			String craving, int week)
	{
	    // Inserts a new row into the diary table.
	    ContentValues values = new ContentValues();
		
	    // No id is put, so SQLite assigns the next rowid through the INTEGER PRIMARY KEY.
	    values.put(C_DIARY_DATE, date);
	    values.put(C_DIARY_WEIGHT, w);
	    values.put(C_DIARY_WAIST, ws);
	    values.put(C_DIARY_MOOD, m);
	    values.put(C_DIARY_FATIGUE, f);
	    values.put(C_DIARY_NAUSEA, n);
	    values.put(C_DIARY_CRAVING, craving);
	    // Week is stored as an integer and can later be changed alone by updateDiaryWeek.
	    values.put(C_DIARY_WEEK, week);
	    
	    // A failed insert returns -1 and is logged by SQLiteDatabase rather than thrown; the
	    // result is not used here.
	    db.insert(TABLE_DIARY, null, values);	
		Log.d(TAG, "insertDiaryInfo");
	}
	
	// Update diary info
	public void updateDiaryInfo(int id, String date, float w, float ws, float m, float f, float n,
			String craving, int week)
	{
		// Overwrites all eight data columns of one row, so callers must pass every value, not only
		// the changed ones.
		ContentValues v = new ContentValues();
	    v.put(C_DIARY_DATE, date);
	    v.put(C_DIARY_WEIGHT, w);
	    v.put(C_DIARY_WAIST, ws);
	    v.put(C_DIARY_MOOD, m);
	    v.put(C_DIARY_FATIGUE, f);
	    v.put(C_DIARY_NAUSEA, n);
	    v.put(C_DIARY_CRAVING, craving);
	    v.put(C_DIARY_WEEK, week);
	    
	    // The int id is concatenated into the where clause. For example, id 3 gives "_id=3", and
	    // an id with no row updates zero rows without error.
	    db.update(TABLE_DIARY, v, C_DIARY_ID+"="+id, null);
		Log.d(TAG, "updateDiaryInfo");

	}
	
	// Update diary week status
	public void updateDiaryWeek(int id, int week)
	{
		// Only the Week column is put, so the row's other diary values are kept.
		ContentValues v = new ContentValues();
		v.put(C_DIARY_WEEK, week);

		// Targets the row by its rowid; an unknown id changes nothing.
		db.update(TABLE_DIARY, v, C_DIARY_ID+"="+id, null);
	}

}

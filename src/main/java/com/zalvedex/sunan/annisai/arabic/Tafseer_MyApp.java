package com.zalvedex.sunan.annisai.arabic;

import java.util.ArrayList;
import java.util.List;

/**
 * The state every screen reads and writes, and the book's data. The arrays of the seven books
 * follow the order of the screens' switches; index 5 is this app's book, Sunan Nasai, and the
 * only one it holds.
 */
public class Tafseer_MyApp {

	// The chapter and hadith being read, both 0-based.
	public static int whichChapter = 0;
	public static int whichHadith = 0;
	/**
	 * This is the page within the entry; 0 opens its first page.
	 */
	public static int previousReadingPageNumber = 0;
	public static int Total_section = 0;
	public static String strData = "";

	public static boolean flag = false;
	public static boolean bookmarkflag = false;
	public static boolean checkbookmarks = false;
	public static boolean loadDataFromNet = false;
	public static boolean purchaseFlag = false;
	public static boolean timeOutFlag = true;

	// Each bookmark is "book:chapter:hadith:description", with a 1-based chapter and hadith.
	public static List<String> bookmarkList = new ArrayList<String>();
	public static List<String> AllbookmarkList = new ArrayList<String>();

	// All false: the free version, whose Goto offers the full version past chapter 5.
	public static boolean[] availableBooks = new boolean[7];

	// The reader's header turns the line break into a separator before the hadith number.
	public static String title = "سنن النسائي\n";
	/**
	 * The three title arrays and HADITH_BOOK_ARRAY must keep the same seven-book order. A
	 * bookmark's book field is an index into them, with 5 for Sunan Nasai.
	 */
	public static String[] Books_title = { "Sahih Bukhari", "Imam Malik",
			"Arbaeen Nawawi", "Hadits Qudsi", "Sunan Ibne Maja", "Sunan Nasai",
			"Sunan Abu Dawood" };
	public static String[] Books_title1 = { "صحيح البخاري", "موطأ الإمام مالك",
			"الأربعون النووية", "الأحاديث القدسية", "سنن ابن ماجه", "سنن النسائي",
			"سنن أبي داود" };
	public static String[] HADITH_BOOK_ARRAY = { "Bukhari_Arabic", "Malik_Arabic",
			"Nawawi_Arabic", "Qudsi_Arabic", "IbnMajah_Arabic", "Nasai_Arabic",
			"AbuDawood_Arabic" };

	// Chapter names, indexed by the 0-based chapter.
	public static String[] Sahih_Bukhari = {};
	public static String[] Imam_Malik = {};
	public static String[] Arbaeen_Nawawi = {};
	public static String[] Hadits_Qudsi = {};
	public static String[] Sunan_Ibne_Maja = {};
	/**
	 * There are six chapters, so this array, CHAPTER_NAMES_ARRAY_BOK and the hadith counts (whose
	 * length is one more) must agree.
	 */
	public static String[] Sunan_Nasai = { "كتاب الطهارة", "كتاب المياه",
			"كتاب الحيض والاستحاضة", "كتاب الغسل والتيمم", "كتاب الصلاة",
			"كتاب المواقيت" };
	public static String[] Sunan_Abu_Dawood = {};

	// Hadith counts, indexed by the 1-based chapter; index 0 is unused.
	public static int[] numberOfHadithInChapter_Bukhari = {};
	public static int[] numberOfHadithInChapter_Malik = {};
	public static int[] numberOfHadithInChapter_Nawawi = {};
	public static int[] numberOfHadithInChapter_Qudsi = {};
	public static int[] numberOfHadithInChapter_Maja = {};
	/**
	 * For example, chapter 3 is Sunan_Nasai[2] and has numberOfHadithInChapter_Nasai[3] = 5
	 * entries.
	 */
	public static int[] numberOfHadithInChapter_Nasai = { 0, 4, 3, 5, 2, 6, 7 };
	public static int[] numberOfHadithInChapter_Dawood = {};

	// File name of each chapter's data, indexed by the 0-based chapter.
	public static String[] CHAPTER_NAMES_ARRAY_BOK = { "1", "2", "3", "4", "5", "6" };
}

/*
 * Holds the game's global settings as static fields: switches for sound, fonts, database loading,
 * logo video, Bluetooth, sensor and touch adaptation; a 30 FPS frame rate; an 800x480 design
 * resolution; and two image tables. Every member is static, so classes read the values directly
 * without an instance. The non-final fields (the sound flags, screen_w, screen_h, picEnData,
 * imageSrcsNoDis and isSmall) are shared mutable state, so whichever code assigns one changes it
 * for all readers.
 */
package com.bf.status;

/**
 * 参数初始化
 *
 */
public class PS {	
	//-----------------------------------------------------	
	//------------------是否获得音频数据----------------------
	//-----------------------------------------------------
	public static boolean IS_SoundMU = false;
	/**
	 * Unlike the final switches in this class, both sound flags start false and can be set at run
	 * time, so code reading them sees whatever was last assigned.
	 */
	public static boolean IS_SoundAU = false;
	
	//-----------------------------------------------------	
	//------------------设置帧率游戏数据----------------------
	//-----------------------------------------------------
	public static final int gameFPS = 30;
	
	//-----------------------------------------------------	
	//------------------加载数据库游戏数据----------------------
	//-----------------------------------------------------
	public static final boolean IS_LOADSPXDB = false;
	
	//-----------------------------------------------------
	//--------------------没流程测试数据-------------------
	//-----------------------------------------------------
	public static final boolean IS_DEBUG = false;	//是否调试
	
	//-----------------------------------------------------	
	//------------------加数据库的游戏图片数据----------------------
	//-----------------------------------------------------
	public static final int picEnStatus = 2;
	public static int[] imageSrcsNoDis = new int[]{

	};
	/**
	 * Flat table of pairs: each even index holds an image file name and the following odd index
	 * holds a number kept as a String. For example, index 0 is "0.jpg" and index 1 is "10174". A
	 * reader must step by two and parse the odd entries. An odd length would leave a name without
	 * its number.
	 */
	public static String[] picEnData = new String[]{"0.jpg","10174","112.jpg","109559","113.png","758","114.png","656","115.png","1460","116.png","1578","117.png","1512","118.png","1540","119.png","1421","120.png","510","121.png","1092","122.png","1348","123.png","13697","124.png","685","125.png","755","126.png","988","127.png","72870","136.jpg","52064","138.png","14952","139.png","5434","141.png","2424","15.png","14808","150.png","377","154.jpg","48428","16.png","49876","161.jpg","41778","168.jpg","51102","175.jpg","46210","176.jpg","109559","177.png","36036","178.png","370","18.png","11703","181.png","14890","183.png","3107","185.png","2896","186.png","5448","2.png","1691","20.jpg","85419","21.png","3603","22.png","4148","23.png","31684","24.png","45420","25.png","1090","26.png","2855","27.png","42482","30.jpg","101254","31.jpg","91630","32.jpg","109229","33.png","1456","34.png","58626","35.png","1430","36.png","3902","37.png","19619","38.jpg","62305","39.png","103939","42.png","26296","43.jpg","101629","44.png","1646","45.png","1466","47.png","77024","48.png","4502","49.png","1483","54.png","101307","55.png","155878","56.png","9463","57.png","23211","58.png","1866","59.png","2988","60.png","3374","61.png","40871","62.png","7633","69.png","25594","71.png","24568","72.png","17156","73.png","15455","75.png","112469","76.jpg","79627","77.png","79051","78.png","173","79.png","927","80.png","1286","1.png","41617","10.png","1243","100.png","6701","101.png","2987","102.png","262324","103.jpg","27737","104.png","1047091","105.jpg","80435","106.png","1192954","107.jpg","82305","108.jpg","162701","11.png","12287","129.png","4120","13.png","7495","130.png","5779","131.png","5412","132.png","4824","133.png","4403","134.png","4065","135.png","3504","137.png","21981","14.png","23863","140.png","4478","143.png","10242","144.png","18811","145.png","44048","146.png","77114","147.png","5212","148.png","4581","149.png","17068","151.jpg","132315","155.png","438650","156.jpg","23524","162.png","464236","163.jpg","27880","169.png","340793","17.png","18476","170.jpg","19762","179.png","18154","180.png","4361","182.png","13717","184.png","6667","19.png","6025","28.png","14951","29.png","14755","3.png","6707","4.png","488","40.png","101983","41.png","40314","5.png","1946","6.png","44803","63.png","8100","64.png","23799","70.png","21965","8.png","2940","85.png","6717","86.png","8203","87.png","4835","88.png","706","89.png","557","9.png","5284","90.png","447","91.png","367","92.png","283","93.png","9653","94.png","12984","95.png","13863","96.png","15212","97.png","12921","98.png","6932","99.png","4681"};
	//-----------------------------------------------------	
	//------------------游戏字体数据----------------------
	//-----------------------------------------------------
	public static final boolean IS_LOADDEFFONT = false;
	/**
	 * Final boolean switches are compile-time constants, so any branch guarded by one is fixed
	 * when the class is compiled. Changing it needs a rebuild.
	 */
	public static final boolean IS_LOADFONT = false;
	/**
	 * Fixed font spacing values, held as compile-time constants like the other font settings.
	 */
	public static final int FONT_OFFSETW = 1;
	public static final int FONT_OFFSETH = 2;
	public static final int FONT_LINEW = 1;
	/**
	 * Font size as a compile-time constant; changing it needs a rebuild.
	 */
	public static final int FONTSIZE = 25;
	//-----------------------------------------------------	
	//------------------加数据库的游戏图片尺寸数据----------------------
	//-----------------------------------------------------

	
	public static int screen_w = 0;
	
	/**
	 * screen_w and screen_h start at zero and are not final, so they hold a real size only after
	 * some code assigns them. screenw and screenh below are the fixed counterparts.
	 */
	public static int screen_h = 0;
	
	/**
	 * Fixed 800x480 design size, a 5:3 ratio. Scaling the design to an actual screen would divide
	 * the runtime size by these values; for example, a 1600-wide screen gives a factor of 2.
	 */
	public static final int screenw = 800;
	public static final int screenh = 480;
	
	/**
	 * A fixed integer code that can only be changed by a rebuild.
	 */
	public static final int screenType = 1;
	/**
	 * Two fixed strings; DBKEY1 is DBKEY with one extra trailing character, so the two never
	 * compare equal.
	 */
	public static final String DBKEY = "aabaSgzjBfframe";
	public static final String DBKEY1 = "aabaSgzjBfframe2";
	/**
	 * The flags from here down are final, so each is fixed at compile time: logo video and
	 * Bluetooth are off, while sensor and touch-point adaptation are on.
	 */
	public static final boolean IS_PLAYLOGOVIDEO = false;
	public static final boolean IS_BTOOTH = false;
	public static final boolean IS_OPENSENSOR = true;
	public static final boolean IS_ADATOUCHPOINT = true;
	
	/**
	 * Same name/number pair layout as picEnData, but final. The array reference is fixed, although
	 * its elements can still be written. Several pairs differ from picEnData: "39.png" is paired
	 * with "107381" here and with "103939" there, and this table has "102.jpg" where the other has
	 * "102.png". Code must therefore read the table that matches the asset set in use, and must
	 * not mix the two.
	 */
	public static final String[] picEnData_s=new String[]{
		"0.jpg", "10174", "112.jpg", "109559", "113.png", "758", "114.png", "656", "115.png", "1460", "116.png", "1578", 
		"117.png", "1512", "118.png", "1540", "119.png", "1421", "120.png", "510", "121.png", "1092", "122.png", "1348", 
		"123.png", "13697", "124.png", "685", "125.png", "755", "126.png", "988", "127.png", "72870", "136.jpg", "52064",
		"138.png", "14952", "139.png", "5434", "141.png", "2424", "15.png", "14808", "150.png", "377", "154.jpg", "48428", 
		"16.png", "49876", "161.jpg", "41778", "168.jpg", "51102", "175.jpg", "46210", "176.jpg", "109559", "177.png", "36036",
		"178.png", "370", "18.png", "11703", "181.png", "14890", "183.png", "3107", "185.png", "2896", "186.png", "5448", "2.png",
		"1691", "20.jpg", "85419", "21.png", "3603", "22.png", "4148", "23.png", "31684", "24.png", "45420", "25.png", "1090", "26.png", "2855", 
		"27.png", "42482", "30.jpg", "101254", "31.jpg", "91630", "32.jpg", "109229", "33.png", "1456", "34.png", "58626", "35.png", "1430", "36.png", 
		"3902", "37.png", "19619", "38.jpg", "62305", "39.png", "107381", "42.png", "26296", "43.jpg", "83847", "44.png", "1646", "45.png", "1466", 
		"47.png", "77024", "48.png", "4502", "49.png", "1483", "54.png", "101307", "55.png", "155878", "56.png", "9463", "57.png", "23211", "58.png", 
		"1866", "59.png", "2988", "60.png", "3374", "61.png", "40871", "62.png", "7633", "69.png", "25594", "71.png", "24568", "72.png", "17156", "73.png", 
		"15455", "75.png", "112469", "76.jpg", "79627", "77.png", "79051", "78.png", "173", "79.png", "927", "80.png", "1286", "1.png", "11842", "10.png",
		 "754", "100.png", "4136", "101.png", "2333", "102.jpg", "42435", "104.jpg", "151403", "106.jpg", "140517", "108.jpg",
		"162701", "11.png", "4182", "129.png", "1299", "13.png", "4388", "130.png", "2681", "131.png", "2410", "132.png", "1905", "133.png", 
		"1449", "134.png", "1285", "135.png", "897", "137.png", "8363", "14.png", "6819", "140.png", "2550", "143.jpg", "3093", "144.png", "6288", 
		"145.png", "11839", "146.png", "24349", "147.png", "720", "148.png", "722", "149.png", "5228", "151.jpg", "35946", "155.jpg", "33576", "162.jpg", "42589", "169.jpg", "34054", 
		"17.png", "3010", "179.png", "5674", "180.png", "2021", "182.png", "5331", "184.png", "4488", "19.png", "1806", "28.png", "4934", "29.png", "4903", 
		"3.png", "2546", "4.png", "601", "40.png", "28393", "41.png", "13132", "5.png", "1588", "6.png", "9128", "63.png", "3053", "64.png", "7278", 
		"70.png", "6956", "8.png", "923", "9.png", "2502", "99.png", "2925"
	};
	
	/**
	 * A mutable flag that starts false; it changes only when some code assigns it.
	 */
	public static boolean isSmall = false;
	
	public static void initDebug(){
	}
}

package com.valneno.android.livewallpaper.hearts;

public final class R {
    public static final class array {
        public static final int directionNames=0x7f090000;
        public static final int directionValues=0x7f090001;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
        public static final int entryImages=0x7f010002;
        public static final int maximumValue=0x7f010003;
        public static final int minimumValue=0x7f010004;
        public static final int stepSize=0x7f010005;
        public static final int units=0x7f010006;
    }
    public static final class drawable {
        public static final int bells1=0x7f020000;
        public static final int bells2=0x7f020001;
        public static final int bells3=0x7f020002;
        public static final int bells4=0x7f020003;
        public static final int heart_black=0x7f020004;
        public static final int heart_black_small=0x7f020005;
        public static final int heart_blue=0x7f020006;
        public static final int heart_blue_small=0x7f020007;
        public static final int heart_brown=0x7f020008;
        public static final int heart_brown_small=0x7f020009;
        public static final int heart_darkblue=0x7f02000a;
        public static final int heart_darkblue_small=0x7f02000b;
        public static final int heart_darkgreen=0x7f02000c;
        public static final int heart_darkgreen_small=0x7f02000d;
        public static final int heart_gold=0x7f02000e;
        public static final int heart_gold_small=0x7f02000f;
        public static final int heart_green=0x7f020010;
        public static final int heart_green_small=0x7f020011;
        public static final int heart_ivory=0x7f020012;
        public static final int heart_ivory_small=0x7f020013;
        public static final int heart_orange=0x7f020014;
        public static final int heart_orange_small=0x7f020015;
        public static final int heart_pink=0x7f020016;
        public static final int heart_pink1=0x7f020017;
        public static final int heart_pink1_small=0x7f020018;
        public static final int heart_pink_small=0x7f020019;
        public static final int heart_purple=0x7f02001a;
        public static final int heart_purple_small=0x7f02001b;
        public static final int heart_red=0x7f02001c;
        public static final int heart_red_small=0x7f02001d;
        public static final int heart_reddark=0x7f02001e;
        public static final int heart_reddark_small=0x7f02001f;
        public static final int heart_redlight=0x7f020020;
        public static final int heart_redlight_small=0x7f020021;
        public static final int heart_silver=0x7f020022;
        public static final int heart_silver_small=0x7f020023;
        public static final int heart_yellow=0x7f020024;
        public static final int heart_yellow_small=0x7f020025;
        public static final int ic_menu_gplus=0x7f020026;
        public static final int ic_menu_home=0x7f020027;
        public static final int ic_menu_market=0x7f020028;
        public static final int ic_menu_twitter=0x7f020029;
        public static final int icon=0x7f02002a;
        public static final int logo320=0x7f02002b;
        public static final int newyear1=0x7f02002c;
        public static final int newyear2=0x7f02002d;
        public static final int santa1=0x7f02002e;
    }
    public static final class id {
        public static final int BANNER=0x7f060000;
        public static final int IAB_BANNER=0x7f060002;
        public static final int IAB_LEADERBOARD=0x7f060003;
        public static final int IAB_MRECT=0x7f060001;
        public static final int about=0x7f060005;
        public static final int ad=0x7f060006;
        public static final int cancelButton=0x7f060012;
        public static final int gallery=0x7f060007;
        public static final int gplusButton=0x7f06000a;
        public static final int homeButton=0x7f060008;
        public static final int icon=0x7f06000d;
        public static final int logo=0x7f060004;
        public static final int marketButton=0x7f060009;
        public static final int photoPreview=0x7f06000f;
        public static final int productsList=0x7f06000c;
        public static final int saveButton=0x7f060011;
        public static final int seekbar=0x7f060014;
        public static final int selectButton=0x7f060010;
        public static final int startup=0x7f060015;
        public static final int title=0x7f06000e;
        public static final int twitterButton=0x7f06000b;
        public static final int valueText=0x7f060013;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int ad=0x7f030001;
        public static final int gallerypreference_layout=0x7f030002;
        public static final int infobar_include=0x7f030003;
        public static final int list=0x7f030004;
        public static final int listitem=0x7f030005;
        public static final int photopreview=0x7f030006;
        public static final int seekbardialogpreference_layout=0x7f030007;
        public static final int startup=0x7f030008;
    }
    public static final class raw {
        public static final int bells1=0x7f050000;
        public static final int bells2=0x7f050001;
        public static final int bells3=0x7f050002;
        public static final int bells4=0x7f050003;
        public static final int newyear1=0x7f050004;
        public static final int newyear2=0x7f050005;
        public static final int santa1=0x7f050006;
    }
    public static final class string {
        public static final int aboutMessage=0x7f070000;
        public static final int aboutSummary=0x7f070001;
        public static final int aboutTitle=0x7f070002;
        public static final int advancedSettings=0x7f070007;
        public static final int appearance=0x7f070008;
        public static final int audioSummary=0x7f070003;
        public static final int audioThemeSummary=0x7f070004;
        public static final int audioThemeTitle=0x7f070005;
        public static final int audioTitle=0x7f070006;
        public static final int back=0x7f070009;
        public static final int backgroundEffectSummary=0x7f07000a;
        public static final int backgroundEffectTitle=0x7f07000b;
        public static final int backgroundSummary=0x7f07000c;
        public static final int backgroundThemeSummary=0x7f07000f;
        public static final int backgroundThemeTitle=0x7f07000e;
        public static final int backgroundTitle=0x7f07000d;
        public static final int both=0x7f070010;
        public static final int brightnessSummary=0x7f070011;
        public static final int brightnessTitle=0x7f070012;
        public static final int circular=0x7f070013;
        public static final int colorSummary=0x7f070014;
        public static final int colorTitle=0x7f070015;
        public static final int contentDescriptionGPlus=0x7f070017;
        public static final int contentDescriptionHome=0x7f070016;
        public static final int contentDescriptionMarket=0x7f070018;
        public static final int contentDescriptionTwitter=0x7f070019;
        public static final int densitySummary=0x7f07001a;
        public static final int densityTitle=0x7f07001b;
        public static final int directionSummary=0x7f07001c;
        public static final int directionTitle=0x7f07001d;
        public static final int down=0x7f07001e;
        public static final int fadingSummary=0x7f07001f;
        public static final int fadingTitle=0x7f070020;
        public static final int foregroundThemeSummary=0x7f070022;
        public static final int foregroundThemeTitle=0x7f070021;
        public static final int heartsWallpaper=0x7f070023;
        public static final int heartsWallpaperDescription=0x7f070024;
        public static final int information=0x7f070025;
        public static final int logo=0x7f070026;
        public static final int photoPreviewSummary=0x7f070027;
        public static final int photoPreviewTitle=0x7f070028;
        public static final int photoSummary=0x7f070029;
        public static final int photoTitle=0x7f07002a;
        public static final int productsSummary=0x7f07002b;
        public static final int productsTitle=0x7f07002c;
        public static final int rotationSpeedSummary=0x7f07002e;
        public static final int rotationSpeedTitle=0x7f07002d;
        public static final int save=0x7f07002f;
        public static final int scaleSummary=0x7f070030;
        public static final int scaleTitle=0x7f070031;
        public static final int select=0x7f070032;
        public static final int selectPhoto=0x7f070033;
        public static final int settings=0x7f070034;
        public static final int speedSummary=0x7f070036;
        public static final int speedTitle=0x7f070035;
        public static final int startupMessage=0x7f070037;
        public static final int up=0x7f070038;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class styleable {
        public static final int[] GalleryTheme=new int[]{0x0101004c};
        public static final int GalleryTheme_android_galleryItemBackground=0x00000000;
        public static final int[] ImageListPreference=new int[]{0x7f010002};
        public static final int ImageListPreference_entryImages=0x00000000;
        public static final int[] SeekBarDialogPreference=new int[]{0x7f010003,0x7f010004,0x7f010005,0x7f010006};
        public static final int SeekBarDialogPreference_maximumValue=0x00000000;
        public static final int SeekBarDialogPreference_minimumValue=0x00000001;
        public static final int SeekBarDialogPreference_stepSize=0x00000002;
        public static final int SeekBarDialogPreference_units=0x00000003;
        public static final int[] com_google_ads_AdView=new int[]{0x7f010000,0x7f010001};
        public static final int com_google_ads_AdView_adSize=0x00000000;
        public static final int com_google_ads_AdView_adUnitId=0x00000001;
    }
    public static final class xml {
        public static final int hearts_livewallpaper=0x7f040000;
        public static final int hearts_settings=0x7f040001;
    }
}

/*
 * Holds the SQLite schema as string constants next to a version number: one CREATE TABLE statement
 * and one matching DROP TABLE IF EXISTS statement per table. Tables prefixed s_ hold settings,
 * options, users and per-language code texts. Tables prefixed x_ hold locations with their places
 * and persons, the journal, and price lists with their groups, materials and options. Several
 * tables repeat one column layout, and the keys of the location and price-list tables build on
 * each other level by level.
 */
package at.solsavio.db;

public class DBTables {

    /**
     * Integer schema version number kept alongside the table definitions below.
     */
    public static final int DB_VERSION = 19;

    /**
     * The composite key lets the same SetKey appear once under each SetID; inserting an existing
     * (SetID, SetKey) pair fails. A value can be held as text in SetValue or as a number in
     * SetInt.
     */
    public static final String SETTINGS_CREATE = "CREATE TABLE s_Settings (SetID varchar(50) NOT NULL, SetKey varchar(50) NOT NULL, SetValue varchar(100), SetInt integer, PRIMARY KEY (SetID, SetKey) )";
    /**
     * IF EXISTS makes the drop succeed even when the table is absent, for example on a fresh
     * database; every DROP constant here uses it.
     */
    public static final String SETTINGS_DROP = "DROP TABLE IF EXISTS s_Settings";

    // PrintMsg ------------------------------------------
    public static final String SZ_PRTMSG_CREATE = "CREATE TABLE s_SZ_PRTMSG (SZTyp varchar(10), SZID varchar(10), Seq integer, txtValue varchar(50), SZColor integer, SZForeColor integer, PRIMARY KEY (SZTyp, SZID) )";
    public static final String SZ_PRTMSG_DROP = "DROP TABLE IF EXISTS s_SZ_PRTMSG";

    // Supplement ------------------------------------------
    public static final String SZ_SUPPLEMENT_CREATE = "CREATE TABLE s_SZ_SUPPLEMENT (SZTyp varchar(10), SZID varchar(10), Seq integer, txtValue varchar(50), SZColor integer, SZForeColor integer, PRIMARY KEY (SZTyp, SZID) )";
    public static final String SZ_SUPPLEMENT_DROP = "DROP TABLE IF EXISTS s_SZ_SUPPLEMENT";

    // Add ------------------------------------------
    public static final String SZ_ADD_CREATE = "CREATE TABLE s_SZ_ADD (SZTyp varchar(10), SZID varchar(10), Seq integer, txtValue varchar(50), SZColor integer, SZForeColor integer, PRIMARY KEY (SZTyp, SZID) )";
    public static final String SZ_ADD_DROP = "DROP TABLE IF EXISTS s_SZ_ADD";

    // Kassa Pay ------------------------------------------
    public static final String CI_KASSAPAY_CREATE = "CREATE TABLE s_CI_KassaPay (LangID varchar(10) NOT NULL, C_ID varchar(10) NOT NULL, Text varchar(30), PRIMARY KEY (LangID, C_ID))";
    public static final String CI_KASSAPAY_DROP = "DROP TABLE IF EXISTS s_CI_KassaPay";

    // Option ------------------------------------------
    public static final String CI_OPTION_CREATE = "CREATE TABLE s_CI_Option (MandantID varchar(50) NOT NULL, ID varchar(50) NOT NULL, UseID varchar(50) NOT NULL, Name varchar(50), Typ varchar(10), numValue real, txtValue varchar(255), PRIMARY KEY (MandantID, ID, UseID) )";
    public static final String CI_OPTION_DROP = "DROP TABLE IF EXISTS s_CI_Option";

    // Material Grp1 ------------------------------------------
    public static final String CI_MATGRP1_CREATE = "CREATE TABLE s_CI_MatGrp1 (LangID varchar(10) NOT NULL, C_ID varchar(10) NOT NULL, Text varchar(30), PRIMARY KEY (LangID, C_ID))";
    public static final String CI_MATGRP1_DROP = "DROP TABLE IF EXISTS s_CI_MatGrp1";

    // Journal ------------------------------------------
    public static final String CI_JOURNAL_CREATE = "CREATE TABLE s_CI_Journal (LangID varchar(10) NOT NULL, C_ID varchar(10) NOT NULL, Text varchar(30), PRIMARY KEY (LangID, C_ID))";
    public static final String CI_JOURNAL_DROP = "DROP TABLE IF EXISTS s_CI_Journal";

    // User ------------------------------------------
    public static final String USER_CREATE = "CREATE TABLE s_Users (U_ID varchar(10) PRIMARY KEY NOT NULL, UserTyp varchar(10), Name varchar(60), Password varchar(10), Pin varchar(50), LanguageID varchar(10) )";
    public static final String USER_DROP = "DROP TABLE IF EXISTS s_Users";

    // LOCAL - STämme
    public static final String LOCAL_CREATE = "CREATE TABLE x_Local (LocalID varchar(10) NOT NULL, Counter integer, Text varchar(100), Seq integer, Page integer, BackColor integer, ForeColor integer, Col integer, Row integer, Width integer, Height integer, PRIMARY KEY (LocalID))";
    public static final String LOCAL_DROP = "DROP TABLE IF EXISTS x_Local";

    // LocalPlace - Plätze
    public static final String LOCALPLACE_CREATE = "CREATE TABLE x_LocalPlace (LocalID varchar(10) NOT NULL, LocalPlaceID varchar(10) NOT NULL, Counter integer, Text varchar(100), Seq integer, Page integer, BackColor integer, ForeColor integer, Col integer, Row integer, Width integer, Height integer, PRIMARY KEY (LocalID, LocalPlaceID) )";
    public static final String LOCALPLACE_DROP = "DROP TABLE IF EXISTS x_LocalPlace";

    // LocalPlacePersID - Personen an den Plätzen
    public static final String LOCALPLACEPERS_CREATE = "CREATE TABLE x_LocalPlacePers (LocalID varchar(10) NOT NULL, LocalPlaceID varchar(10) NOT NULL, LocalPlacePersID varchar(10) NOT NULL, Counter integer, Text varchar(100), Seq integer, Page integer, BackColor integer, ForeColor integer, Col integer, Row integer, Width integer, Height integer, PRIMARY KEY (LocalID, LocalPlaceID, LocalPlacePersID) )";
    public static final String LOCALPLACEPERS_DROP = "DROP TABLE IF EXISTS x_LocalPlacePers";

    // Journal - Bondaten
    public static final String JOURNAL_CREATE = "CREATE TABLE x_Journal (MandantID varchar(10) NOT NULL, CrtDat datetime NOT NULL, KassaID varchar(10) NOT NULL, BelegNum varchar(10), Status varchar(10), CrtUsr varchar(10), UseFlag integer, StockID varchar(10), Stocks varchar(200), LocalID varchar(10), LocalPlaceID varchar(10), LocalPlacePersID varchar(10), PriceLstID varchar(10), PrcLstGrp varchar(10), Seq integer, PriceLstTyp varchar(30), MaterialID varchar(200), MaterialName varchar(30), MatGrp1 varchar(10), MatGrp2 varchar(10), MatGrp3 varchar(10), MatGrp4 varchar(10), MatGrp5 varchar(10), IsRecipe integer, EHID varchar(10), PrcLstEHID varchar(10), PrcLstQty real, EKPrice real, PriceVK real, Qty real, PriceBrutto real, PriceNetto real, Tax1 real, Tax2 real, PayID varchar(10), Discount1 real, Discount2 real, CloseDat datetime, IsNew integer, IsStorno integer, IsAddPrcLst integer, BA_PriceLstID varchar(10), BA_PriceLstTyp varchar(10), SplitQty real, CourseMenu integer, PRIMARY KEY (MandantID, CrtDat, KassaID) )";
    public static final String JOURNAL_DROP = "DROP TABLE IF EXISTS x_Journal";

    // PriceList
    public static final String PRICELIST_CREATE = "CREATE TABLE x_PriceList (MandantID varchar(10) NOT NULL, PrcLstID varchar(10) NOT NULL, Type varchar(10), PrcLstName varchar(30), Nachbuch integer, FromDate datetime, FromTime datetime, ToDate datetime, ToTime datetime, Seq integer, Description varchar(255), MoAct integer, DiAct integer, MiAct integer, DoAct integer, FrAct integer, SaAct integer, SoAct integer, CurrencyID varchar(10), AbPerc real, FixPrice real, SysMsg1 varchar(50), SysMsg2 varchar(50), HotKey integer, AddMat varchar(50), AddPrcLst varchar(50), PrcLstColor integer, PrcLstForeColor integer, AddSupplement varchar(50), AddExtra1 varchar(50), AddExtra2 varchar(50), PRIMARY KEY (MandantID, PrcLstID) )";
    public static final String PRICELIST_DROP = "DROP TABLE IF EXISTS x_PriceList";

    // PriceList_Grp
    public static final String PRICELIST_GRP_CREATE = "CREATE TABLE x_PriceList_Grp (MandantID varchar(10) NOT NULL, PrcLstID varchar(10) NOT NULL, PrcLstGrp varchar(10) NOT NULL, PrcLstGrpName varchar(50), Seq integer, PrintFlag integer, TrennFlag integer, PrcLstAddMat varchar(50), PrcLstGrpAddMat varchar(50), AddPrcLst varchar(50), PrcLstColor integer, PrcLstForeColor integer, PRIMARY KEY (MandantID, PrcLstID, PrcLstGrp) )";
    public static final String PRICELIST_GRP_DROP = "DROP TABLE IF EXISTS x_PriceList_Grp";

    // PriceList_Material
    public static final String PRICELIST_MATERIAL_CREATE = "CREATE TABLE x_PriceList_Material (MandantID varchar(10) NOT NULL, PrcLstID varchar(20) NOT NULL, PriceLstTyp varchar(30), PrcLstGrp varchar(10) NOT NULL, Seq integer, Pos integer, MaterialID varchar(50), IsRecipe integer, EHID varchar(10), MaterialName varchar(30), MatGrp1 varchar(10), MatGrp2 varchar(10), MatGrp3 varchar(10), MatGrp4 varchar(10), MatGrp5 varchar(10), PrcLstEHID varchar(10), Qty real, PriceEK real, Tax1 real, Tax2 real, PriceVK real, Description varchar(30), HotKey integer, PrintFlag integer, PrcLstAddMat varchar(50), PrcLstGrpAddMat varchar(50), AddPrcLst varchar(50), PrcLstColor integer, PrcLstForeColor integer, IsLocked integer, Page integer, Col integer, Row integer, Width integer, Height integer, PRIMARY KEY (MandantID, PrcLstID, PrcLstGrp, Seq) )";
    public static final String PRICELIST_MATERIAL_DROP = "DROP TABLE IF EXISTS x_PriceList_Material";

    // PriceList_Option
    public static final String PRICELIST_OPTION_CREATE = "CREATE TABLE x_PriceList_Option (MandantID varchar(10) NOT NULL, PrcLstID varchar(10) NOT NULL, PrcLstKey varchar(10) NOT NULL, PrcLstGrp varchar(10), PrcLstVal varchar(50), OPDate1 datetime, OPDate2 datetime, OPText1 varchar(50), OPText2 varchar(50), OPBool1 integer, OPBool2 integer, OPInt1 integer, OPInt2 integer, OPDec1 real, OPDec2 real, PRIMARY KEY (MandantID, PrcLstID, PrcLstKey) )";
    public static final String PRICELIST_OPTION_DROP = "DROP TABLE IF EXISTS x_PriceList_Option";

}

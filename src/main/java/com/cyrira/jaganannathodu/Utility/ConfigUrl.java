/*
 * Holds static settings for the app's web calls: cipher settings as strings, and endpoint URLs
 * built by joining strings onto one base address. Every URL field is computed once when the class
 * initializes, so changing Server later does not update the fields built from it.
 */
package com.cyrira.jaganannathodu.Utility;

public class ConfigUrl {


    public static String characterEncoding = "UTF-8";
    /**
     * Transformation in the standard Java Cipher form of algorithm/mode/padding, used alongside
     * aesEncryptionAlgorithm as the key algorithm name.
     */
    public static String cipherTransformation = "AES/CBC/PKCS5Padding";
    public static String aesEncryptionAlgorithm = "AES";
    public static String DEFALUT_KEY1 = "YOUR_DEFAULT_KEY";

    public static String Key = "YOUR_KEY";

    /**
     * Takes the base address from the JVM system property configurl.server when it is set, and the
     * built-in default otherwise. It must not end in a slash, because every path added to it
     * begins with "/".
     */
    public static String Server = System.getProperty("configurl.server", "https://203.0.113.10");

    /**
     * Ends with a slash, so each method name added below forms a path such as Server +
     * "/JaganannaThoduServices/ThoduService.aspx/GetOtp".
     */
    public static String Online_Link = Server + "/JaganannaThoduServices/ThoduService.aspx/";

    public static String CHECK_VERSON = Server + "/JaganannaThoduServices/Check.json";


    public static String GET_OTP = Online_Link + "GetOtp";
    public static String CHECK_OTP = Online_Link + "VerifyOTP";
    public static String GetActivity = Online_Link + "GetActivity";
    public static String GetCaste = Online_Link + "GetCaste";
    public static String GetCasteCategory  = Online_Link + "GetCasteCategory";
    public static String GetSubCaste  = Online_Link + "GetSubCaste";
    public static String SaveBeneficiaryData  = Online_Link + "SaveBeneficiaryData";
   /**
    * These endpoints live on other service pages, some under a different service root, so they are
    * built from Server directly instead of Online_Link.
    */
   public static String GetAadhaarResponse_Policy  = Server + "/JaganannaThoduServices/AadharAuthService.aspx/GetAadhaarResponse";
    public static String GetAadhaarResponse_PolicyIRIS  = Server + "/NewBimaServices/IrisAadharAuthService.aspx/GetAadhaarResponse_Policy";
    public static String GetBanks       =    Server + "/NewBimaServices/Volunteerservices.aspx/GetBankDetails";
    public static String GetBranch      =    Server + "/NewBimaServices/Volunteerservices.aspx/GetBranchDetails";
    public static String GetIFSC        =    Server + "/NewBimaServices/Volunteerservices.aspx/GetIfsc";

    public static String VerifyVolunteerByUid       =  Server + "/JaganannaThoduServices/AadharAuthService.aspx/VerifyVolunteerByUid";
    public static String VerifyVolunteerByUid_IRIS  =  Server + "/JaganannaThoduServices/irisAadharAuthService.aspx/VerifySecretariatByUid_Iris";




    public static String SaveBusinessManData  = Online_Link + "SaveBusinessManData";
    public static String SaveBusinessManNoData  = Online_Link + "SaveBusinessManNoData";
    
    
    
    public static  String GetReligions = Online_Link + "GetReligions";
    public static String GetOldDataList = Online_Link + "GetOldDataList";
    public static String GetKycDataList = Online_Link + "GetKycDataList";
    public static String GetOldData = Online_Link + "GetOldData";
    public static String GetLoanStatusReasons = Online_Link + "GetLoanStatusReasons";
    public static String GetKycData = Online_Link + "GetKycData";
    public static String GetLoanType = Online_Link + "GetLoanType";
    public static String SaveAckData = Online_Link + "SaveAckData";
    /**
     * Unlike Online_Link, this has no trailing slash and names the service page itself.
     */
    public static String Image_upload  = Server + "/JaganannaThoduServices/ThoduService.aspx";


    public static String GetRejectedList = Online_Link + "GetRejectedList";
    public static String SaveRejectedData = Online_Link + "SaveRejectedData";

    public static String GetRenewelList = Online_Link + "GetRenewelList";
    public static String GetRenewelData = Online_Link + "GetRenewelData";
    public static String SaveBeneficiaryRenewelData = Online_Link + "SaveBeneficiaryRenewelData";
    public static String CheckBeneficiaryPaidStatus = Online_Link + "CheckBeneficiaryPaidStatus";



}

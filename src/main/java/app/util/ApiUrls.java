/*
 * Builds server endpoint URLs as static strings from a base host, port 8090 and the psgcarapp root
 * path, and the api.host system property takes precedence over the built-in hosts. Static
 * initializers run in declaration order, so baseHost feeds apiRoot and myInfoUrl, and apiRoot
 * feeds the endpoints. useDefaultHost and useProductionHost reassign baseHost and then call
 * rebuildUrls. rebuildUrls recomputes every derived field except operatorUrl, which stays fixed.
 */
package app.util;

/**
 * Urls of server APIs
 * 
 */
public class ApiUrls {
  
	/** The Java system property api.host, when set, replaces the hosts below (e.g. http://127.0.0.1). */
	public static String baseHost = System.getProperty("api.host", "http://203.0.113.10");
  public static String apiRoot = baseHost + ":8090" + "/psgcarapp/";

  /**
   * 车联网相关API {@link #operatorUrl}
   */
  public static String operatorUrl = "http://h5.example/car/v2/operator/h5/";
  /**
   * Built from baseHost rather than apiRoot, so it sits outside the psgcarapp path.
   */
  public static String myInfoUrl = baseHost + ":8090" +"/operator/gateway/myInfo";
  /*操作员跳转地址{#operatorUrl}*/
  
  /**
   * 后台相关API{@link #registerUrl} {@link #passwordResetUrl} {@link #loginUrl} {@link #logoutUrl}
   * {@link #profilesUrl} {@link #avatarUrl} {@link #safekeyUrl} {@link #safekeyVerifyUrl}
   * {@link #safekeyResetUrl} {@link #safekeyApplyUrl} {@link #adsUrl} {@link #contactUrl}
   * {@link #subscriptionUrl} {@link #passwordUrl} {@link #mobileUrl} {@link #avatarUpdateUrl}
   * {@link #smsCodeUrl} {@link #imgCodeUrl} {@link #feedbackUrl} {@link #myCarsUrl}
   * {@link #psgcarsUrl} {@link #carUrl} {@link #defaultCarUrl} {@link #repairStationsUrl}
   * {@link #repairStationsGeoUrl} {@link #partsUrl} {@link #qrcodeUrl} {@link #pictureUrl}
   * {@link #telephoneUrl}
   */
  public static String registerUrl = apiRoot + "v2/users/register";
  public static String passwordResetUrl = apiRoot + "/users/password/reset";
  public static String loginUrl = apiRoot + "v2/users/login";
  public static String logoutUrl = apiRoot + "users/logout";
  public static String profilesUrl = apiRoot + "/my/profiles";
  public static String avatarUrl = apiRoot + "my/avatar";
  public static String safekeyUrl = apiRoot + "v2/my/safekey";
  public static String safekeyVerifyUrl = apiRoot + "my/safekey/verification";
  public static String safekeyResetUrl = apiRoot + "my/safekey/reset";
  public static String safekeyApplyUrl = apiRoot + "my/safekey/apply";
  public static String adsUrl = apiRoot + "clients/psgcar_app_android/ads?type=client";
  public static String contactUrl = apiRoot + "/users/contact";
  public static String subscriptionUrl = apiRoot + "my/subscription";
  public static String passwordUrl = apiRoot + "users/password";
  public static String mobileUrl = apiRoot + "/my/mobile";
  public static String avatarUpdateUrl = apiRoot + "my/avatar";
  public static String smsCodeUrl = apiRoot + "checkcode/sms";
  public static String imgCodeUrl = apiRoot + "checkcode/img";
  public static String feedbackUrl = apiRoot + "my/feedback";
  public static String myCarsUrl = apiRoot + "my/psgcars";
  /**
   * Ends with a slash so an id or path segment can be appended directly.
   */
  public static String psgcarsUrl = apiRoot + "psgcars/";
  public static String psgcarsV2Url = apiRoot + "v2/psgcars/";
  public static String carUrl = apiRoot + "cars/";
  public static String defaultCarUrl = apiRoot + "my/defaultcar";
  public static String repairStationsUrl = apiRoot + "/repairstations";
  public static String repairStationsGeoUrl = apiRoot + "/repairstations/geo";
  public static String partsUrl = apiRoot + "parts/";
  public static String qrcodeUrl = apiRoot + "extra/qrcode";
  public static String pictureUrl = apiRoot + "extra/picture";
  public static String telephoneUrl = apiRoot + "extra/telephone";
  /**
   * Ends with the clientId query key and an empty value, so the id is appended directly to this
   * string.
   */
  public static String tokenRefreshUrl = apiRoot + "users/login/refresh/token?clientId=";

  /**
   * Reads api.host again, so a set property wins over this default as well.
   */
  public static void useDefaultHost() {
    baseHost = System.getProperty("api.host", "http://203.0.113.10");
    rebuildUrls();
  }

  /**
   * Switches to the production default host unless api.host is set, then rebuilds the dependent
   * URLs; strings a caller copied before this call keep the old host.
   */
  public static void useProductionHost() {
    baseHost = System.getProperty("api.host", "http://api.example");
    rebuildUrls();
  }

  /**
   * Must stay in step with the field initializers above, because a field left out here would keep
   * the previous host after a switch.
   */
  private static void rebuildUrls() {
    // apiRoot is assigned first because every endpoint below except myInfoUrl reads it; moving it
    // later would build them on the old root.
    apiRoot = baseHost + ":8090" + "/psgcarapp/";

    myInfoUrl = baseHost +  ":8090" +  "/operator/gateway/myInfo";

    registerUrl = apiRoot + "v2/users/register";
    passwordResetUrl = apiRoot + "/users/password/reset";
    loginUrl = apiRoot + "v2/users/login";
    logoutUrl = apiRoot + "users/logout";
    profilesUrl = apiRoot + "/my/profiles";
    avatarUrl = apiRoot + "my/avatar";
    safekeyUrl = apiRoot + "v2/my/safekey";
    safekeyVerifyUrl = apiRoot + "my/safekey/verification";
    safekeyResetUrl = apiRoot + "my/safekey/reset";
    safekeyApplyUrl = apiRoot + "my/safekey/apply";
    adsUrl = apiRoot + "clients/psgcar_app_android/ads?type=client";
    contactUrl = apiRoot + "/users/contact";
    subscriptionUrl = apiRoot + "my/subscription";
    passwordUrl = apiRoot + "users/password";
    mobileUrl = apiRoot + "/my/mobile";
    avatarUpdateUrl = apiRoot + "my/avatar";
    smsCodeUrl = apiRoot + "checkcode/sms";
    imgCodeUrl = apiRoot + "checkcode/img";
    feedbackUrl = apiRoot + "my/feedback";
    myCarsUrl = apiRoot + "my/psgcars";
    psgcarsUrl = apiRoot + "psgcars/";
    psgcarsV2Url = apiRoot + "v2/psgcars/";
    carUrl = apiRoot + "cars/";
    defaultCarUrl = apiRoot + "my/defaultcar";
    repairStationsUrl = apiRoot + "/repairstations";
    repairStationsGeoUrl = apiRoot + "/repairstations/geo";
    partsUrl = apiRoot + "parts/";
    qrcodeUrl = apiRoot + "extra/qrcode";
    pictureUrl = apiRoot + "extra/picture";
    telephoneUrl = apiRoot + "extra/telephone";
    tokenRefreshUrl = apiRoot + "users/login/refresh/token?clientId=";
  }
}

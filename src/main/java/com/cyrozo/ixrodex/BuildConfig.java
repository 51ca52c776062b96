package com.cyrozo.ixrodex;

import java.util.HashMap;
import java.util.Map;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.ixrodex.warnermedia";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "warnermediaLiveZentarioFcmSpacesTTTTSsoExtendNonemdmNonemediaPlaybackNoneanalyticsFirebase";

  public static final String VERSION_NAME = "v8.0.2395";

  public static final boolean isWarnermedia = true;

  public static final boolean isLive = true;

  public static final boolean isZentario = true;

  public static final boolean isExtend = true;

  public static final boolean isF5 = false;

  public static final boolean isPinterest = false;

  public static final boolean isSolvatec = false;

  public static final boolean isBrookfield = false;

  public static final boolean isNetapp = false;

  public static final boolean isPalo = false;

  public static final boolean isKla = false;

  public static final boolean isConduent = false;

  public static final boolean isNatwest = false;

  public static final boolean isEdwards = false;

  public static final boolean isClorox = false;

  public static final boolean isRivian = false;

  public static final boolean isMDMNonemdm = true;

  public static final boolean isEa = false;

  public static final boolean isVisa = false;

  public static final boolean isMist = false;

  public static final boolean isBnym = false;

  public static final boolean isDev = false;

  public static final boolean isDemo = false;

  public static final boolean isStage = false;

  public static final boolean isOneworkplace = false;

  public static final boolean isHpe = false;

  public static final boolean isHpecampus = false;

  public static final boolean isHpeevents = false;

  public static final boolean isLenovocampus = false;

  public static final boolean isNutanixcampus = false;

  public static final boolean isNutanixevents = false;

  public static final boolean isFaithregional = false;

  public static final boolean isMetlife = false;

  public static final boolean isMetlifemw = false;

  public static final boolean isXerox = false;

  public static final boolean isLenovo = false;

  public static final boolean isPepsico = false;

  public static final boolean isToronto = false;

  public static final boolean isNao = false;

  public static final boolean isBath = false;

  public static final boolean isWorkday = false;

  public static final boolean isAmazon = false;

  public static final boolean isCiscocxc = false;

  public static final boolean isThecxappRoomsAPI = true;

  public static final boolean isThecxappRoomsAdapter = true;

  public static final boolean isThecxappDesksAPI = true;

  public static final boolean isThecxappDesksAdapter = true;

  public static final boolean isImdcampus = false;

  public static final boolean isHp = false;

  public static final boolean isSmartcampus = false;

  public static final boolean isClr = false;

  public static final boolean isDoordash = false;

  public static final boolean isAdobe = false;

  public static final boolean isQ2ebanking = false;

  public static final boolean isTamu = false;

  public static final boolean isCx = false;

  public static final boolean isRedhat = false;

  public static final boolean isNbcu = false;

  public static final boolean isOrsted = false;

  public static final boolean isAbpm = false;

  public static final boolean isAtreca = false;

  public static final boolean isAruba = false;

  public static final boolean isMDMIntune = false;

  public static final boolean isSuperappintune = false;

  public static final boolean isJuniper = false;

  public static final boolean isNutanix = false;

  public static final boolean isCheckpoint = false;

  public static final boolean isCisco_cec = false;

  public static final boolean isSuperapp = false;

  public static final boolean isCognizant = false;

  public static final boolean isFcm = true;

  public static final boolean isNoneloservice = false;

  public static final boolean isGuardant = false;

  public static final boolean isMediaPlaybackNonemediaPlayback = true;

  public static final boolean isMediaPlaybackForegroundService = false;

  public static final boolean isFirebase = true;

  public static final boolean isNonecrashlytics = false;

  public static final boolean isIngka = false;

  public static final boolean isFmglobal = false;

  public static final boolean isAmazonTablet = false;

  public static final boolean isSilcom = false;

  public static final boolean isAdaptive = false;

  public static final boolean isSymantec = false;

  public static final boolean isAzure = false;

  public static final boolean isMeridian = false;

  public static final boolean isBaidu = false;

  public static final boolean isCloudrun = false;

  public static final boolean isFoxbackstage = false;

  public static final boolean isGsuitRoomsAPI = false;

  public static final boolean isGsuitRoomsAdapter = false;

  public static final boolean isCloudflare = false;

  public static final boolean isCitrix = false;

  public static final boolean isSso = true;

  public static final boolean isPhunware = false;

  public static final String F_wd = "workday";

  public static final String F_ABPM = "abpm";

  public static final String F_Juniper = "juniper";

  public static final String F_Juniper_s = "juniper_stage";

  public static final String F_aruba = "aruba";

  public static final String F_silcom = "silcom";

  public static final String F_palo = "palo";

  public static final String F_Nutanix = "nutanix";

  public static final String F_cp = "checkpoint";

  public static final String F_CISCO_CEC = "cisco_cec";

  public static final String F_CISCO = "cisco";

  public static final String F_HPE = "hpe";

  public static final String F_adaptive = "adaptive";

  public static final String F_amazon = "amazon";

  public static final String F_amazonTablet = "amazonTablet";

  public static final String F_redhat = "redhat";

  public static final String F_net = "netapp";

  public static final String F_sy = "symantec";

  public static final String F_atlassian = "atlassian";

  public static final String F_CX = "cx";

  public static final String F_conduent = "conduent";

  public static final String F_lenovo = "lenovo";

  public static final String F_cognizant = "cognizant";

  public static final String map_phunware = "phunware";

  public static final String map_meridian = "meridian";

  public static final String SCHEME = "ixrodex-warnermedia";

  public static final String VERSION_CODE = "1933787";

  public static final String FLAVOR_companies = "warnermedia";

  public static final String FLAVOR_status = "live";

  public static final String FLAVOR_map = "zentario";

  public static final String FLAVOR_push = "fcm";

  public static final String FLAVOR_spaces = "SpacesTTTT";

  public static final String FLAVOR_sso = "sso";

  public static final String FLAVOR_location = "extend";

  public static final String FLAVOR_mdm = "nonemdm";

  public static final String FLAVOR_mediaPlayback = "nonemediaPlayback";

  public static final String FLAVOR_analytics = "noneanalytics";

  public static final String FLAVOR_crashlytics = "firebase";

  public static final String ADOBE_AEP_KEY = "";

  public static final String FACEBOOK_ID = "com.ixrodex.warnermedia";

  public static final Map<String, String> otherSchemeWithBundleId = new HashMap<String, String>() {{
    put("ixrodex-natwest","com.ixrodex.natwest");
    put("ixrodex-toronto","com.ixrodex.toronto");
    put("ixrodex-pinterest","com.ixrodex.pinterest");
    put("ixrodex-edwards","com.ixrodex.edwards");
    put("ixrodex-hpecampus","com.ixrodex.hpecampus");
    put("ixrodex-metlife","com.ixrodex.metlife");
    put("ixrodex-aruba","com.ixrodex.aruba");
    put("ixrodex-rivian","com.ixrodex.rivian");
    put("ixrodex-cisco_cec","com.ixrodex.cisco_cec");
    put("ixrodex-ea","com.ixrodex.ea");
    put("ixrodex-lenovocampus","com.ixrodex.lenovo2");
    put("ixrodex-visa","com.visa.officehub");
    put("ixrodex-cognizant","com.ixrodex.cognizant");
    put("ixrodex-bnym","com.ixrodex.bnym");
    put("ixrodex-visa","com.ixrodex.visadev");
    put("ixrodex-redhat","com.ixrodex.redhat");
    put("ixrodex-nutanixcampus","com.ixrodex.nutanixcampus");
    put("ixrodex-metlifemw","com.ixrodex.metlifestage");
    put("ixrodex-nutanixevents","com.ixrodex.nutanixevents");
    put("ixrodex-bath","com.ixrodex.bath");
    put("ixrodex-kla","com.ixrodex.kla");
    put("ixrodex-bnym","com.ixrodex.bnym");
    put("ixrodex-xerox","com.ixrodex.xerox");
    put("ixrodex-metlife","com.ixrodex.metlife");
    put("ixrodex-lenovo","com.ixrodex.lenovo");
    put("ixrodex-pepsico","com.ixrodex.pepsico");
    put("ixrodex-metlifemw","com.ixrodex.metlifestage");
    put("ixrodex-imdcampus","com.ixrodex.imdcampus");
    put("ixrodex-smartcampus","com.ixrodex.smartcampus");
    put("ixrodex-clr","com.ixrodex.clrapp");
    put("ixrodex-faithregional","com.ixrodex.faithregional");
    put("ixrodex-nbcu","com.ixrodex.nbcu");
    put("ixrodex-ciscocxc","com.cisco.ciscocxc");
    put("ixrodex-tamu","com.ixrodex.tamu");
    put("ixrodex-cx","com.ixrodex.cx");
    put("ixrodex-oneworkplace","com.ixrodex.oneworkplace");
    put("ixrodex-nbcu","com.ixrodex.nbcu");
    put("ixrodex-atreca","com.ixrodex.atreca");
    put("ixrodex-adobe","com.ixrodex.radius");
    put("ixrodex-visa","com.ixrodex.visa");
    put("ixrodex-conduent","com.ixrodex.conduent");
    put("ixrodex-solvatec","com.ixrodex.solvatec");
    put("ixrodex-amazonTablet","com.ixrodex.amazonTablet");
    put("ixrodex-edwards","com.ixrodex.edwards");
    put("ixrodex-palo","com.ixrodex.palo");
    put("ixrodex-brookfield","com.ixrodex.brookfield");
    put("ixrodex-hpeevents","com.ixrodex.hpeevents");
    put("ixrodex-ingka","com.ixrodex.ingka");
    put("ixrodex-citrix","com.ixrodex.citrix3");
    put("ixrodex-doordash","com.ixrodex.doordash");
    put("ixrodex-juniper","com.ixrodex.juniper");
    put("ixrodex-natwest","com.ixrodex.natwest");
    put("ixrodex-netapp","com.ixrodex.netapp");
    put("ixrodex-kla","com.ixrodex.kla");
    put("ixrodex-abpm","com.ixrodex.abpm");
    put("ixrodex-bnym","com.ixrodex.bnymstage");
    put("ixrodex-superappintune","com.ixrodex.wxsuperappintune");
    put("ixrodex-cloudflare","com.ixrodex.cloudflare");
    put("ixrodex-amazon","com.ixrodex.amazon");
    put("ixrodex-silcom","com.ixrodex.silcom");
    put("ixrodex-pepsico","com.ixrodex.pepsico");
    put("ixrodex-fmglobal","com.ixrodex.fmglobal");
    put("ixrodex-clorox","com.ixrodex.clorox");
    put("ixrodex-symantec","com.ixrodex.symantec");
    put("ixrodex-lenovocampus","com.ixrodex.lenovo2");
    put("ixrodex-foxbackstage","com.ixrodex.fox.backstage");
    put("ixrodex-workday","com.ixrodex.workday");
    put("ixrodex-lenovocampus","com.ixrodex.lenovo2");
    put("ixrodex-hp","com.ixrodex.hp");
    put("ixrodex-checkpoint","com.ixrodex.checkpoint");
    put("ixrodex-nutanixcampus","com.ixrodex.nutanixcampus");
    put("ixrodex-orsted","com.ixrodex.orsted");
    put("ixrodex-nutanix","com.ixrodex.nutanix");
    put("ixrodex-adaptive","com.ixrodex.adaptive");
    put("ixrodex-adobe","com.ixrodex.radius");
    put("ixrodex-f5","com.ixrodex.f5");
    put("ixrodex-guardant","com.ixrodex.guardant");
    put("ixrodex-q2ebanking","com.ixrodex.q2ebanking");
    put("ixrodex-superapp","com.ixrodex.smartcampus.stage");
    put("ixrodex-hpe","com.ixrodex.hpeevent");
  }};
}
